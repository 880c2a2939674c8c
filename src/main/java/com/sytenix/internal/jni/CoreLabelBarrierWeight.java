/*
 * Links the four label barrier weights, NONE through HIGH, to the integer codes 0 to 3 used by
 * native code, converting with getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreLabelBarrierWeight {
    NONE(0),
    LOW(1),
    MEDIUM(2),
    HIGH(3);

    private final int mValue;

    private CoreLabelBarrierWeight(int value) {
        mValue = value;
    }

    /**
     * Compares each constant's mValue with value, so 2 gives MEDIUM. A negative code or one above
     * 3 throws UnsupportedOperationException.
     */
    static public CoreLabelBarrierWeight fromValue(int value) {
        CoreLabelBarrierWeight enumeration = null;
        for (CoreLabelBarrierWeight x : values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLabelBarrierWeight.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
