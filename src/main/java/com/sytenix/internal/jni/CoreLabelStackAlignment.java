package com.sytenix.internal.jni;

/**
 * Defines the stack alignment strategy to apply when a stacked component in placed 
 * on a feature or at a location.
 */
public enum CoreLabelStackAlignment {

	/**
	 * This alignment strategy will result in the default stack alignment being used
	 * (i.e. the feature as a whole will be used).
	 */
	AUTOMATIC(0),
	
	/**
	 * Stacked label components will be re-aligned if required when a part of a label stack 
	 * is moved while de-overlapping the whole label.  
	 * This value forces a complete re-alignment of stacks and their parts.
	 */
	DYNAMIC(1),
	
	/**
	 * When a part of a stacked label is moved as part of avoid-placement of labels,
	 * only the text symbol being rendered at that point will be re-aligned to accommodate the new label location.  
	 * The other components in the stack will not be re-aligned.    
	 */
	TEXTSYMBOL(2);
	
	private final int mValue;
	
	private CoreLabelStackAlignment(int value) {
		mValue = value;
	}
	
	/**
	 * Never returns null: a code other than 0, 1 or 2 throws UnsupportedOperationException, so
	 * callers must handle that exception rather than check for null.
	 */
	public static CoreLabelStackAlignment fromValue(int value) {
        for(CoreLabelStackAlignment enumItem : CoreLabelStackAlignment.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelStackAlignment.values()");
    }

    /**
     * The integer to use wherever a code is expected; it matches ordinal() here only because the
     * constants are declared in code order.
     */
    public int getValue() {
        return mValue;
	}
}
