package com.sytenix.internal.jni;

/**
 * Mirrors native integer codes. UNKNOWN uses -1 so that 0 stays free for CLAMPTOGROUND.
 */
public enum CoreKMLAltitudeMode {
	
	/**
	 * The altitude mode is unknown.
	 */
	UNKNOWN(-1),
	/**
	 * The altitude is clamped to ground.
	 */
	CLAMPTOGROUND(0),
	/**
	 * The altitude is set relative to ground.
	 */
	RELATIVETOGROUND(1),
	/**
	 * The altitude is absolute.
	 */
	ABSOLUTE(2);

	/**
	 * Returns the enum for the given KML altitude mode value.
	 *
	 * @param value KML altitude mode value.
	 * @return Enum or exception if not found.
	 */
	public static CoreKMLAltitudeMode fromValue(int value) {
		// Linear scan over the four constants. Any other code, such as 3 or -2, throws instead of
		// falling back to UNKNOWN.
		for (CoreKMLAltitudeMode enumValue : values()) {
			if (value == enumValue.mValue) {
				return enumValue;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLAltitudeMode.values()");
	}

	private final int mValue;

	/**
	 * Constructs a CoreKMLAltitudeMode enum from the given integer value.
	 */
	private CoreKMLAltitudeMode(int value) {
		mValue = value;
	}

	/**
	 * Gets the integer value of this CoreKMLAltitudeMode.
	 *
	 * @return Integer value of the enum.
	 */
	public int getValue() {
		return mValue;
	}
}
