/*
 * Maps the two label unit constants to the integer codes used by native code.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("unused")
public enum CoreMGRSGridLabelUnit {
    KILOMETERSMETERS(0),
    METERS(1);

    private final int mValue;

    CoreMGRSGridLabelUnit(int value) {
        mValue = value;
    }

    /**
     * Linear scan over values(): fromValue(1) returns METERS, and any code other than 0 or 1
     * throws UnsupportedOperationException.
     */
    public static CoreMGRSGridLabelUnit fromValue(int value) {
        CoreMGRSGridLabelUnit result = null;

        for (CoreMGRSGridLabelUnit unit :
                CoreMGRSGridLabelUnit.values()) {
            if (value == unit.mValue) {
                result = unit;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreMGRSGridLabelUnit.values()");
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }
}
