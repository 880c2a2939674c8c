/*
 * Maps the native display-filter-definition type codes -1, 0 and 1 to constants, where -1 is
 * UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreDisplayFilterDefinitionType {
	UNKNOWN(-1),
	MANUALDISPLAYFILTERDEFINITION(0),
	SCALEDISPLAYFILTERDEFINITION(1);

	private final int mValue;

	CoreDisplayFilterDefinitionType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Returns the matching constant, for example 0 gives MANUALDISPLAYFILTERDEFINITION; a value
	 * such as 2 throws UnsupportedOperationException.
	 */
	public static CoreDisplayFilterDefinitionType fromValue(int value) {
		CoreDisplayFilterDefinitionType foundVal = null;
		for (CoreDisplayFilterDefinitionType val : CoreDisplayFilterDefinitionType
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
					+ " not found in CoreDisplayFilterDefinitionType.values()");
		}
	}
}
