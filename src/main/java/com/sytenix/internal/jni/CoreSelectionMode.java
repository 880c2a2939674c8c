/*
 * Assigns the three selection modes fixed int codes, ADD 0, NEW 1 and SUBTRACT 2, converted by
 * getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSelectionMode {
    ADD(0),
    NEW(1),
    SUBTRACT(2),
    ;

    private final int mValue;

    CoreSelectionMode(int value) {
        mValue = value;
    }

    /**
     * Scans values() in order; codes outside 0 to 2 throw UnsupportedOperationException.
     */
    public static CoreSelectionMode fromValue(int value) {
        CoreSelectionMode instance = null;
        for (CoreSelectionMode e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSelectionMode.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
