package com.sytenix.data

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeatureTableEditResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the edit results for a [FeatureTable].
 */
public class FeatureTableEditResult internal constructor(
    internal val coreFeatureTableEditResult: CoreFeatureTableEditResult
) {

    /**
     * Returns the list of edit results for the features of the table.
     */
    public val editResults: List<FeatureEditResult>
        get() = coreFeatureTableEditResult.editResults.convertToPublic()

    /**
     * Holds the wrapper after the first read, so later reads of featureTable return the same
     * instance without converting the core table again.
     */
    private var _featureTable: FeatureTable? = null

    /**
     * The feature table associated with this [FeatureTableEditResult].
     */
    public val featureTable: FeatureTable
        get() {
            return _featureTable ?: let {
                // The non-null assertion throws if the core edit result has no table, so
                // featureTable never returns null.
                val table =
                    FeatureTable.Factory.convertToPublic(coreFeatureTableEditResult.featureTable)!!
                _featureTable = table
                return table
            }
        }
    internal object Factory :
        WrappingFactory<CoreFeatureTableEditResult, FeatureTableEditResult>(
            ::FeatureTableEditResult
        )
}
