package com.sytenix.internal.jni;

/**
 * Geometry type to define the boundaries of the generated service area.
 * 
 */
public enum CoreServiceAreaPolygonCutoffGeometry {

	/*
	 * Geometry is rings.
	 * 
	 */
	RINGS(0),

	/*
	 * Geometry is disks.
	 * 
	 */
	DISKS(1);

	/**
	 * The int exchanged with native through getValue and fromValue.
	 */
	private final int mValue;

	// The constructor.
	CoreServiceAreaPolygonCutoffGeometry(int value) {
		mValue = value;
	}

	// Value converter.
	public static CoreServiceAreaPolygonCutoffGeometry fromValue(int value) {
		CoreServiceAreaPolygonCutoffGeometry enumValue = null;
		for (CoreServiceAreaPolygonCutoffGeometry x : values()) {
			if (value == x.mValue) {
				enumValue = x;
				break;
			}
		}

		if (enumValue == null) {
			throw new UnsupportedOperationException(
					"Value " + value + " not found in CoreServiceAreaPolygonCutoffGeometry.values()");
		}

		return enumValue;
	}

	// Value accessor.
	public int getValue() {
		return mValue;
	}
}
