package com.sytenix.internal.jni;

/**
 * Type of overlap strategy to apply for additional labels for this layer.
 */
public enum CoreLabelOverlapStrategy {

	/**
	 * This option will result in the default overlap
	 * strategy being used (i.e. label components will not allow overlap). See EXCLUDE for more details.
	 */
	AUTOMATIC(0),
	
	/**
	 * Label components can "overlap" with existing labels.
	 */
	ALLOW(1),
	
	/**
	 * Label components can overlap with other placed labels, 
	 * resulting in label components being moved or rejected to avoid overlaps.
	 */
	AVOID(2),
	
	/**
	 * Label components will not allow overlap.
	 */
	EXCLUDE(3);
	
	/**
	 * Code kept apart from ordinal(); it is what fromValue matches.
	 */
	private final int mValue;
	
	private CoreLabelOverlapStrategy(int value) {
		mValue = value;
	}
	
	/**
	 * Maps a code back to its constant by scanning values(). A code with no constant, such as 4,
	 * throws UnsupportedOperationException instead of returning null.
	 */
	public static CoreLabelOverlapStrategy fromValue(int value) {
        for(CoreLabelOverlapStrategy enumItem : CoreLabelOverlapStrategy.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelOverlapStrategy.values()");
    }

    public int getValue() {
        return mValue;
	}
}
