/*
 * Maps native integer sublayer-type codes to constants and back through getValue. fromValue scans
 * values() linearly and throws UnsupportedOperationException when a code, such as 5, is not
 * listed.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISMapServiceSublayerType
{
	UNKNOWN(-1),
	FEATURELAYER(0),
	TABLE(1),
	GROUPLAYER(2),
	RASTERLAYER(3),
	NETWORKANALYSISLAYER(4);

	private final int mValue;

	CoreArcGISMapServiceSublayerType(int value)
	{
		mValue = value;
	}

	public static CoreArcGISMapServiceSublayerType fromValue(int value) {
		CoreArcGISMapServiceSublayerType _result = null;
		for (CoreArcGISMapServiceSublayerType e : CoreArcGISMapServiceSublayerType.values()) {
			if (value == e.mValue)
			{
				_result = e;
				break;
			}
		}
		if (_result == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISMapServiceSublayerType.values()");
		}
		return _result;
	}

	public int getValue() {
		return mValue;
	}
}
