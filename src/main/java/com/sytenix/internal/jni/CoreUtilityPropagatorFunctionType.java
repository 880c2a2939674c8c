/*
 * Maps propagator function kinds to the integer codes exchanged with native code, starting at 1.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityPropagatorFunctionType {

	BITWISEAND(1),
	MAX(2),
	MIN(3);


    private final int mValue;

	CoreUtilityPropagatorFunctionType(int value) {
        mValue = value;
    }

	/**
	 * Linear search over the constants; an unknown code such as 0 or 4 throws
	 * UnsupportedOperationException.
	 */
	public static CoreUtilityPropagatorFunctionType fromValue(int requestedValue) {
        for (CoreUtilityPropagatorFunctionType value : values()) {
            if (requestedValue == value.mValue) { return value; }
        }
        throw new UnsupportedOperationException("Value " + requestedValue + " not found in CoreUtilityPropagatorFunctionType.values()");
    }

	public int getValue() {
        return mValue;
    }
}
