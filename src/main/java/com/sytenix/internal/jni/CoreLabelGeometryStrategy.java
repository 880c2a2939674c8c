/*
 * Maps the geometry strategy constants to the ints 0 to 2 used in native calls. fromValue scans
 * values() in order and throws UnsupportedOperationException when no constant matches; for
 * example, 1 yields USEGEOMETRY and 7 throws. getValue returns the int sent to native setters.
 */
package com.sytenix.internal.jni;

public enum CoreLabelGeometryStrategy {
    AUTOMATIC(0),
    USEGEOMETRY(1),
    USECLIPPEDGEOMETRY(2);

    private final int mValue;

    CoreLabelGeometryStrategy(int value) {
        mValue = value;
    }

    public static CoreLabelGeometryStrategy fromValue(int rawValue) {
        CoreLabelGeometryStrategy[] values = CoreLabelGeometryStrategy.values();
        CoreLabelGeometryStrategy match = null;
        for (CoreLabelGeometryStrategy value : values) {
            if (rawValue == value.mValue) {
                match = value;
                break;
            }
        }

        if (match != null) {
            return match;
        } else {
            throw new java.lang.UnsupportedOperationException("Value " + rawValue + " not found in CoreLabelGeometryStrategy.values()");
        }
    }

    public int getValue() {
        return mValue;
    }
}
