/*
 * Maps the three color mix modes to the integer codes used by native code, and back.
 */
package com.sytenix.internal.jni;

public enum CoreColorMixMode {
    MULTIPLY(0), REPLACE(1), TINT(2);

    private final int mValue;

    CoreColorMixMode(int coreValue) {
        mValue = coreValue;
    }

    /**
     * Linear search over values(). For example, 2 gives TINT, while 3 or -1 matches nothing and
     * throws UnsupportedOperationException instead of returning null.
     */
    public static CoreColorMixMode fromValue(int value) {
        CoreColorMixMode enumValue = null;
        for ( CoreColorMixMode en : CoreColorMixMode.values()) {
            if ( value == en.mValue) {
                enumValue = en;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException( "Value " + value +
                " not found in CoreColorMixMode.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
