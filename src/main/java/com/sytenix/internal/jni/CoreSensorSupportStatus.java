/*
 * Two-state support flag encoded as an int: UNSUPPORTED is 0 and SUPPORTED is 1, with getValue and
 * fromValue converting between constant and code.
 */
package com.sytenix.internal.jni;

public enum CoreSensorSupportStatus {
    UNSUPPORTED(0),
    SUPPORTED(1),
    ;

    private final int mValue;

    CoreSensorSupportStatus(int value) {
        mValue = value;
    }

    /**
     * Any code other than 0 or 1 throws UnsupportedOperationException instead of yielding null.
     */
    public static CoreSensorSupportStatus fromValue(int value) {
        CoreSensorSupportStatus instance = null;
        for (CoreSensorSupportStatus e : values()) {
            if (value == e.mValue) {
                instance = e;
                break;
            }
        }
        if (null == instance) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSensorSupportStatus.values()");
        }

        return instance;
    }

    public int getValue() {
        return mValue;
    }
}
