package com.sytenix.internal.jni;

/**
 * A CoreKMLListItemType defines how the feature list is rendered
 */
public enum CoreKMLListItemType {
	/** KML List Item type is invalid. */
	UNKNOWN(-1),

	/**
	 * Check mode.
	 */
	CHECK(0),

	/**
	 * Radio folder mode.
	 */
	RADIOFOLDER(1),

	/**
	 * Check hide children mode.
	 */
	CHECKHIDECHILDREN(2),

	/**
	 * Check off only mode.
	 */
	CHECKOFFONLY(3);

	private final int mValue;

	private CoreKMLListItemType(int mValue) {
		this.mValue = mValue;

	}

	/**
	 * Linear scan over the five constants. -1 maps to UNKNOWN, and any value with no constant
	 * throws UnsupportedOperationException instead of returning null.
	 */
	public static CoreKMLListItemType fromValue(int value) {
		CoreKMLListItemType result = null;
		for (CoreKMLListItemType enumValue : CoreKMLListItemType.values()) {
			if (value == enumValue.mValue) {
				result = enumValue;
				break;
			}
		}
		if (result == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLListItemType.values()");
		}
		return result;
	}

	public int getValue() {
		return mValue;
	}

};
