package com.sytenix.internal.jni;

/**
 * Determines which destination table rows are used.
 */
public enum CoreDestinationTableRowFilter {
    /**
     * ALL is code 0 and RELATEDONLY is code 1. Both must match the native codes.
     */
    ALL (0),
    RELATEDONLY (1);

    private final int mValue;

    CoreDestinationTableRowFilter(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreDestinationTableRowFilter corresponding to the specified integer
     * value, or throws UnsupportedOperationException if the value has no corresponding CoreDestinationTableRowFilter.
     *
     * @param value The integer value of a CoreDestinationTableRowFilter.
     * @return A CoreDestinationTableRowFilter value.
     */
    public static CoreDestinationTableRowFilter fromValue(int value) {
        CoreDestinationTableRowFilter foundEnum = null;

        for (CoreDestinationTableRowFilter e : CoreDestinationTableRowFilter.values()) {
            if (value == e.mValue) {
                foundEnum = e;
                break;
            }
        }

        // Unknown codes throw rather than falling back to ALL.
        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationTableRowFilter.values()");
        }
        return foundEnum;
    }

    /**
     * Returns the integer value of the CoreDestinationTableRowFilter.
     *
     * @return The integer value of the CoreDestinationTableRowFilter.
     */
    public int getValue() {
        return mValue;
    }
}
