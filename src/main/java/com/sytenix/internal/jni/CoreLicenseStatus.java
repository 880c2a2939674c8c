package com.sytenix.internal.jni;

/**
 * Translates the native license-status codes 0 to 3 into constants; LOGINREQUIRED carries code 2,
 * between EXPIRED and VALID.
 */
public enum CoreLicenseStatus {
    /* The provided license is invalid */
    INVALID(0),

    /* The provided license is expired */
    EXPIRED(1),

    LOGINREQUIRED(2),

    /* The provided license is valid */
    VALID(3);

    private final int mValue;

    CoreLicenseStatus(int value) {
        mValue = value;
    }

    /**
     * Scans values() for the matching code. For example, fromValue(2) returns LOGINREQUIRED and
     * fromValue(4) throws UnsupportedOperationException.
     */
    public static CoreLicenseStatus fromValue(int value) {
        CoreLicenseStatus ret = null;
        for (CoreLicenseStatus e : CoreLicenseStatus.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLicenseStatus.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
