/*
 * Pairs each latitude/longitude grid label format with its native int code, 0 or 1.
 */
package com.sytenix.internal.jni;

public enum CoreLatitudeLongitudeGridLabelFormat {
	
	DECIMALDEGREES(0),
	
	/**
	 * Display latitude and longitude lines as degrees, minutes, and seconds.
	 * For example: N34deg 35&#39; 15&#34;, W120deg 14&#39; 30&#34;
	 */
	DEGREESMINUTESSECONDS(1);
	
	private final int mValue;
	
	private CoreLatitudeLongitudeGridLabelFormat(int value) {
		mValue = value;
	}
	
	/**
	 * Scans values() in declaration order and returns the first enum whose code equals the
	 * argument.
	 */
	public static CoreLatitudeLongitudeGridLabelFormat fromValue(int value) {
        for(CoreLatitudeLongitudeGridLabelFormat enumItem : CoreLatitudeLongitudeGridLabelFormat.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        // Any other code, for example 2 or -1, ends here and throws rather than returning null.
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLatitudeLongitudeGridLabelFormat.values()");
    }

    public int getValue() {
        return mValue;
	}
}
