package com.sytenix.internal.jni;

/**
 * The int values cross JNI through getValue and fromValue. They must match the native side and
 * must not be renumbered.
 */
public enum CoreAntialiasingMode {
	NONE(0),
	FASTEST(1),
	FAST(2),
	NORMAL(3),
	BEST(4);

	private final int mValue;

	CoreAntialiasingMode(int value) { mValue = value; }

	/**
	 * Converts a int to a CoreAntialiasingMode value
	 * @param value the int value to convert
	 * @return A CoreAntialiasingMode value
	 */
	public static CoreAntialiasingMode fromValue(int value) {
		CoreAntialiasingMode asEnum = null;
		for (CoreAntialiasingMode v : values()) {
			if (value == v.mValue) {
				asEnum = v;
				break;
			}
		}
		// An unknown int throws UnsupportedOperationException; null is never returned.
		if (asEnum == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreAntialiasingMode.values()");
		}
		return asEnum;
	}

	/**
	 * Returns the int value
	 * @return int value associated with the enum
	 */
	public int getValue() { return mValue; }
} // end of enum CoreAntialiasingMode
