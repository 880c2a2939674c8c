/*
 * Codes the three ways service-area overlap geometry can be handled as ints, OVERLAP 0, DISSOLVE 1
 * and SPLIT 2; getValue and fromValue convert.
 */
package com.sytenix.internal.jni;

public enum CoreServiceAreaOverlapGeometry {
    OVERLAP(0),
    DISSOLVE(1),
    SPLIT(2),
    ;

    private final int mValue;

    CoreServiceAreaOverlapGeometry(int value) {
        mValue = value;
    }

    /**
     * Stops at the first match; codes outside 0 to 2 throw UnsupportedOperationException.
     */
    public static CoreServiceAreaOverlapGeometry fromValue(int value) {
        CoreServiceAreaOverlapGeometry instance = null;
        for (CoreServiceAreaOverlapGeometry e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceAreaOverlapGeometry.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
