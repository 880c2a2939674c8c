/*
 * Two conversion modes exchanged with native code as int codes 0 and 1, with fromValue mapping a
 * code back to its constant.
 */
package com.sytenix.internal.jni;

public enum CoreGARSConversionMode {
    LOWERLEFT(0),
    CENTER(1);

    private int mValue;

    CoreGARSConversionMode(int value) {
        mValue = value;
    }

    public static CoreGARSConversionMode fromValue(int value) {
        CoreGARSConversionMode retval = null;
        for (CoreGARSConversionMode val : values()) {
            if (value == val.mValue) {
                retval = val;
                break;
            }
        }
        // Any other code, such as -1, throws UnsupportedOperationException.
        if (retval == null) throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreGARSConversionMode.values()");
        return retval;
    }

    public int getValue() {
        return mValue;
    }
}
