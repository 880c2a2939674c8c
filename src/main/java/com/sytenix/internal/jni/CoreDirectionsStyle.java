/*
 * Maps the integer codes 0, 1 and 2 to three directions-style constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreDirectionsStyle {
	DESKTOP(0),
	NAVIGATION(1),
	CAMPUS(2);

	private final int mValue;

	CoreDirectionsStyle(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Returns the constant whose code equals value, for example 1 gives NAVIGATION; any other
	 * value throws UnsupportedOperationException.
	 */
	public static CoreDirectionsStyle fromValue(int value) {
		CoreDirectionsStyle foundVal = null;
		for (CoreDirectionsStyle val : CoreDirectionsStyle
				.values()) {
			if (value == val.mValue) {
				foundVal = val;
				break;
			}
		}

		if (foundVal != null) {
			return foundVal;
		} else {
			throw new UnsupportedOperationException("Value " + value
					+ " not found in CoreDirectionsStyle.values()");
		}
	}
}
