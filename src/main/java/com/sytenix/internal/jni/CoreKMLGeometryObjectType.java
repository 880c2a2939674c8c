/*
 * Maps the int object-kind codes from the native side to enum constants; `fromValue` scans all
 * constants linearly and throws for any code it does not list.
 */
package com.sytenix.internal.jni;

public enum CoreKMLGeometryObjectType {
    UNKNOWN(-1),
    KMLGEOMETRY(0),
    KMLMULTIGEOMETRY(1),
    KMLMODEL(2),
    KMLTRACK(3),
    KMLMULTITRACK(4);

    private final int mValue;

    private CoreKMLGeometryObjectType(int value) {
        this.mValue = value;
    }

    /**
     * For example, `fromValue(2)` returns `KMLMODEL`, `fromValue(-1)` returns `UNKNOWN` without
     * throwing, and `fromValue(5)` throws UnsupportedOperationException.
     */
    public static CoreKMLGeometryObjectType fromValue(int value) {
        CoreKMLGeometryObjectType result = null;
        for (CoreKMLGeometryObjectType t : CoreKMLGeometryObjectType.values()) {
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLGeometryObjectType.values()");
        } else {
            return result;
        }
    }

    public int getValue() {
        return this.mValue;
    }
}
