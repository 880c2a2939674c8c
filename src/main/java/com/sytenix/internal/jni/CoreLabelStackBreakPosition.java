package com.sytenix.internal.jni;

/**
 * Same codes as CoreLabelStackSeparatorBreakPosition (AUTOMATIC 0, AFTER 1, BEFORE 2), but a
 * distinct type; the separator's break position uses the other enum.
 */
public enum CoreLabelStackBreakPosition {

	/**
	 * The position of line breaks in label stacks will
	 * be determined based on the feature's orientation.
	 * Horizontal text will result in line breaks after the stacked text; whereas a line-based orientation 
	 * will result in line breaks before the stacked text.
	 */
	AUTOMATIC(0),
	
	/**
	 * Line breaks in the stack will occur after the stacked text string.
	 * Line breaks will therefore be on the left and/or top(depending on text orientation)
	 */
	AFTER(1),
	
	/**
	 * Line breaks in the stack will occur before the stacked text string.
	 * Line breaks will therefore be on the right and/or bottom(depending on text orientation)
	 */
	BEFORE(2);
	
	private final int mValue;
	
	private CoreLabelStackBreakPosition(int value) {
		mValue = value;
	}
	
	/**
	 * Codes other than 0 to 2 throw UnsupportedOperationException rather than falling back to
	 * AUTOMATIC.
	 */
	public static CoreLabelStackBreakPosition fromValue(int value) {
        for(CoreLabelStackBreakPosition enumItem : CoreLabelStackBreakPosition.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelStackBreakPosition.values()");
    }

    public int getValue() {
        return mValue;
	}
}
