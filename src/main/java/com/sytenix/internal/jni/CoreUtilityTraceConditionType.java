/*
 * Maps native trace condition type codes 0 to 3 to enum constants;
 * CoreUtilityTraceCondition.createFromHandle switches on the result to choose which wrapper
 * subclass to build.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceConditionType {
    UTILITYNETWORKATTRIBUTECOMPARISON(0),
    UTILITYCATEGORYCOMPARISON(1),
    UTILITYTRACEANDCONDITION(2),
    UTILITYTRACEORCONDITION(3);

    private final int mValue;

    CoreUtilityTraceConditionType(int value) {
        this.mValue = value;
    }

    /**
     * Returns the constant whose code equals value, so 3 gives UTILITYTRACEORCONDITION; any code
     * outside 0 to 3 throws UnsupportedOperationException.
     */
    public static CoreUtilityTraceConditionType fromValue(int value) {
        CoreUtilityTraceConditionType type = null;

        for (CoreUtilityTraceConditionType current : CoreUtilityTraceConditionType.values()) {
            if (value == current.mValue) {
                type = current;
                break;
            }
        }

        if (type == null) {
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CoreUtilityTraceConditionType.values()");
        }
        else {
            return type;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
