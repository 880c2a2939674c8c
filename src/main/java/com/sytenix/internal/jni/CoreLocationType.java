/*
 * Maps native integer codes -1 to 1 to location kinds, with -1 as UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreLocationType {
    UNKNOWN (-1),
    LOCATION(0),
    NMEALOCATION(1)
    ;


    private final int mValue;

    private CoreLocationType(int value) {
        this.mValue = value;
    }

    /**
     * Searches values() linearly, so fromValue(1) gives NMEALOCATION, and a code outside -1 to 1,
     * such as 2, throws UnsupportedOperationException.
     */
    public static CoreLocationType fromValue(int value) {
        CoreLocationType e = null;
        for (CoreLocationType current : CoreLocationType.values()) {
            if (value == current.mValue) {
                e = current;
                break;
            }
        }
        if (e == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationType.values()");
        } else {
            return e;
        }
    }

    public int getValue() {
        return mValue;
    }
}
