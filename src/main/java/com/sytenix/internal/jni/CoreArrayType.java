/*
 * Tags the native array kind. CoreArray.createFromHandle reads it to pick the wrapper: 0 gives
 * CoreArray and 1 gives CoreArrayObservable.
 */
package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public enum CoreArrayType {
    /** The concrete array type. */
    ARRAY(0),
    /** The observable array type. */
    ARRAYOBSERVABLE(1);

    private final int mValue;

    CoreArrayType(int v) {
        mValue = v;
    }

    /**
     * Any other code throws UnsupportedOperationException instead of returning null.
     */
    public static CoreArrayType fromValue(int v) {
        CoreArrayType value = null;

        for (CoreArrayType enumValue : CoreArrayType.values()) {
            if (v == enumValue.mValue) {
                value = enumValue;
                break;
            }
        }

        if (value == null) {
            throw new UnsupportedOperationException("Value " + v + " not found in " + CoreArrayType.class.getSimpleName() + ".values()");
        }
        return value;
    }

    public int getValue() {
        return mValue;
    }
}
