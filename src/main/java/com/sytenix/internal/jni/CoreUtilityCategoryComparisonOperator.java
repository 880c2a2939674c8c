/*
 * Maps the category comparison operators to native codes: EXISTS is 0 and DOESNOTEXIST is 1.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityCategoryComparisonOperator {
    EXISTS(0),
    DOESNOTEXIST(1);

    private final int mValue;

    CoreUtilityCategoryComparisonOperator(int value) {
        mValue = value;
    }

    /**
     * Linear search over the two constants; for example, 1 gives DOESNOTEXIST, and 2 throws
     * UnsupportedOperationException.
     */
    public static CoreUtilityCategoryComparisonOperator fromValue(int value) {
        CoreUtilityCategoryComparisonOperator[] all = CoreUtilityCategoryComparisonOperator.values();
        CoreUtilityCategoryComparisonOperator found = null;
        for (CoreUtilityCategoryComparisonOperator candidate : all) {
            if (value == candidate.getValue()) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityCategoryComparisonOperator.values()");
        }
        return found;
    }

    public int getValue() {
        return mValue;
    }
}
