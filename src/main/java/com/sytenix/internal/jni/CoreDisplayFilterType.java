/*
 * Maps the native display filter type codes -1, 0 and 1 to constants, with -1 as UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreDisplayFilterType {
	UNKNOWN(-1),
	DISPLAYFILTER(0),
	SCALERANGEDISPLAYFILTER(1);

	private final int mValue;

	CoreDisplayFilterType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Lookup in declaration order: 1 gives SCALERANGEDISPLAYFILTER, and unmatched values throw
	 * UnsupportedOperationException.
	 */
	public static CoreDisplayFilterType fromValue(int value) {
		CoreDisplayFilterType foundVal = null;
		for (CoreDisplayFilterType val : CoreDisplayFilterType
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
					+ " not found in CoreDisplayFilterType.values()");
		}
	}
}
