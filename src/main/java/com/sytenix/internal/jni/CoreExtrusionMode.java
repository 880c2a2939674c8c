/*
 * Maps extrusion modes to the integer codes 0 to 4 used across the native boundary, converting in
 * both directions.
 */
package com.sytenix.internal.jni;

public enum CoreExtrusionMode {
    NONE(0),
    MINIMUM(1),
    MAXIMUM(2),
    ABSOLUTEHEIGHT(3),
    BASEHEIGHT(4);

    private final int mValue;

    CoreExtrusionMode(int value) {
        this.mValue = value;
    }

    /**
     * Scans the constants in order; for example 3 returns ABSOLUTEHEIGHT, while an unknown code
     * such as 5 throws UnsupportedOperationException instead of returning null.
     */
    public static CoreExtrusionMode fromValue(int value) {
        CoreExtrusionMode e = null;
        for (CoreExtrusionMode existingEnum : CoreExtrusionMode.values()) {
            if (value == existingEnum.getValue()) {
                e = existingEnum;
                break;
            }
        }
        if (e == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreExtrusionMode.values()");
        }
        return e;
    }

    public int getValue() {
        return mValue;
    }
}
