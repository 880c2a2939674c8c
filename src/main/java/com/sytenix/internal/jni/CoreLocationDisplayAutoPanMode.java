/*
 * Maps the native int codes 0 to 3 for auto-pan modes to constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDisplayAutoPanMode {

    OFF(0),
    RECENTER(1),
    NAVIGATION(2),
    COMPASSNAVIGATION(3);

    private CoreLocationDisplayAutoPanMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan over the constants; an unmatched code, such as 4, throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationDisplayAutoPanMode fromValue(int value) {
        for (CoreLocationDisplayAutoPanMode enumValue : CoreLocationDisplayAutoPanMode.values()) {
            if (value == enumValue.mValue) {
                return enumValue;
            }
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDisplayAutoPanMode.values()");
    }

    private final int mValue;

}
