/*
 * Names the four kinds of contingent value as singleton objects, each holding the core enum
 * constant it stands for, and maps a core constant back to its singleton through the internal
 * factory. Because each kind is a single object, a returned type can be compared by identity or
 * with `is`.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentValueType

/**
 * The type of contingent value.
 */
public sealed class ContingentValueType(
    internal val coreContingentValueType: CoreContingentValueType
) {
    /**
     * The concrete object type.
     */
    public object ContingentAnyValue : ContingentValueType(CoreContingentValueType.CONTINGENTANYVALUE)

    /**
     * The concrete object type.
     */
    public object ContingentCodedValue : ContingentValueType(CoreContingentValueType.CONTINGENTCODEDVALUE)

    /**
     * The concrete object type.
     */
    public object ContingentNullValue : ContingentValueType(CoreContingentValueType.CONTINGENTNULLVALUE)

    /**
     * The concrete object type.
     */
    public object ContingentRangeValue : ContingentValueType(CoreContingentValueType.CONTINGENTRANGEVALUE)

    internal object Factory {
        /**
         * Inverse of each object's constructor argument: CONTINGENTRANGEVALUE gives back
         * ContingentRangeValue, whose coreContingentValueType is that same constant. Unlike
         * ContingentValueFactory, an unhandled constant throws IllegalArgumentException rather
         * than returning null.
         */
        fun convertToPublic(coreContingentValueType: CoreContingentValueType): ContingentValueType =
            when (coreContingentValueType) {
                CoreContingentValueType.CONTINGENTCODEDVALUE -> ContingentCodedValue
                CoreContingentValueType.CONTINGENTRANGEVALUE -> ContingentRangeValue
                CoreContingentValueType.CONTINGENTNULLVALUE -> ContingentNullValue
                CoreContingentValueType.CONTINGENTANYVALUE -> ContingentAnyValue
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreContingentValueType enum value to public type."
                )
            }
    }
}
