package com.sytenix.internal.jni;

/**
 * Level of detail for the resulting service area polygons.
 * 
 */
public enum CoreServiceAreaPolygonDetail {

	/*
	 * Generalized polygon.
	 * 
	 */
	GENERALIZED(0),

	/*
	 * Standard polygon.
	 * 
	 */
	STANDARD(1),

	/*
	 * High resolution polygon.
	 * 
	 */
	HIGH(2);

	private final int mValue;

	// The constructor.
	CoreServiceAreaPolygonDetail(int value) {
		// This is the int exchanged with native, so constants must keep these numbers.
		mValue = value;
	}

	// Value converter.
	public static CoreServiceAreaPolygonDetail fromValue(int value) {
		CoreServiceAreaPolygonDetail enumValue = null;
		for (CoreServiceAreaPolygonDetail x : values()) {
			if (value == x.mValue) {
				enumValue = x;
				break;
			}
		}

		if (enumValue == null) {
			throw new UnsupportedOperationException(
					"Value " + value + " not found in CoreServiceAreaPolygonDetail.values()");
		}

		return enumValue;
	}

	// Value accessor.
	public int getValue() {
		return mValue;
	}
}
