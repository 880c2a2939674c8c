package com.sytenix.internal.jni;

/**
 * Identifies the format of a displayed date and time.
 */
public enum CoreDateTimeFormat {
    /**
     * The codes run from 0 to 29 in declaration order. Lookup goes through mValue, so each value
     * must match the native code, whatever the constant order.
     */
    DAYSHORTMONTHYEAR (0),
    LONGDATE (1),
    LONGMONTHDAYYEAR (2),
    LONGMONTHYEAR (3),
    SHORTDATE (4),
    SHORTDATELE (5),
    SHORTDATELELONGTIME (6),
    SHORTDATELELONGTIME24 (7),
    SHORTDATELESHORTTIME (8),
    SHORTDATELESHORTTIME24 (9),
    SHORTDATELONGTIME (10),
    SHORTDATELONGTIME24 (11),
    SHORTDATESHORTTIME (12),
    SHORTDATESHORTTIME24 (13),
    SHORTMONTHYEAR (14),
    YEAR (15),
    LONGTIME (16),
    SHORTTIME (17),
    DAYSHORTMONTHYEARLONGTIME (18),
    DAYSHORTMONTHYEARLONGTIME24 (19),
    DAYSHORTMONTHYEARSHORTTIME (20),
    DAYSHORTMONTHYEARSHORTTIME24 (21),
    LONGDATELONGTIME (22),
    LONGDATELONGTIME24 (23),
    LONGDATESHORTTIME (24),
    LONGDATESHORTTIME24 (25),
    LONGMONTHDAYYEARLONGTIME (26),
    LONGMONTHDAYYEARLONGTIME24 (27),
    LONGMONTHDAYYEARSHORTTIME (28),
    LONGMONTHDAYYEARSHORTTIME24 (29);

    private final int mValue;

    CoreDateTimeFormat(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreDateTimeFormat corresponding to the specified integer
     * value, or throws UnsupportedOperationException if the value has no corresponding CoreDateTimeFormat.
     *
     * @param value The integer value of a CoreDateTimeFormat.
     * @return A CoreDateTimeFormat value.
     */
    public static CoreDateTimeFormat fromValue(int value) {
        // Scans all 30 constants. Any code outside 0 to 29 throws UnsupportedOperationException.
        CoreDateTimeFormat foundEnum = null;

        for (CoreDateTimeFormat e : CoreDateTimeFormat.values()) {
            if (value == e.mValue) {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreDateTimeFormat.values()");
        }
        return foundEnum;
    }

    /**
     * Returns the integer value of the CoreDateTimeFormat.
     *
     * @return The integer value of the CoreDateTimeFormat.
     */
    public int getValue() {
        return mValue;
    }
}
