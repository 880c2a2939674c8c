package com.sytenix.internal.jni;

/**
 * Mirrors native integer codes 0 and 1.
 */
public enum CoreKMLColorMode {
	
	/**
	 * The color produced from the base KMLColorStyle color value is used.
	 */
	NORMAL(0),
	/**
	 * A random color mode.
	 */
	RANDOM(1);

	/**
	 * Returns the enum for the given KML color mode value.
	 *
	 * @param value KML color mode value.
	 * @return Enum or exception if not found.
	 */
	public static CoreKMLColorMode fromValue(int value) {
		// Unknown codes throw UnsupportedOperationException. There is no fallback constant.
		for (CoreKMLColorMode enumValue : values()) {
			if (value == enumValue.mValue) {
				return enumValue;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLColorMode.values()");
	}

	private final int mValue;

	/**
	 * Constructs a KMLColorMode enum from the given integer value.
	 */
	private CoreKMLColorMode(int value) {
		mValue = value;
	}

	/**
	 * Gets the integer value of this KMLColorMode.
	 *
	 * @return Integer value of the enum.
	 */
	public int getValue() {
		return mValue;
	}
}
