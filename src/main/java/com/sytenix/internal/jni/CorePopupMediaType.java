package com.sytenix.internal.jni;

/**
 * A media type for a popup element.
 *
 */
public enum CorePopupMediaType
{
    /**
     * Uninitialized or unknown.
     */
    UNKNOWN(-1),

    /**
     * An image.
     */
    IMAGE(0),

    /**
     * A bar chart.
     */
    BARCHART(1),

    /**
     * A column chart.
     */
    COLUMNCHART(2),

    /**
     * A line chart.
     */
    LINECHART(3),

    /**
     * A pie chart.
     */
    PIECHART(4);

    private final int mValue;
    CorePopupMediaType(int rawValue) { mValue = rawValue; }
    /**
     * Maps a raw native value to its constant by a linear scan. Any value not listed here,
     * including one outside -1..4, throws instead of becoming UNKNOWN.
     */
    public static CorePopupMediaType fromValue(int rawValue) {
        for (CorePopupMediaType value : CorePopupMediaType.values()) {
            if (rawValue == value.mValue) {
                return value;
            }
        }
        throw new UnsupportedOperationException("Value "+rawValue+ " not found in CorePopupMediaType.values()");
    }
    public int getValue() { return mValue; }
}
