package com.sytenix.internal.jni;

/**
 * Codes follow alphabetical order, not unit size: MILLISECONDS is 4 while DAYS is 1, so codes
 * cannot rank durations.
 */
public enum CoreTimeUnit {
    //! Unknown or unrecognized
    UNKNOWN(-1),
    //! Records a duration in centuries unit of time
    CENTURIES(0),
    //! Records a duration in days unit of time
    DAYS(1),
    //! Records a duration in decades unit of time
    DECADES(2),
    //! Records a duration in hours unit of time
    HOURS(3),
    //! Records a duration in milliseconds unit of time
    MILLISECONDS(4),
    //! Records a duration in minutes unit of time
    MINUTES(5),
    //! Records a duration in months unit of time
    MONTHS(6),
    //! Records a duration in seconds unit of time
    SECONDS(7),
    //! Records a duration in weeks unit of time
    WEEKS(8),
    //! Records a duration in years unit of time
    YEARS(9);

    private int mValue;

    CoreTimeUnit(int value) {
        mValue = value;
    }

    /**
     * This integer is what native calls receive.
     */
    public int getValue() {
        return mValue;
    }

    /**
     * Codes outside -1 to 9 throw UnsupportedOperationException; only -1 maps to UNKNOWN.
     */
    public static CoreTimeUnit fromValue(int value) {
        CoreTimeUnit result = null;

        for (CoreTimeUnit item : CoreTimeUnit.values()) {
            if (value == item.mValue) {
                result = item;
                break;
            }
        }

        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreTimeUnit.values()");
        }

        return result;
    }
}
