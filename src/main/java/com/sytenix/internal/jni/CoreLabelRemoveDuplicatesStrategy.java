package com.sytenix.internal.jni;

/**
 * Strategy for removing duplicate labels
 */
public enum CoreLabelRemoveDuplicatesStrategy {

	/**
	 * Automatically selects the most appropriate strategy
	 */
	AUTOMATIC(0),
	
	/**
	 * Removes duplicate labels in all label groups.
	 */
	ALL(1),
	
	/**
	 * Removes duplicate labels in each label group by feature type. 
	 */
	FEATURETYPE(2),
	
	/**
	 * Removes duplicate labels in each label group by label class.
	 */
	LABELCLASS(3),
	
	/**
	 * Suppress no duplicates.
	 */
	NONE(4);
	
	private final int mValue;
	
	private CoreLabelRemoveDuplicatesStrategy(int value) {
		mValue = value;
	}
	
	/**
	 * Linear scan over values(); the first constant with a matching code wins, so codes must stay
	 * unique. Codes outside 0 to 4 throw UnsupportedOperationException.
	 */
	public static CoreLabelRemoveDuplicatesStrategy fromValue(int value) {
        for(CoreLabelRemoveDuplicatesStrategy enumItem : CoreLabelRemoveDuplicatesStrategy.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelRemoveDuplicatesStrategy.values()");
    }

    public int getValue() {
        return mValue;
	}
}
