/*
 * Maps the line orientation constants to the ints 0 to 2 used in native calls. fromValue scans
 * values() and throws UnsupportedOperationException on a miss; for example, 1 yields SCREEN and 3
 * throws. getValue returns the int that setters send to native code.
 */
package com.sytenix.internal.jni;

public enum CoreLabelLineOrientation {
    DIRECTION(0),
    SCREEN(1),
    UNCONSTRAINED(2);

    private final int mValue;

    CoreLabelLineOrientation(int value) {
        mValue = value;
    }

    public static CoreLabelLineOrientation fromValue(int rawValue) {
        CoreLabelLineOrientation[] values = CoreLabelLineOrientation.values();
        CoreLabelLineOrientation match = null;
        for (CoreLabelLineOrientation value : values) {
            if (rawValue == value.mValue) {
                match = value;
                break;
            }
        }

        if (match != null) {
            return match;
        } else {
            throw new java.lang.UnsupportedOperationException("Value " + rawValue + " not found in CoreLabelLineOrientation.values()");
        }
    }

    public int getValue() {
        return mValue;
    }
}
