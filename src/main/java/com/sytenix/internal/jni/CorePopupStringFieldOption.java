package com.sytenix.internal.jni;

/**
 * A string field option for a popup element. This option can impact the visual display.
 *
 */
public enum CorePopupStringFieldOption
{
    /**
     * Uninitialized or unknown.
     */
    UNKNOWN(-1),

    /**
     * A single line of text (no line breaks).
     */
    SINGLELINE(0),

    /**
     * Multiple lines of text.
     */
    MULTILINE(1),

    /**
     * Rich text.
     */
    RICHTEXT(2);

    private final int mValue;
    CorePopupStringFieldOption(int rawValue) { mValue = rawValue; }
    /**
     * Maps a raw native value to its constant by a linear scan. Any value not listed, including
     * one outside -1..2, throws instead of becoming UNKNOWN.
     */
    public static CorePopupStringFieldOption fromValue(int rawValue) {
        for (CorePopupStringFieldOption value : CorePopupStringFieldOption.values()) {
            if (rawValue == value.mValue) {
                return value;
            }
        }
        throw new UnsupportedOperationException("Value "+rawValue+ " not found in CorePopupStringFieldOption.values()");
    }
    public int getValue() { return mValue; }
}
