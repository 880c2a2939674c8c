/*
 * Gives each of the three label angle rotation types the integer code 0 to 2 exchanged with native
 * code: getValue for the code and fromValue for the constant.
 */
package com.sytenix.internal.jni;

public enum CoreLabelAngleRotationType {
    AUTOMATIC(0),
    ARITHMETIC(1),
    GEOGRAPHIC(2);

    private final int mValue;

    private CoreLabelAngleRotationType(int value) {
        mValue = value;
    }

    /**
     * Matches on mValue, so 1 gives ARITHMETIC, while any code outside 0 to 2 throws
     * UnsupportedOperationException instead of returning null.
     */
    static public CoreLabelAngleRotationType fromValue(int value) {
        CoreLabelAngleRotationType enumeration = null;
        for (CoreLabelAngleRotationType x : values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelAngleRotationType.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
