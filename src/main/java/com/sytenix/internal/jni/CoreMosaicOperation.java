/*
 * Maps mosaic operations to the fixed ints exchanged with the native layer.
 */
package com.sytenix.internal.jni;

public enum CoreMosaicOperation {
    FIRST(0),
    LAST(1),
    MIN(2),
    MAX(3),
    MEAN(4),
    BLEND(5),
    SUM(6);

    private final int mValue;

    CoreMosaicOperation(int value) {
        mValue = value;
    }

    /**
     * Scans values() for a match: 4 gives MEAN, while 7 or -1 throws
     * UnsupportedOperationException.
     */
    public static CoreMosaicOperation fromValue(int value) {
        CoreMosaicOperation type = null;
        for (CoreMosaicOperation s : CoreMosaicOperation.values()) {
            if (value == s.mValue) {
                type = s;
                break;
            }
        }
        if (type == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in " + CoreMosaicOperation.class.getSimpleName() + ".values()");
        }
        return type;
    }

    public int getValue() {
        return mValue;
    }
}
