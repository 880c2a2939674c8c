/*
 * Maps the native lighting-mode codes 0, 1 and 2 to NOLIGHT, LIGHT and LIGHTANDSHADOWS.
 */
package com.sytenix.internal.jni;

public enum CoreLightingMode {
    NOLIGHT(0),

    LIGHT(1),

    LIGHTANDSHADOWS(2);

    private final int mValue;

    CoreLightingMode(int value) {
        mValue = value;
    }

    /**
     * Returns the constant whose code matches, so 1 gives LIGHT. An unmatched code throws
     * UnsupportedOperationException rather than returning null.
     */
    public static CoreLightingMode fromValue(int value) {
        CoreLightingMode ret = null;
        for (CoreLightingMode e : CoreLightingMode.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLightingMode.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
