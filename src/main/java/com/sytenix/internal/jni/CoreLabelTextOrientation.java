package com.sytenix.internal.jni;

/**
 * Enumeration of label orientation options.
 */
public enum CoreLabelTextOrientation {

	/**
	 * The orientation of the symbol will be determined by the label point type 
	 * (if the label point type is not set then SCREEN orientation is assumed).
	 */
	AUTOMATIC(0),
	
	/**
	 * This orientation is based on the direction of the parent feature.
	 */
	DIRECTION(1),
	
	/**
	 * This orientation is based on the direction of the screen.
	 */
	SCREEN(2);
	
	private final int mValue;
	
	private CoreLabelTextOrientation(int value) {
		mValue = value;
	}
	
	/**
	 * Codes run 0 to 2. Anything else throws UnsupportedOperationException, so an unexpected code
	 * surfaces as an exception instead of defaulting to AUTOMATIC or SCREEN.
	 */
	public static CoreLabelTextOrientation fromValue(int value) {
        for(CoreLabelTextOrientation enumItem : CoreLabelTextOrientation.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelTextOrientation.values()");
    }

    public int getValue() {
        return mValue;
	}
}
