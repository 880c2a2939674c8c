/*
 * Maps native integer codes to geotrigger feed kinds; the only constant, LOCATIONGEOTRIGGERFEED,
 * has code 0.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerFeedType {
    LOCATIONGEOTRIGGERFEED(0);

    private final int mValue;

    CoreGeotriggerFeedType(int value) {
        mValue = value;
    }

    /**
     * Scans the constants in order and returns the first whose code matches. An unmatched code
     * such as 1 throws UnsupportedOperationException instead of returning null.
     */
    public static CoreGeotriggerFeedType fromValue(int value) {
        CoreGeotriggerFeedType returnValue = null;

        for (CoreGeotriggerFeedType enumValue : CoreGeotriggerFeedType.values()) {
            if (value == enumValue.mValue) {
                returnValue = enumValue;
                break;
            }
        }
        if (returnValue == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value
                + " not found in CoreGeotriggerFeedType.values()");
        }

        return returnValue;
    }

    public int getValue() {
        return mValue;
    }
}
