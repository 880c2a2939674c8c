/*
 * Maps native color type codes to constants; CoreColor.createFromHandle uses this to choose a
 * wrapper class.
 */
package com.sytenix.internal.jni;

public enum CoreColorType {
    UNKNOWN(-1),
    RGBCOLOR(0);

    private final int mValue;

    CoreColorType(int coreValue) {
        mValue = coreValue;
    }

    /**
     * Returns the first constant whose code matches. A code such as 1 matches nothing and throws
     * UnsupportedOperationException.
     */
    public static CoreColorType fromValue(int value) {
        CoreColorType enumValue = null;
        for ( CoreColorType en : CoreColorType.values()) {
            if ( value == en.mValue) {
                enumValue = en;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException( "Value " + value +
                " not found in CoreColorType.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
