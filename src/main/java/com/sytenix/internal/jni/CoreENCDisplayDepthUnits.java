/*
 * Maps each depth unit to a fixed integer code, with fromValue turning a code back into its
 * constant.
 */
package com.sytenix.internal.jni;

public enum CoreENCDisplayDepthUnits {

    METERS(1),

    FEET(2),

    FATHOMS(3);

    private final int mValue;

    CoreENCDisplayDepthUnits(int value) {
        this.mValue = value;
    }

    /**
     * Scans every constant in turn, so a code with no match, such as 0 or 4, throws instead of
     * returning null.
     */
    public static CoreENCDisplayDepthUnits fromValue(int value) {
        for (CoreENCDisplayDepthUnits e : CoreENCDisplayDepthUnits.values()) {
            if (value == e.mValue) {
                return e;
            }
        }

        throw new UnsupportedOperationException("Value " + value +
                " not found in CoreENCDisplayDepthUnits.values()");
    }

    public int getValue() { return mValue; }
}
