/*
 * Maps mosaic methods to the fixed ints used by the native layer, in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreMosaicMethod {
    NONE(0),
    CENTER(1),
    NORTHWEST(2),
    NADIR(3),
    VIEWPOINT(4),
    ATTRIBUTE(5),
    LOCKRASTER(6),
    SEAMLINE(7);

    private final int mValue;

    CoreMosaicMethod(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(); for example, 3 gives NADIR, and 8 throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreMosaicMethod fromValue(int value) {
        CoreMosaicMethod type = null;
        for (CoreMosaicMethod s : CoreMosaicMethod.values()) {
            if (value == s.mValue) {
                type = s;
                break;
            }
        }
        if (type == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in " + CoreMosaicMethod.class.getSimpleName() + ".values()");
        }
        return type;
    }

    public int getValue() {
        return mValue;
    }
}
