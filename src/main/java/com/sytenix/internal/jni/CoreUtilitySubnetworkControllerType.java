/*
 * Maps subnetwork controller kinds to native integer codes. Unlike the other code enums in these
 * files, 0 is a valid code here and maps to NONE.
 */
package com.sytenix.internal.jni;

public enum CoreUtilitySubnetworkControllerType {

	NONE(0),
	SOURCE(1),
	SINK(2);


    private final int mValue;

	CoreUtilitySubnetworkControllerType(int value) {
        mValue = value;
    }

	/**
	 * An unmatched code, such as 3, throws UnsupportedOperationException instead of falling back
	 * to NONE.
	 */
	public static CoreUtilitySubnetworkControllerType fromValue(int requestedValue) {
        for (CoreUtilitySubnetworkControllerType value : values()) {
            if (requestedValue == value.mValue) { return value; }
        }
        throw new UnsupportedOperationException("Value " + requestedValue + " not found in CoreUtilitySubnetworkControllerType.values()");
    }

	public int getValue() {
        return mValue;
    }
}
