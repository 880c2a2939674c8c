package com.sytenix.internal.jni;

/**
 * mValue must equal the native integer code. Lookup uses mValue and not the ordinal, so reordering
 * the constants keeps each code.
 */
public enum CoreCurbApproach {
    EITHERSIDE(0),
    LEFTSIDE(1),
    RIGHTSIDE(2),
    NOUTURN(3),
    UNKNOWN(4);

    private final int mValue;

    CoreCurbApproach(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreCurbApproach corresponding to the specified integer
     * value, or throws UnsupportedOperationException if the value has no corresponding CoreCurbApproach.
     *
     * @param value The integer value of a CoreCurbApproach.
     * @return A CoreCurbApproach value.
     */
    public static CoreCurbApproach fromValue(int value) {
        // A code that matches no constant throws an exception, so callers never get null back.
        CoreCurbApproach foundEnum = null;

        for (CoreCurbApproach e : CoreCurbApproach.values()) {
            if (value == e.mValue) {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreCurbApproach.values()");
        }
        return foundEnum;
    }

    /**
     * Returns the integer value of the CoreCurbApproach.
     *
     * @return The integer value of the CoreCurbApproach.
     */
    public int getValue() {
        return mValue;
    }
}
