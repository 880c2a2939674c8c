/*
 * Maps rule kinds to the integer codes used by native code, numbered 1 to 5.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityRuleType {

	JUNCTIONJUNCTIONCONNECTIVITY(1),
	CONTAINMENT(2),
	ATTACHMENT(3),
	JUNCTIONEDGECONNECTIVITY(4),
	EDGEJUNCTIONEDGECONNECTIVITY(5);


    private final int mValue;

	CoreUtilityRuleType(int value) {
        mValue = value;
    }

	/**
	 * Scans every constant for a match; a code outside 1 to 5, such as 0, throws
	 * UnsupportedOperationException.
	 */
	public static CoreUtilityRuleType fromValue(int requestedValue) {
        for (CoreUtilityRuleType value : values()) {
            if (requestedValue == value.mValue) { return value; }
        }
        throw new UnsupportedOperationException("Value " + requestedValue + " not found in CoreUtilityRuleType.values()");
    }

	public int getValue() {
        return mValue;
    }
}
