package com.sytenix.internal.jni;

/**
 * Specifies how updates to a preplanned map area are handled.
 */

public enum CorePreplannedUpdateMode {
    /**
     * No updates are applied after the preplanned map area is taken offline.
     */
    NOUPDATES(0),
    /**
     * The offline data is synchronized with the feature services.
     */
    SYNCWITHFEATURESERVICES(1),
    /**
     * Scheduled updates are downloaded for this map area.
     */
    DOWNLOADSCHEDULEDUPDATES(2),
    /**
     * Scheduled updates are downloaded and new features are uploaded.
     */
    DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES(3);
    private final int mValue;

    CorePreplannedUpdateMode(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). Any int outside 0 to 3 throws UnsupportedOperationException
     * instead of returning null.
     */
    public static CorePreplannedUpdateMode fromValue(int value) {
        CorePreplannedUpdateMode enumVal = null;
        for (CorePreplannedUpdateMode v : values()) {
            if (value == v.mValue) {
                enumVal = v;
                break;
            }
        }
        if (enumVal == null)
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CorePreplannedUpdateMode.values()");
        return enumVal;
    }

    /**
     * This is the number exchanged with native code. It equals the declared number, which callers
     * should use instead of ordinal().
     */
    public int getValue() {
        return mValue;
    }
}
