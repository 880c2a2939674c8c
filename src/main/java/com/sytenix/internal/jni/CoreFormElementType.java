package com.sytenix.internal.jni;

/**
 * The type of an element in the form.
 */
public enum CoreFormElementType {
    /**
     * Unsupported form element.
     */
    UNSUPPORTEDFORMELEMENT(-1),

    /**
     * A field form element.
     */
    FIELDFORMELEMENT(1),

    /**
     * A group form element.
     */
    GROUPFORMELEMENT(2),

    /**
     * An attachments form element.
     */
    ATTACHMENTSFORMELEMENT(3),

    /**
     * A text form element.
     */
    TEXTFORMELEMENT(4),

    /**
     * a utility associations form element.
     */
    UTILITYASSOCIATIONSFORMELEMENT(5);

    /**
     * Native code number. There is no 0, and UNSUPPORTEDFORMELEMENT is -1.
     */
    private final int mValue;

    CoreFormElementType(int value) {
        mValue = value;
    }

    /**
     * Create an enumerable value from an underlying native value.
     * 
     * @param value native value for this enumerable
     * @return enumerable value
     */
    public static CoreFormElementType fromValue(int value) {
        // Linear scan. Numbers with no constant throw UnsupportedOperationException. Only -1 maps
        // to UNSUPPORTEDFORMELEMENT, and any other unknown code throws.
        CoreFormElementType foundItem = null;
        for (CoreFormElementType item : CoreFormElementType.values()) {
            if (value == item.mValue) {
                foundItem = item;
                break;
            }
        }
        if (foundItem == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFormElementType.values()");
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
