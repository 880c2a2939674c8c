/*
 * Maps each MGRS conversion mode to the integer code exchanged with native code, and maps codes
 * back to modes.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("unused")
public enum CoreMGRSConversionMode {
    AUTOMATIC(0),
    NEW180INZONE01(1),
    NEW180INZONE60(2),
    OLD180INZONE01(3),
    OLD180INZONE60(4);

    private final int mValue;

    CoreMGRSConversionMode(int value) {
        mValue = value;
    }

    /**
     * Scans values() for a matching code, so fromValue(2) gives NEW180INZONE60. A code with no
     * constant, such as 5, throws UnsupportedOperationException instead of returning null.
     */
    public static CoreMGRSConversionMode fromValue(int value) {
        CoreMGRSConversionMode result = null;

        for (CoreMGRSConversionMode mode :
                CoreMGRSConversionMode.values()) {
            if (value == mode.mValue) {
                result = mode;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreMGRSConversionMode.values()");
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }
}
