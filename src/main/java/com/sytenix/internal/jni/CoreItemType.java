/*
 * Maps the integer item type codes to enum constants and back, using a linear search in fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreItemType {

	UNKNOWN                                                                 (-1),
	PORTALITEM                                                                (0),
	LOCALITEM                                                                 (1);

	private final int mValue;
	private CoreItemType(int value) {
		mValue = value;
	}
	public static CoreItemType fromValue(int value) {
		CoreItemType[] values = CoreItemType.values();
		CoreItemType enumFound = null;
		for (CoreItemType enumValue : values) {
			if (value == enumValue.mValue) {
				enumFound = enumValue;
				break;
			}
		}

		if (enumFound == null) {
			// A code with no matching constant, such as 5, throws here, while -1 maps to UNKNOWN.
			throw new UnsupportedOperationException("Value " + value + " not found in CoreItemType.values()");
		}
		return enumFound;
	}
	public int getValue() {
		return mValue;
	}
}
