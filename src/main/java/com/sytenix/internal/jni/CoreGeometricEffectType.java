/*
 * Maps the native integer codes for geometric effect types to enum constants and back; only -1 and
 * 0 are listed, and fromValue throws UnsupportedOperationException for any other code.
 */
package com.sytenix.internal.jni;

public enum CoreGeometricEffectType {

	UNKNOWN(-1),
	DASHGEOMETRICEFFECT(0);

	private final int mValue;

	private CoreGeometricEffectType(int value) {
		mValue = value;
	}

	public static CoreGeometricEffectType fromValue(int value) {
		for (CoreGeometricEffectType v : values()) {
			if (value == v.mValue) {
				return v;
			}
		}
		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometricEffectType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
