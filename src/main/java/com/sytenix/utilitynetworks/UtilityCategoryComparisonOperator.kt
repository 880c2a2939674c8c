/*
 * Pairs the two category operators, exists and does not exist, with their core values, and
 * Factory.convertToPublic maps a core value back to the matching singleton.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparisonOperator

/**
 * Operators that can be applied to a utility category in a utility trace condition.
 */
public sealed class UtilityCategoryComparisonOperator(
    internal val coreUtilityCategoryComparisonOperator: CoreUtilityCategoryComparisonOperator
) {
    /** Exists. */
    public object Exists : UtilityCategoryComparisonOperator(CoreUtilityCategoryComparisonOperator.EXISTS)

    /** Does not exist. */
    public object DoesNotExist : UtilityCategoryComparisonOperator(CoreUtilityCategoryComparisonOperator.DOESNOTEXIST)

    @Suppress("MissingCATAnnotation")
    internal object Factory {
        fun convertToPublic(value: CoreUtilityCategoryComparisonOperator): UtilityCategoryComparisonOperator {
            // EXISTS returns Exists and DOESNOTEXIST returns DoesNotExist; any other core value
            // throws IllegalArgumentException rather than returning null.
            // UtilityCategoryComparison.comparisonOperator calls this on every read, so it does no
            // caching of its own.
            return when (value) {
                CoreUtilityCategoryComparisonOperator.EXISTS -> Exists
                CoreUtilityCategoryComparisonOperator.DOESNOTEXIST -> DoesNotExist
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityCategoryComparisonOperator enum value to public type.")
            }
        }
    }
}
