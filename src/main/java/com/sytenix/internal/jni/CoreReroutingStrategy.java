package com.sytenix.internal.jni;

/**
 * The route reresolve strategy
 * 
 */
public enum CoreReroutingStrategy {


    /**
     * keep the stop order
     * 
     */
    TONEXTWAYPOINT(0),

    /**
     * keep the stop order flexible
     * 
     */
    TONEXTSTOP(1),

    /**
     * allow the re-sequence of stops only.
     * 
     */
    RESEQUENCESTOPSONLY(2);

    /**
     * Values 0, 1 and 2 must stay unique, since fromValue returns the first constant whose value
     * matches.
     */
    CoreReroutingStrategy(int value) {
        this.mValue = value;
    }

    /**
     * Get the CoreReroutingStrategy enumeration value for the given integer value.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     *
     * @param value the integer value corresponding to the enumeration
     */
    public static CoreReroutingStrategy fromValue(int value) {
        CoreReroutingStrategy result = null;
        // Linear scan over the constants; an integer with no matching constant throws
        // UnsupportedOperationException instead of returning null.
        for (CoreReroutingStrategy enumValue : values()) {
            if (value == enumValue.mValue) {
                result = enumValue;
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreReroutingStrategy.values()");
        }
    }

    /**
     * Get the integer value that represents this enumeration value, which is used for serialization.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * The integer exchanged with native code; renumbering a constant breaks conversion in both
     * directions.
     */
    private final int mValue;

}
