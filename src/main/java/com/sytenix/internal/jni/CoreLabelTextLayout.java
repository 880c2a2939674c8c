package com.sytenix.internal.jni;

/**
 * Enumeration of the options for formatting text within a label. 
 */
public enum CoreLabelTextLayout {

	/**
	 * Defaults to following feature for polyline features and horizontal for polygon features.
	 */
	AUTOMATIC(0),
	
	/**
	 * Text will always render horizontally (aligned with horizontal edges of the screen or display).
	 */
	HORIZONTAL(1),
	
	/**
	 * The orientation of the individual characters is set perpendicular to the feature direction.
	 */
	PERPENDICULAR(2),
	
	/**
	 * Characters are all shown at the same angle, set based on the local line angle of the feature.
	 */
	STRAIGHT(3),
	
	/**
	 * Arranges the text to follow the feature.
	 */
	FOLLOWFEATURE(4);
	
	private final int mValue;
	
	private CoreLabelTextLayout(int value) {
		mValue = value;
	}
	
	/**
	 * Codes 0 to 4 map to constants in declaration order. For example, 4 gives FOLLOWFEATURE and 5
	 * throws UnsupportedOperationException.
	 */
	public static CoreLabelTextLayout fromValue(int value) {
        for(CoreLabelTextLayout enumItem : CoreLabelTextLayout.values()) {
            if (value == enumItem.getValue()) {
                return enumItem;
            }
        }
 
        throw new UnsupportedOperationException("Value " + value + " not found in " + "CoreLabelTextLayout.values()");
    }

    /**
     * Pass this code, not ordinal(), wherever a code is expected.
     */
    public int getValue() {
        return mValue;
	}
}
