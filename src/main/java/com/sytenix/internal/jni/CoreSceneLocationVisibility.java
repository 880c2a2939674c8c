/*
 * Maps where a scene location stands relative to the screen to the integers exchanged with native
 * code: five states numbered 0 to 4.
 */
package com.sytenix.internal.jni;

/**
 * Scene Location Visibility
 */
public enum CoreSceneLocationVisibility {

    /**
     * The location is visible on screen.
     */
    VISIBLE(0),
    HIDDENBYBASESURFACE(1),
    HIDDENBYEARTH(2),
    HIDDENBYELEVATION(3),
    /**
     * The location is not on the screen.
     */
    NOTONSCREEN(4);

    private final int mValue;

    private CoreSceneLocationVisibility(int value) {
        this.mValue = value;
    }

    /**
     * For example, 3 yields HIDDENBYELEVATION. Values outside 0 to 4 throw
     * UnsupportedOperationException rather than returning null.
     */
    public static CoreSceneLocationVisibility fromValue(int value) {
        CoreSceneLocationVisibility enumValue = null;
        for (CoreSceneLocationVisibility item : CoreSceneLocationVisibility.values()) {
            if (value == item.getValue()) {
                enumValue = item;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneLocationVisibility.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
