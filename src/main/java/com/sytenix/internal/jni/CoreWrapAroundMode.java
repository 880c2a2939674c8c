package com.sytenix.internal.jni;

/**
 * The different modes of support for wrapping around the map.
 */
public enum CoreWrapAroundMode {

    /**
     * Wrap around enabled when service supports it.
     */
    ENABLEDWHENSUPPORTED(0),

    /**
     * Wrap around disabled.
     */
    DISABLED(1);

    /**
     * Integer code exchanged with native code through fromValue and getValue. The numbers must
     * stay in step with it.
     */
    private final int mValue;

    private CoreWrapAroundMode(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). An unknown code throws UnsupportedOperationException instead of
     * returning null.
     */
    public static CoreWrapAroundMode fromValue(int value) {
        CoreWrapAroundMode v = null;
        for (CoreWrapAroundMode e : values()) {
            if (value == e.mValue) {
                v = e;
                break;
            }
        }
        if (v == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreWrapAroundMode.values()");
        }
        return v;
    }

    public int getValue() {
        return mValue;
    }
}
