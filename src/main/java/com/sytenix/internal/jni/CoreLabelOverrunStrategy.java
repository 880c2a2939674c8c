/*
 * Maps each label overrun strategy to the int code used by native calls. fromValue scans values()
 * for a matching code and throws UnsupportedOperationException for any code not listed, such as 3.
 */
package com.sytenix.internal.jni;

/**
 * Enumeration of label overrun strategies
 */
public enum CoreLabelOverrunStrategy {

	AUTOMATIC(0),
	
	NONE(1),
	
	ALLOW(2);
	
	private final int mValue;
	
	private CoreLabelOverrunStrategy(int value) {
		mValue = value;
	}
	
	public static CoreLabelOverrunStrategy fromValue(int value) {
        for(CoreLabelOverrunStrategy enumItem : CoreLabelOverrunStrategy.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelOverrunStrategy.values()");
    }

    public int getValue() {
        return mValue;
	}
}
