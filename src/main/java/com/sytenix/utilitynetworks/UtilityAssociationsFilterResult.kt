package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssociationsFilterResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *
 * The result of a query made with a UtilityAssociationsFilter.
 */
public class UtilityAssociationsFilterResult internal constructor(
    internal val coreUtilityAssociationsFilterResult: CoreUtilityAssociationsFilterResult
) {
    /**
     * The group results in this result set.
     */
    public val groupResults: List<UtilityAssociationGroupResult>
        get() = coreUtilityAssociationsFilterResult.groupResults.convertToPublic()

    /** The number of results in this result set. */
    public val resultCount: Int
        get() = coreUtilityAssociationsFilterResult.resultCount

    /**
     * Unlike groupResults, which builds a new list on every read, the filter wrapper is cached
     * after its first read.
     */
    private var _filter: UtilityAssociationsFilter? = null
    /** The filter used to create the results. */
    public val filter: UtilityAssociationsFilter
        get() {
            // The `!!` throws NullPointerException if the core result has no filter, so every
            // result must carry the filter that produced it.
            return _filter ?: UtilityAssociationsFilter.Factory.convertToPublic(coreUtilityAssociationsFilterResult.filter)!!.also {
                _filter = it
            }
        }

    internal object Factory :
        WrappingFactory<CoreUtilityAssociationsFilterResult, UtilityAssociationsFilterResult>(
            ::UtilityAssociationsFilterResult
        )
}
