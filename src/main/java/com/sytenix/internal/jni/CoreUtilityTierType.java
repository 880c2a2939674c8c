/*
 * Maps integer tier type codes to enum constants, 1 to HIERARCHICAL and 2 to PARTITIONED, and
 * getValue gives the code back.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTierType {
    HIERARCHICAL(1),
    PARTITIONED(2);

    private final int mValue;

    CoreUtilityTierType(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() for a match; a code other than 1 or 2, such as 0 or 3, throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTierType fromValue(int value) {
        CoreUtilityTierType type = null;

        for (CoreUtilityTierType current : CoreUtilityTierType.values()) {
            if (value == current.mValue) {
                type = current;
                break;
            }
        }

        if (type == null) {
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CoreUtilityTierType.values()");
        }
        else {
            return type;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
