package com.sytenix.internal.jni;

/**
 * Each int must match the value used by native code. UNKNOWN is -1, and the others run from 0 to
 * 10 in declaration order.
 */
public enum CoreGeoprocessingLinearUnits {

	UNKNOWN(-1),
    CENTIMETER(0),
    DECIMETER(1),
    KILOMETER(2),
    METER(3),
    MILLIMETER(4),
    POINT(5),
    USNAUTICALMILE(6),
    USSURVEYFOOT(7),
    USSURVEYINCH(8),
    USSURVEYMILE(9),
    USSURVEYYARD(10);
	
	private final int mValue;

	private CoreGeoprocessingLinearUnits(int value) {
		mValue = value;
	}

	/**
	 * Returns the int value of this enum constant
	 * @return the int value
	 */
	public int getValue(){
		return mValue;
	}

	/**
	 * Create an enum constant from int value
	 * @param intValue the int value
	 * @return the enum constant
	 */
	public static CoreGeoprocessingLinearUnits fromValue(int intValue) {
		// Linear scan over all constants. An unmatched int throws UnsupportedOperationException
		// rather than returning null.
		CoreGeoprocessingLinearUnits enumValue = null;
		CoreGeoprocessingLinearUnits[] enumArray = CoreGeoprocessingLinearUnits.values();
		for(CoreGeoprocessingLinearUnits val : enumArray) {
			if(intValue == val.getValue()) {
				enumValue = val;
				break;
			}
		}

		if(enumValue == null) {
			throw new UnsupportedOperationException(
							"Value " + intValue + " not found in CoreGeoprocessingLinearUnits.values()");}

		return enumValue;
	}	
	
}
