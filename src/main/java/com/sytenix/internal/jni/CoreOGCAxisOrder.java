/*
 * Maps each axis-order choice to the integer code that native code uses, and fromValue turns a
 * code back into a constant.
 */
package com.sytenix.internal.jni;

/**
 * Specifies the axis order of the geographic coordinate system.
 */
public enum CoreOGCAxisOrder{

		AUTO(0),

		SWAP(1),

		NOSWAP(2);

	private final int mValue;

	private CoreOGCAxisOrder(int value) {
		this.mValue = value;
	}

	public static CoreOGCAxisOrder fromValue(int value) {
		// Linear scan over values(): fromValue(1) gives SWAP, while an unknown code such as 3
		// throws UnsupportedOperationException.
		CoreOGCAxisOrder match = null;
		for (CoreOGCAxisOrder e : CoreOGCAxisOrder.values()) {
			if (value == e.mValue) {
				match = e;
				break;
			}
		}
		if (match == null) {
			throw new UnsupportedOperationException(
					"Value " + value + " not found in CoreOGCAxisOrder.values()");
		}
		return match;
	}

	public int getValue() {
		return mValue;
	}

}
