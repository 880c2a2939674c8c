package com.sytenix.internal.jni;

/**
 * Enumeration used to specify the color ramp type.
 */

public enum CorePresetColorRampType {
     /**
      * A value used when color ramp type is not needed.
      */
     NONE(-1),
    /**
     * Elevation coloring used with hillshade.
     */
    ELEVATION(0),
    /**
     * Elevation coloring intended for viewing without hillshade.
     */
     DEMSCREEN(1),
     /**
      * Grey color ramp, used to show light and dark areas when paired with hillshade.
      */
     DEMLIGHT(2);
    /**
     * NONE is -1, so each value is one less than its ordinal. For example, ELEVATION has ordinal 1
     * but value 0. Always convert through getValue and fromValue.
     */
    private final int mValue;

    CorePresetColorRampType(int value) {
        mValue = value;
    }

    /**
     * An unmatched int, for example -2 or 3, throws UnsupportedOperationException.
     */
    public static CorePresetColorRampType fromValue(int value) {
        CorePresetColorRampType enumVal = null;
        for (CorePresetColorRampType v : values()) {
            if (value == v.mValue) {
                enumVal = v;
                break;
            }
        }
        if (enumVal == null)
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CorePresetColorRampType.values()");
        return enumVal;
    }

    public int getValue() {
        return mValue;
    }
}
