package com.sytenix.internal.jni;

/**
 * Enum defining supported formats for displaying latitude / longitude values.
 */
public enum CoreLatitudeLongitudeFormat {

	/**
	 * Latitude / longitude in the form of Decimal Degrees.
	 */
	DECIMALDEGREES(0),
	
	/**
	 * Latitude / longitude in the form of Degrees and Decimal Minutes.
	 */
	DEGREESDECIMALMINUTES(1),
	
	/**
	 * Latitude / longitude in the form of Degrees, Minutes, and Seconds.
	 */
	DEGREESMINUTESSECONDS(2);
	
	private final int mValue;
	
	private CoreLatitudeLongitudeFormat(int value) {
		mValue = value;
	}
	
	/**
	 * Codes run 0 to 2. DEGREESMINUTESSECONDS is 2 here but 1 in
	 * CoreLatitudeLongitudeGridLabelFormat, so codes must not be passed between the two enums.
	 */
	public static CoreLatitudeLongitudeFormat fromValue(int value) {
        for(CoreLatitudeLongitudeFormat enumItem : CoreLatitudeLongitudeFormat.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLatitudeLongitudeFormat.values()");
    }

    public int getValue() {
        return mValue;
	}
}
