/*
 * Maps each chart image style to the integer code passed to and from native code, and turns a code
 * back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreChartImageStyle {

    // Neutral style.
    NEUTRAL(0),

    // Light style.
    LIGHT(1),

    // Dark style.
    DARK(2),
    ;

    private final int mValue;

    CoreChartImageStyle(int value) {
        mValue = value;
    }

    /**
     * Scans values() in order for a matching code; an unmatched code such as 3 throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreChartImageStyle fromValue(int value) {
        CoreChartImageStyle swigEnum = null;
        for (CoreChartImageStyle e : CoreChartImageStyle.values()) {
            if (value == e.getValue()) {
                swigEnum = e;
                break;
            }
        }
        if (null == swigEnum) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreChartImageStyle.values()");
        }
        // Return that enum.
        return swigEnum;
    }

    public int getValue() {
        return mValue;
    }
}
