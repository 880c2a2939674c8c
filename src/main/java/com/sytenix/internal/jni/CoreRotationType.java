package com.sytenix.internal.jni;

/**
 * Indicates the rotation type of the symbol in a map.
 * 
 */
public enum CoreRotationType {

    /**
     * Defines the symbol rotation angle anchored to the arithmetic angle. In other words, an angle that starts from east and moves counterclockwise.
     * 
     */
    ARITHMETIC(0),

    /**
     * Defines the symbol rotation angle anchored to the geographic angle. In other words, an angle that starts from north and moves clockwise.
     * 
     */
    GEOGRAPHIC(1);

    CoreRotationType(int value) {
        // The integer exchanged with native code; 0 and 1 must stay distinct, since fromValue
        // takes the first match.
        this.mValue = value;
    }

    /**
     * Get the CoreRotationType enumeration value for the given integer value.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     *
     * @param value the integer value corresponding to the enumeration
     */
    public static CoreRotationType fromValue(int value) {
        CoreRotationType result = null;
        // Scans both constants; any other integer throws UnsupportedOperationException rather than
        // returning null.
        for (CoreRotationType enumValue : values()) {
            if (value == enumValue.mValue) {
                result = enumValue;
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRotationType.values()");
        }
    }

    /**
     * Get the integer value that represents this enumeration value, which is used for serialization.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     */
    public int getValue() {
        // Used when passing the rotation type to native code, so it must agree with fromValue.
        return mValue;
    }

    private final int mValue;

}
