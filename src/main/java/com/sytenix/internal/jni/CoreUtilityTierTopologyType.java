/*
 * Maps the integer topology codes returned by native calls, such as the one behind
 * CoreUtilityTier.getTopologyType, to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTierTopologyType {
    RADIAL(1),
    MESH(2);

    private final int mValue;

    CoreUtilityTierTopologyType(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() for a matching code, so fromValue(2) returns MESH; any unmatched code,
     * including 0, throws UnsupportedOperationException rather than returning null.
     */
    public static CoreUtilityTierTopologyType fromValue(int value) {
        CoreUtilityTierTopologyType type = null;

        for (CoreUtilityTierTopologyType current : CoreUtilityTierTopologyType.values()) {
            if (value == current.mValue) {
                type = current;
                break;
            }
        }

        if (type == null) {
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CoreUtilityTierTopologyType.values()");
        }
        else {
            return type;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
