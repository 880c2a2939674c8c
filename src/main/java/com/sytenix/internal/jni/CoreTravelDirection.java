package com.sytenix.internal.jni;

/**
 * Direction enumeration for traversing network facilities.
 */
public enum CoreTravelDirection {
	/**
	 * Travel away from the facility.
	 */
	FROMFACILITY(0),
	/**
	 * Travel towards the facility.
	 */
	TOFACILITY(1);

	private final int mValue;

	CoreTravelDirection(int v) {
		this.mValue = v;
	}

	/**
	 * Get the enum value associated with an int.
	 * @param value The integer for which to find the corresponding enum value.
	 * @return The CoreTravelDirection enum.
	 */
	public static CoreTravelDirection fromValue(int value) {
		// This is a linear scan over both constants, so the numbers must match those used by the
		// native layer. An unknown value throws UnsupportedOperationException instead of returning
		// null.
		CoreTravelDirection unitEnum = null;
		for (CoreTravelDirection unit : CoreTravelDirection.values()) {
			if (value == unit.getValue()) {
				unitEnum = unit;
				break;
			}
		}
		if (unitEnum == null)
			throw new UnsupportedOperationException("Value " + value + " not found in CoreTravelDirection.values()");

		return unitEnum;
	}

	/**
	 * Get the int value associated with an enum.
	 * @return The value of the enum as an integer.
	 */
	public int getValue() {
		return this.mValue;
	}
}
