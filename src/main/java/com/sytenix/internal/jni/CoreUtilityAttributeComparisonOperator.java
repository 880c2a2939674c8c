/*
 * Maps ten attribute comparison operators to the native codes 0 to 9. fromValue scans values() for
 * the matching code; for example, 6 gives INCLUDESTHEVALUES.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAttributeComparisonOperator {
    EQUAL(0),
    NOTEQUAL(1),
    GREATERTHAN(2),
    GREATERTHANEQUAL(3),
    LESSTHAN(4),
    LESSTHANEQUAL(5),
    INCLUDESTHEVALUES(6),
    DOESNOTINCLUDETHEVALUES(7),
    INCLUDESANY(8),
    DOESNOTINCLUDEANY(9);

    private final int mValue;

    CoreUtilityAttributeComparisonOperator(int value) {
        mValue = value;
    }

    public static CoreUtilityAttributeComparisonOperator fromValue(int value) {
        CoreUtilityAttributeComparisonOperator[] all = CoreUtilityAttributeComparisonOperator.values();
        CoreUtilityAttributeComparisonOperator found = null;
        for (CoreUtilityAttributeComparisonOperator candidate : all) {
            if (value == candidate.getValue()) {
                found = candidate;
                break;
            }
        }
        // Reached for any code that has no constant, such as 10 or -1.
        if (found == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAttributeComparisonOperator.values()");
        }
        return found;
    }

    public int getValue() {
        return mValue;
    }
}
