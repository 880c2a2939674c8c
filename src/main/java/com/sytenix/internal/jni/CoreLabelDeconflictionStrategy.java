/*
 * Maps the five label deconfliction strategies to the integer codes 0 to 4 passed to native code.
 * getValue gives the code and fromValue recovers the constant.
 */
package com.sytenix.internal.jni;

public enum CoreLabelDeconflictionStrategy {
    AUTOMATIC(0),
    DYNAMIC(1),
    NONE(2),
    STATIC(3),
    DYNAMICNEVERREMOVE(4);

    private final int mValue;

    private CoreLabelDeconflictionStrategy(int value) {
        mValue = value;
    }

    /**
     * Codes are not ordered by meaning: NONE is 2 and DYNAMICNEVERREMOVE is 4, so 4 gives
     * DYNAMICNEVERREMOVE. Any code outside 0 to 4 throws.
     */
    static public CoreLabelDeconflictionStrategy fromValue(int value) {
        CoreLabelDeconflictionStrategy enumeration = null;
        for (CoreLabelDeconflictionStrategy x : values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelDeconflictionStrategy.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
