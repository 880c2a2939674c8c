/*
 * Maps the integer sublayer type codes from native code to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISSublayerType
{
	UNKNOWN(-1),
	ARCGISMAPIMAGESUBLAYER(0),
	ARCGISTILEDSUBLAYER(1),
	SUBTYPESUBLAYER(2);

	private final int mValue;

	CoreArcGISSublayerType(int value)
	{
		mValue = value;
	}

	/**
	 * Scans the constants linearly; for example 2 yields SUBTYPESUBLAYER, while 5 throws, since an
	 * unmatched value never falls back to UNKNOWN.
	 */
	public static CoreArcGISSublayerType fromValue(final int value)
	{
		CoreArcGISSublayerType result = null;
		decode:
		{
			for (CoreArcGISSublayerType currentType : CoreArcGISSublayerType.values())
			{
				if (value == currentType.mValue)
				{
					result = currentType;
					break decode;
				}
			}
		}
		if (result == null)
		{
			throw new UnsupportedOperationException(
					"Value " + value + " not found in CoreArcGISSublayerType.values()");
		}
		return result;
	}

	public int getValue()
	{
		return mValue;
	}
}
