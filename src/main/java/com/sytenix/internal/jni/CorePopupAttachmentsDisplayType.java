/*
 * Maps native integer codes for how popup attachments are shown, 0 to 2, to enum constants and
 * back.
 */
package com.sytenix.internal.jni;

public enum CorePopupAttachmentsDisplayType {
    LIST (0),
    PREVIEW (1),
    AUTO (2);

    private final int mValue;

    private CorePopupAttachmentsDisplayType(int value) {
        mValue = value;
    }

    /**
     * Scans the constants in order: 1 returns PREVIEW, and any code outside 0 to 2 throws
     * UnsupportedOperationException.
     */
    public static CorePopupAttachmentsDisplayType fromValue(int value) {
        CorePopupAttachmentsDisplayType value1 = null;
        for (CorePopupAttachmentsDisplayType t : CorePopupAttachmentsDisplayType.values()) {
            if (value == t.getValue()) {
                value1 = t;
                break;
            }
        }

        if (value1 == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePopupAttachmentsDisplayType.values()");
        }

        return value1;
    }

    public int getValue() {
        return mValue;
    }
    
}
