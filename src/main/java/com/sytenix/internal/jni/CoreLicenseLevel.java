/*
 * Maps the integer license-level codes used by native code to Java constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreLicenseLevel {
    DEVELOPER(0),

    LITE(1),

    BASIC(2),

    STANDARD(3),

    ADVANCED(4);

    private final int mValue;

    CoreLicenseLevel(int value) {
        mValue = value;
    }

    /**
     * Does a linear search over values(). For example, fromValue(3) returns STANDARD, while any
     * code outside 0 to 4 throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLicenseLevel fromValue(int value) {
        CoreLicenseLevel ret = null;
        for (CoreLicenseLevel e : CoreLicenseLevel.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseLevel.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
