package com.sytenix.internal.jni;

/**
 * Available version for WMS service.*/
public enum CoreWMSVersion {

	/**
	 * 1.1.0 version.
	 */
	V110(110),

	/**
	 * 1.1.1 version.
	 */
	V111(111),

	/**
	 * 1.3.0 version.
	 */
	V130(130),;

	/**
	 * The version digits without dots, matching the int from native: 110 is 1.1.0 and 130 is
	 * 1.3.0.
	 */
	private final int mValue;

	CoreWMSVersion(int value) {
		mValue = value;
	}

	public static CoreWMSVersion fromValue(int value) {
		CoreWMSVersion foundVal = null;

		for (CoreWMSVersion f : CoreWMSVersion.values()) {
			if (value == f.getValue()) {
				foundVal = f;
				break;
			}
		}

		// A number with no match, such as 120, throws instead of returning null.
		if (foundVal == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreWMSVersion.values()");
		}
		return foundVal;
	}

	/**
	 * Returns the numeric value of this version.
	 * @return The numeric value.
	 */
	public int getValue() {
		return mValue;
	}
}
