/*
 * Maps core attribute data types to four singleton public types, each keeping its core value so
 * conversion works both ways; Factory handles core-to-public.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkAttributeDataType

/**
 * The type of a utility network attribute value.
 */
public sealed class UtilityNetworkAttributeDataType(
    internal val coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType
) {
    /**
     * An integer attribute.
     */
    public object Integer : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.INTEGER)

    /**
     * A floating point attribute.
     */
    public object Float : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.FLOAT)

    /**
     * A double precision floating point attribute.
     */
    public object Double : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.DOUBLE)

    /**
     * A boolean attribute.
     */
    public object Boolean : UtilityNetworkAttributeDataType(CoreUtilityNetworkAttributeDataType.BOOLEAN)

    /**
     * Returns shared singletons, so results for the same core value are identical instances and
     * can be compared by reference.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityNetworkAttributeDataType: CoreUtilityNetworkAttributeDataType): UtilityNetworkAttributeDataType {
            // Any core value other than these four throws IllegalArgumentException, so the result
            // is never null.
            return when (coreUtilityNetworkAttributeDataType) {
                CoreUtilityNetworkAttributeDataType.INTEGER -> Integer
                CoreUtilityNetworkAttributeDataType.FLOAT -> Float
                CoreUtilityNetworkAttributeDataType.DOUBLE -> Double
                // For example, BOOLEAN yields the Boolean object, whose core field holds BOOLEAN
                // again.
                CoreUtilityNetworkAttributeDataType.BOOLEAN -> Boolean
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityNetworkAttributeDataType enum value to public type.")
            }
        }
    }
}
