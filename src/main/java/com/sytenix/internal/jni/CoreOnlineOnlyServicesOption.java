package com.sytenix.internal.jni;

/**
 * Specifies the preferred online-only service behavior when taking a basemap offline.
 */
public enum CoreOnlineOnlyServicesOption {
    /**
     * The corresponding online-only service(s) will be excluded.
     */
    EXCLUDE(0),

    /**
     * The corresponding online-only service(s) will be included.
     */
    INCLUDE(1),

    /**
     * The corresponding online-only service(s) will be included or excluded depending on the authored settings.
     */
    USEAUTHOREDSETTINGS(2);

    /**
     * Integer shared with the native layer. It happens to equal declaration order here, but
     * conversions should still go through getValue and fromValue.
     */
    private final int mValue;

    CoreOnlineOnlyServicesOption(int value) {
        mValue = value;
    }

    /**
     * Linear scan over the three constants. A value outside 0..2, for example fromValue(3), throws
     * UnsupportedOperationException rather than returning null.
     */
    public static CoreOnlineOnlyServicesOption fromValue(int value) {
        CoreOnlineOnlyServicesOption foundEnum = null;
        for (CoreOnlineOnlyServicesOption enumValue : CoreOnlineOnlyServicesOption.values()) {
            if (value == enumValue.getValue()) {
                foundEnum = enumValue;
                break;
            }
        }
        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value
                    + " not found in CoreOnlineOnlyServicesOption.values()");
        }
        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
