package com.sytenix.internal.jni;

/**
 * The codes 0 to 2 must equal the native codes. Lookup uses mValue and not the ordinal.
 */
public enum CoreDestinationStatus {
    NOTREACHED (0),
    APPROACHING (1),
    REACHED (2);

    private final int mValue;

    CoreDestinationStatus(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreDestinationStatus corresponding to the specified integer
     * value, or throws UnsupportedOperationException if the value has no corresponding CoreDestinationStatus.
     *
     * @param value The integer value of a CoreDestinationStatus.
     * @return A CoreDestinationStatus value.
     */
    public static CoreDestinationStatus fromValue(int value) {
        // Any other code throws UnsupportedOperationException, so null is never returned.
        CoreDestinationStatus foundEnum = null;

        for (CoreDestinationStatus e : CoreDestinationStatus.values()) {
            if (value == e.mValue) {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreDestinationStatus.values()");
        }
        return foundEnum;
    }

    /**
     * Returns the integer value of the CoreDestinationStatus.
     *
     * @return The integer value of the CoreDestinationStatus.
     */
    public int getValue() {
        return mValue;
    }
}
