/*
 * Maps native change codes to change kinds: GEOMETRY is 1, ATTRIBUTES is 2 and
 * ATTRIBUTESANDGEOMETRY is 3. fromValue scans values() linearly and throws
 * UnsupportedOperationException for any other code, such as 0.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureChangeType {
	GEOMETRY(1), ATTRIBUTES(2), ATTRIBUTESANDGEOMETRY(3);

	private final int mValue;

	CoreFeatureChangeType(int value) {
		mValue = value;
	}

	public static CoreFeatureChangeType fromValue(int value) {
		CoreFeatureChangeType foundEnum = null;

		for (CoreFeatureChangeType enumValue : CoreFeatureChangeType.values()) {
			if (value == enumValue.mValue) {
				foundEnum = enumValue;
				break;
			}
		}

		if (foundEnum == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureChangeType.values()");
		}

		return foundEnum;
	}

	public int getValue() {
		return mValue;
	}
}
