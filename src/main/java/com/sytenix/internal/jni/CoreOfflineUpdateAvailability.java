/*
 * Maps the native integer codes -1, 0 and 1 to constants saying whether an offline map update is
 * available, and back through getValue.
 */
package com.sytenix.internal.jni;

/**
 * Specifies whether an update to an offline map is available.
 */
public enum CoreOfflineUpdateAvailability {
    INDETERMINATE(-1),

    /**
     * An update to this map is available.
     */
    AVAILABLE(0),

    NONE(1);

    private final int mValue;

    CoreOfflineUpdateAvailability(int value) {
        mValue = value;
    }

    /**
     * Scans values() in declaration order and returns the first constant with a matching code, so
     * fromValue(1) gives NONE, while an unmatched code such as 2 throws instead of returning null.
     */
    public static CoreOfflineUpdateAvailability fromValue(int value) {
        CoreOfflineUpdateAvailability foundEnum = null;
        for (CoreOfflineUpdateAvailability enumValue : CoreOfflineUpdateAvailability.values()) {
            if (value == enumValue.getValue()) {
                foundEnum = enumValue;
                break;
            }
        }
        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value
                    + " not found in CoreOfflineUpdateAvailability.values()");
        }
        return foundEnum;
    }

    public int getValue() {
        return mValue;
    }
}
