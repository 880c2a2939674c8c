package com.sytenix.internal.jni;

/**
 * Enumeration of label repeat strategies
 */
public enum CoreLabelRepeatStrategy {

	/**
	 * The strategy used is based on whether or not the 
	 * underlying symbol is a line symbol and the feature extent.
	 */
	AUTOMATIC(0),
	
	/**
	 * No repeats are allowed.
	 */
	NONE(1),
	
	/**
	 * Repeats before and past the feature are allowed.
	 */
	REPEAT(2);
	
	private final int mValue;
	
	private CoreLabelRepeatStrategy(int value) {
		mValue = value;
	}
	
	/**
	 * Returns the constant whose code equals value. For example, 2 gives REPEAT, while 3 throws
	 * UnsupportedOperationException because no constant carries it.
	 */
	public static CoreLabelRepeatStrategy fromValue(int value) {
        for(CoreLabelRepeatStrategy enumItem : CoreLabelRepeatStrategy.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelRepeatStrategy.values()");
    }

    public int getValue() {
        return mValue;
	}
}
