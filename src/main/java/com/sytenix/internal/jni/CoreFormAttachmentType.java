package com.sytenix.internal.jni;

/**
 * The type of the attachment.
 */
public enum CoreFormAttachmentType {
    /**
     * An unsupported attachment.
     */
    OTHER(-1),

    /**
     * The attachment is an image.
     */
    IMAGE(0),

    /**
     * The attachment is a video.
     */
    VIDEO(1),

    /**
     * The attachment is a document.
     */
    DOCUMENT(2),

    /**
     * The attachment is an audio sample.
     */
    AUDIO(3);

    /**
     * Native code number for this constant. OTHER uses -1, not a missing value.
     */
    private final int mValue;

    CoreFormAttachmentType(int value) {
        mValue = value;
    }

    /**
     * Create an enumerable value from an underlying native value.
     * 
     * @param value native value for this enumerable
     * @return enumerable value
     */
    public static CoreFormAttachmentType fromValue(int value) {
        // Linear scan over the five constants. Unmatched numbers throw rather than falling back to
        // OTHER.
        CoreFormAttachmentType foundItem = null;
        for (CoreFormAttachmentType item : CoreFormAttachmentType.values()) {
            if (value == item.mValue) {
                foundItem = item;
                break;
            }
        }
        if (foundItem == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFormAttachmentType.values()");
        }
        return foundItem;
    }

    /**
     * Value that is passed to the native layer.
     * 
     * @return native value
     */
    public int getValue() {
        return mValue;
    }
}
