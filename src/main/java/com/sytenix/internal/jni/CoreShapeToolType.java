/*
 * Lists the shapes a shape tool can draw, each tied to the integer code shared with native code.
 */
package com.sytenix.internal.jni;

public enum CoreShapeToolType {
    ARROW(0),
    ELLIPSE(1),
    RECTANGLE(2),
    TRIANGLE(3);

    private final int mValue;

    private CoreShapeToolType(int n) {
        mValue = n;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Scans values() for the matching code; any code outside 0 to 3 throws
     * UnsupportedOperationException.
     */
    public static CoreShapeToolType fromValue(int value) {
        CoreShapeToolType result = null;
        for (CoreShapeToolType t : values()) {
            if (value == t.getValue()) {
                result = t;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreShapeToolType.values()");
        }
        return result;
    }
}
