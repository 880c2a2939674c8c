package com.sytenix.internal.jni;

/**
 * The authentication mode.
 */
public enum CoreArcGISAuthenticationMode {
	/**
	 * Each constant's int must match the native authentication mode, because values cross JNI
	 * through fromValue and getValue.
	 */
	ALLOWED(0),
	REQUIRED(1),
	FORBIDDEN(2),
	CONDITIONALLYALLOWED(3);

	private final int mValue;

	CoreArcGISAuthenticationMode(int value) { mValue = value; }

	/**
	 * Converts a int to a ArcGISAuthenticationMode value
	 * @param value the int value to convert
	 * @return A ArcGISAuthenticationMode value
	 */
	public static CoreArcGISAuthenticationMode fromValue(int value) {
		CoreArcGISAuthenticationMode asEnum = null;
		for (CoreArcGISAuthenticationMode v : values()) {
			if (value == v.mValue) {
				asEnum = v;
				break;
			}
		}
		// An unknown int throws UnsupportedOperationException; null is never returned.
		if (asEnum == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISAuthenticationMode.values()");
		}
		return asEnum;
	}

	/**
	 * Returns the int value
	 * @return int value associated with the enum
	 */
	public int getValue() { return mValue; }
} // end of enum ArcGISAuthenticationMode
