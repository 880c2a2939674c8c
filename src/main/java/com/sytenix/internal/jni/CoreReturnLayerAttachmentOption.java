package com.sytenix.internal.jni;

/**
 * Specifies how attachments are returned from the identify operation.
 * 
 */
public enum CoreReturnLayerAttachmentOption {

    /**
     * Attachments will not be returned.
     * 
     */
    NONE(0),

    /**
     * Attachments from all layers will be returned.
     * 
     */
    ALLLAYERS(1),

    /**
     * Attachments from read-only layers will be returned.
     * 
     */
    READONLYLAYERS(2),

    /**
     * Attachments from editable layers will be returned.
     * 
     */
    EDITABLELAYERS(3);

    CoreReturnLayerAttachmentOption(int value) {
        // Stored as the integer exchanged with native code; values 0 to 3 must stay unique, since
        // fromValue takes the first match.
        this.mValue = value;
    }

    /**
     * Get the CoreReturnLayerAttachmentOption enumeration value for the given integer value.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     *
     * @param value the integer value corresponding to the enumeration
     */
    public static CoreReturnLayerAttachmentOption fromValue(int value) {
        CoreReturnLayerAttachmentOption result = null;
        // Linear scan over the four constants; an unmatched integer throws
        // UnsupportedOperationException rather than returning null.
        for (CoreReturnLayerAttachmentOption enumValue : values()) {
            if (value == enumValue.mValue) {
                result = enumValue;
                break;
            }
        }
        if (result != null) {
            return result;
        } else {
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CoreReturnLayerAttachmentOption.values()");
        }
    }

    /**
     * Get the integer value that represents this enumeration value, which is used for serialization.
     * This should not be necessary in most cases. It is used for JNI marshalling.
     */
    public int getValue() {
        // Used when passing the option to native code, so it must match what fromValue accepts.
        return mValue;
    }

    private final int mValue;

}
