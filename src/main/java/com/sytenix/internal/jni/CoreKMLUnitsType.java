/*
 * Maps the three KML unit kinds to the integer codes 0 to 2 that pass to and from native code:
 * getValue gives a constant's code and fromValue turns a code back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreKMLUnitsType {
    FRACTION(0),
    PIXELS(1),
    INSETPIXELS(2);

    private final int mValue;

    private CoreKMLUnitsType(int value) {
        mValue = value;
    }

    /**
     * Scans values() for a matching mValue, so 1 gives PIXELS, while 5 throws
     * UnsupportedOperationException instead of returning null.
     */
    static public CoreKMLUnitsType fromValue(int value) {
        CoreKMLUnitsType enumeration = null;
        for (CoreKMLUnitsType x : values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLUnitsType.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
