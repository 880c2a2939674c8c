/*
 * Maps each native label expression type to the int the native layer uses, numbered from 1.
 * fromValue scans values() for the matching int and throws UnsupportedOperationException when none
 * matches, so 0 or 4 fails while 3 gives WEBMAPLABELEXPRESSION. getValue converts in the other
 * direction.
 */
package com.sytenix.internal.jni;

public enum CoreLabelExpressionType {
    ARCADELABELEXPRESSION(1),
    SIMPLELABELEXPRESSION(2),
    WEBMAPLABELEXPRESSION(3);

    private final int mValue;

    CoreLabelExpressionType(int value) {
        mValue = value;
    }

    public static CoreLabelExpressionType fromValue(int rawValue) {
        CoreLabelExpressionType[] values = CoreLabelExpressionType.values();
        CoreLabelExpressionType match = null;
        for (CoreLabelExpressionType value : values) {
            if (rawValue == value.mValue) {
                match = value;
                break;
            }
        }

        if (match != null) {
            return match;
        } else {
            throw new java.lang.UnsupportedOperationException("Value " + rawValue + " not found in CoreLabelExpressionType.values()");
        }
    }

    public int getValue() {
        return mValue;
    }
}
