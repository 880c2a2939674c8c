/*
 * Maps three device kinds to fixed integer codes 0, 1 and 2, with a lookup from code to constant
 * and back.
 */
package com.sytenix.internal.jni;

public enum CoreInteractionDeviceType
{
	MOUSE(0),
	TOUCH(1),
	STYLUS(2);

	private final int mValue;

	CoreInteractionDeviceType(int value)
	{
		mValue = value;
	}

	/**
	 * Scans values() in order and returns the constant whose code matches. For example, 1 returns
	 * TOUCH, while 3 matches none and throws UnsupportedOperationException.
	 */
	public static CoreInteractionDeviceType fromValue(int value)
	{
		for (CoreInteractionDeviceType e : CoreInteractionDeviceType.values())
			if (value == e.mValue)
				return e;
		throw new UnsupportedOperationException("Value " + Integer.toString(value) + " not found in CoreInteractionDeviceType.values()");
	}

	public int getValue()
	{
		return mValue;
	}
}
