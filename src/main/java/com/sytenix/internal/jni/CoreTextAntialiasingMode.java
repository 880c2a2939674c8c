package com.sytenix.internal.jni;

/**
 * Defines the text antialiasing modes that can be used when drawing text.
 */
public enum CoreTextAntialiasingMode {
    /**
     * fromValue and getValue convert through these codes, 0 to 2.
     */
    NONE(0),
    NORMAL(1),
    /**
     * Anti-aliasing is forced in text rendering.
     */
    FORCE(2);

    private final int mValue;

    CoreTextAntialiasingMode(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unmatched code throws UnsupportedOperationException; no default mode is returned.
     */
    public static CoreTextAntialiasingMode fromValue(int value) {
        for (CoreTextAntialiasingMode e : CoreTextAntialiasingMode.values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTextAntialiasingMode.values()");
    }
}
