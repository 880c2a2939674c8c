/*
 * Maps the native int codes for KML geometry shapes to enum constants; `fromValue` throws for
 * unlisted codes instead of returning null or `UNKNOWN`.
 */
package com.sytenix.internal.jni;

public enum CoreKMLGeometryType {
    UNKNOWN(-1),
    POINT(0),
    POLYLINE(1),
    POLYGON(2),
    MODEL(3),
    MULTIGEOMETRY(4),
    TRACK(5),
    MULTITRACK(6);

    private final int mValue;

    private CoreKMLGeometryType(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan over `values()`; for example, 4 gives `MULTIGEOMETRY`, -1 gives `UNKNOWN`, and 7
     * throws UnsupportedOperationException.
     */
    public static CoreKMLGeometryType fromValue(int value) {
        CoreKMLGeometryType result = null;

        for (CoreKMLGeometryType t : CoreKMLGeometryType.values()) {
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLGeometryType.values()");
        } else {
            return result;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
