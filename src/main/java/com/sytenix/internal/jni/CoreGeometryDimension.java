/*
 * Maps native dimension codes to enum constants by linear search: 0 point, 1 curve, 2 area, 3
 * volume and -1 unknown; any other code throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryDimension {

	UNKNOWN(-1),
	POINT(0),
	CURVE(1),
	AREA(2),
	VOLUME(3);

	private final int mValue;

	private CoreGeometryDimension(int value) {
		mValue = value;
	}

	public static CoreGeometryDimension fromValue(int value) {
		for (CoreGeometryDimension v : values()) {
			if (value == v.mValue) {
				return v;
			}
		}
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryDimension.values()");
	}

	public int getValue() {
		return mValue;
	}
}
