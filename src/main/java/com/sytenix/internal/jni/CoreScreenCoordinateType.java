/*
 * Pairs the two screen coordinate units with int codes, DIPS as 0 and PIXELS as 1; getValue
 * returns the code and fromValue converts it back.
 */
package com.sytenix.internal.jni;

public enum CoreScreenCoordinateType {
    DIPS(0),
    PIXELS(1),
    ;

    private final int mValue;

    CoreScreenCoordinateType(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(); any code but 0 or 1 throws UnsupportedOperationException.
     */
    public static CoreScreenCoordinateType fromValue(int value) {
        CoreScreenCoordinateType instance = null;
        for (CoreScreenCoordinateType e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreScreenCoordinateType.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
