package com.sytenix.internal.jni;

/**
 * Type of the break position read and written by CoreLabelStackSeparator. Codes 0 to 2 match
 * CoreLabelStackBreakPosition, but the two types are not interchangeable.
 */
public enum CoreLabelStackSeparatorBreakPosition {

	/**
	 * The labels will be split base on the orientation of the underlying symbol
	 */
	AUTOMATIC(0),
	
	/**
	 * Line breaks are after the label text for all orientations.
	 */
	AFTER(1),
	
	/**
	 * Line breaks are before the label text for all orientations.
	 */
	BEFORE(2);
	
	private final int mValue;
	
	private CoreLabelStackSeparatorBreakPosition(int value) {
		mValue = value;
	}
	
	public static CoreLabelStackSeparatorBreakPosition fromValue(int value) {
        for(CoreLabelStackSeparatorBreakPosition enumItem : CoreLabelStackSeparatorBreakPosition.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelStackSeparatorBreakPosition.values()");
    }

    public int getValue() {
        return mValue;
	}
}
