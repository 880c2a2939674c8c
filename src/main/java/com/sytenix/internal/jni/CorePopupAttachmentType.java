/*
 * Maps the native integer attachment kinds, 0 to 3, to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CorePopupAttachmentType {
    IMAGE (0),
    VIDEO (1),
    DOCUMENT (2),
    OTHER (3);

    private final int mValue;

    private CorePopupAttachmentType(int value) {
        mValue = value;
    }

    /**
     * Scans the constants in order: 2 yields DOCUMENT, while 7 throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CorePopupAttachmentType fromValue(int value) {
        CorePopupAttachmentType value1 = null;
        for (CorePopupAttachmentType t : CorePopupAttachmentType.values()) {
            if (value == t.getValue()) {
                value1 = t;
                break;
            }
        }

        if (value1 == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePopupAttachmentType.values()");
        }

        return value1;
    }

    public int getValue() {
        return mValue;
    }
    
}
