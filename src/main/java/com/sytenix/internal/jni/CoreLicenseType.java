package com.sytenix.internal.jni;

/**
 * Values must match the native integers, because getValue() is what crosses JNI.
 */
public enum CoreLicenseType {
    /* The license is a developer license */
    DEVELOPER(0),

    /* The license is a named user license */
    NAMEDUSER(1),

    /* The license is a license key */
    LICENSEKEY(2);

    private final int mValue;

    CoreLicenseType(int value) {
        mValue = value;
    }

    /**
     * Never returns null. An int outside 0..2 throws UnsupportedOperationException.
     */
    public static CoreLicenseType fromValue(int value) {
        CoreLicenseType ret = null;
        for (CoreLicenseType e : CoreLicenseType.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseType.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
