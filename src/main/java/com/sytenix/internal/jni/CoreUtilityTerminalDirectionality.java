/*
 * Maps terminal directionality to the integer codes read by
 * CoreUtilityTerminalConfiguration.getDirectionality.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTerminalDirectionality {

	UNIDIRECTIONAL(1),
	BIDIRECTIONAL(2);


    private final int mValue;

	CoreUtilityTerminalDirectionality(int value) {
        mValue = value;
    }

	/**
	 * Any code other than 1 or 2, for example 0, throws UnsupportedOperationException.
	 */
	public static CoreUtilityTerminalDirectionality fromValue(int requestedValue) {
        for (CoreUtilityTerminalDirectionality value : values()) {
            if (requestedValue == value.mValue) { return value; }
        }
        throw new UnsupportedOperationException("Value " + requestedValue + " not found in CoreUtilityTerminalDirectionality.values()");
    }

	public int getValue() {
        return mValue;
    }
}
