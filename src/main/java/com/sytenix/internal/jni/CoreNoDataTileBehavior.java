/*
 * Maps native integer codes to CoreNoDataTileBehavior constants and back; getValue gives the code
 * and fromValue reverses it.
 */
package com.sytenix.internal.jni;

public enum CoreNoDataTileBehavior {

    UNKNOWN(-1),
    UPSAMPLE(0),
    BLANK(1),
    SHOW(2);


    private final int mValue;

    CoreNoDataTileBehavior(int value) {
        this.mValue = value;
    }

    public static CoreNoDataTileBehavior fromValue(int value) {
        CoreNoDataTileBehavior enumValue = null;
        CoreNoDataTileBehavior[] values = CoreNoDataTileBehavior.values();

        for (CoreNoDataTileBehavior i : values) {
            if (value == i.getValue()) {
                enumValue = i;
                break;
            }
        }

        // A code matching no constant, such as 3, throws here rather than falling back to UNKNOWN,
        // which only matches -1.
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreNoDataTileBehavior.values()");
        }

        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

}
