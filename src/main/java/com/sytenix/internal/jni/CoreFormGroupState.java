package com.sytenix.internal.jni;

/**
 * The usage state of the group.
 */
public enum CoreFormGroupState {
    /**
     * The collapsed state of a group form element.
     */
    COLLAPSED(0),

    /**
     * The expanded state of a group form element.
     */
    EXPANDED(1);

    /**
     * Native code number: 0 is collapsed, 1 is expanded.
     */
    private final int mValue;

    CoreFormGroupState(int value) {
        mValue = value;
    }

    /**
     * Create an enumerable value from an underlying native value.
     * 
     * @param value native value for this enumerable
     * @return enumerable value
     */
    public static CoreFormGroupState fromValue(int value) {
        // Any number other than 0 or 1 throws UnsupportedOperationException.
        CoreFormGroupState foundItem = null;
        for (CoreFormGroupState item : CoreFormGroupState.values()) {
            if (value == item.mValue) {
                foundItem = item;
                break;
            }
        }
        if (foundItem == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFormGroupState.values()");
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
