/*
 * Maps KML refresh modes to the integer codes passed to and from native code, each constant
 * holding its own fixed code.
 */
package com.sytenix.internal.jni;

public enum CoreKMLRefreshMode {

    ONCHANGE(0),
    ONINTERVAL(1),
    ONEXPIRE(2);

    /**
     * Scans values() in order. An unknown code such as 3 throws UnsupportedOperationException
     * instead of returning null.
     */
    public static CoreKMLRefreshMode fromValue(int value) {
        for (CoreKMLRefreshMode result : values()) {
            if (value == result.getValue()) {
                return result;
            }
        }

        throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshMode.values()");
    }

    private CoreKMLRefreshMode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
