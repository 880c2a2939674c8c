/*
 * Maps the native int codes for KML graphic kinds, including the extruded variants, to enum
 * constants; unlisted codes throw in `fromValue`.
 */
package com.sytenix.internal.jni;

public enum CoreKMLGraphicType {
    UNKNOWN(-1),
    NONE(0),
    POINT(1),
    POLYLINE(2),
    POLYGON(3),
    EXTRUDEDPOINT(4),
    EXTRUDEDPOLYLINE(5),
    EXTRUDEDPOLYGON(6),
    MODEL(7),
    MULTIGEOMETRY(8);

    private final int mValue;

    private CoreKMLGraphicType(int value) {
        this.mValue = value;
    }

    /**
     * Linear scan; for example, 5 gives `EXTRUDEDPOLYLINE`, 0 gives `NONE`, and 9 throws
     * UnsupportedOperationException rather than falling back to `UNKNOWN`.
     */
    public static CoreKMLGraphicType fromValue(int value) {
        CoreKMLGraphicType result = null;

        for (CoreKMLGraphicType t : CoreKMLGraphicType.values()) {
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLGraphicType.values()");
        } else {
            return result;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
