/*
 * Wraps each core comparison operator for trace conditions in a public singleton that stores the
 * matching core value, which internal code reads through coreUtilityAttributeComparisonOperator.
 * Factory.convertToPublic maps a core value back to its singleton, so each of the ten singletons
 * has one branch there and the two lists must change together.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAttributeComparisonOperator

/**
 * Operators that can be applied to a utility attribute in a utility trace condition.
 */
public sealed class UtilityAttributeComparisonOperator(
    internal val coreUtilityAttributeComparisonOperator: CoreUtilityAttributeComparisonOperator
) {
    /** Equals ('='). */
    public object Equal : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.EQUAL)

    /** Does not equal ('!='). */
    public object NotEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.NOTEQUAL)

    /** Greater than ('>'). */
    public object GreaterThan : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.GREATERTHAN)

    /** Greater than or equals ('>='). */
    public object GreaterThanEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL)

    /** Less than ('<'). */
    public object LessThan : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.LESSTHAN)

    /** Less than or equals ('<='). */
    public object LessThanEqual : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL)

    /**
     * Includes the values.
     */
    public object IncludesTheValues : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES)

    /**
     * Does not include the values.
     */
    public object DoesNotIncludeTheValues : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES)

    /**
     * Includes any.
     */
    public object IncludesAny : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.INCLUDESANY)

    /**
     * Does not include any.
     */
    public object DoesNotIncludeAny : UtilityAttributeComparisonOperator(CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY)

    /**
     * Internal, so only code in this module turns core operator values into public ones.
     */
    @Suppress("MissingCATAnnotation")
    internal object Factory {
        fun convertToPublic(value: CoreUtilityAttributeComparisonOperator): UtilityAttributeComparisonOperator {
            // Each branch returns an existing object, so converting the same core value twice
            // yields the same instance and equality checks hold; for example GREATERTHANEQUAL
            // gives GreaterThanEqual, and reading its stored field gives GREATERTHANEQUAL back.
            return when (value) {
                CoreUtilityAttributeComparisonOperator.EQUAL -> Equal
                CoreUtilityAttributeComparisonOperator.NOTEQUAL -> NotEqual
                CoreUtilityAttributeComparisonOperator.GREATERTHAN -> GreaterThan
                CoreUtilityAttributeComparisonOperator.GREATERTHANEQUAL -> GreaterThanEqual
                CoreUtilityAttributeComparisonOperator.LESSTHAN -> LessThan
                CoreUtilityAttributeComparisonOperator.LESSTHANEQUAL -> LessThanEqual
                // The four include operators follow the six relational ones; their order here does
                // not matter, since each branch matches one exact value, but any core value left
                // unmatched falls to the else branch and throws IllegalArgumentException.
                CoreUtilityAttributeComparisonOperator.INCLUDESTHEVALUES -> IncludesTheValues
                CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDETHEVALUES -> DoesNotIncludeTheValues
                CoreUtilityAttributeComparisonOperator.INCLUDESANY -> IncludesAny
                CoreUtilityAttributeComparisonOperator.DOESNOTINCLUDEANY -> DoesNotIncludeAny
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityAttributeComparisonOperator enum value to public type.")
            }
        }
    }
}
