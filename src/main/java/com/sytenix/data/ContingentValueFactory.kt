/*
 * Turns a core contingent value into its public wrapper by reading the core object's type tag,
 * casting it to the matching core subclass and handing it to that subclass's factory. A null input
 * gives null, and a tag other than the four handled kinds also gives null instead of throwing.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.jni.CoreContingentValue
import com.sytenix.internal.jni.CoreContingentValueType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Defines base class for factory that creates [ContingentValue] objects.
 */
public open class ContingentValueFactory : ArcGISFactory<CoreContingentValue, ContingentValue>() {
    /**
     * ContingentValue.Factory extends this class, so this override is what its convertToPublic
     * runs.
     */
    override fun convertToPublic(coreObject: CoreContingentValue?): ContingentValue? =
        coreObject?.let {
            when (it.objectType) {
                // The cast trusts objectType to match the object's real class; a mismatch throws
                // ClassCastException, and the !! throws NullPointerException if the subtype
                // factory returns null for this non-null input.
                CoreContingentValueType.CONTINGENTANYVALUE -> (coreObject as CoreContingentAnyValue).run {
                    ContingentAnyValue.Factory.convertToPublic(this)!!
                }

                CoreContingentValueType.CONTINGENTCODEDVALUE -> (coreObject as CoreContingentCodedValue).run {
                    ContingentCodedValue.Factory.convertToPublic(this)!!
                }

                CoreContingentValueType.CONTINGENTNULLVALUE -> (coreObject as CoreContingentNullValue).run {
                    ContingentNullValue.Factory.convertToPublic(this)!!
                }

                CoreContingentValueType.CONTINGENTRANGEVALUE -> (coreObject as CoreContingentRangeValue).run {
                    ContingentRangeValue.Factory.convertToPublic(this)!!
                }

                else -> null
            }
        }
}
