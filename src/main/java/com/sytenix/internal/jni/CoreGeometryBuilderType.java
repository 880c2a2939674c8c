/*
 * Maps native integer codes for builder types to enum constants: 1 to 5 name the five builder
 * kinds and -1 is UNKNOWN, so fromValue(3) gives POLYLINEBUILDER while fromValue(0) throws.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryBuilderType {

	UNKNOWN(-1),
	POINTBUILDER(1),
	ENVELOPEBUILDER(2),
	POLYLINEBUILDER(3),
	POLYGONBUILDER(4),
	MULTIPOINTBUILDER(5);

	private final int mValue;

	private CoreGeometryBuilderType(int value) {
		mValue = value;
	}

	public static CoreGeometryBuilderType fromValue(int value) {
		for (CoreGeometryBuilderType v : values()) {
			if (value == v.mValue) {
				return v;
			}
		}
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryBuilderType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
