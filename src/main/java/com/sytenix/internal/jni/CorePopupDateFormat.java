/*
 * Maps native integer codes for popup date formats to enum constants and back; the codes run from
 * -1 up to 27, and each one belongs to exactly one constant.
 */
package com.sytenix.internal.jni;

public enum CorePopupDateFormat {
    /**
     * UNKNOWN carries -1, so the named formats fill the contiguous range 0 to 27.
     */
    UNKNOWN (-1),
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
    DAYSHORTMONTHYEARLONGTIME (16),
    DAYSHORTMONTHYEARLONGTIME24 (17),
    DAYSHORTMONTHYEARSHORTTIME (18),
    DAYSHORTMONTHYEARSHORTTIME24 (19),
    LONGDATELONGTIME (20),
    LONGDATELONGTIME24 (21),
    LONGDATESHORTTIME (22),
    LONGDATESHORTTIME24 (23),
    LONGMONTHDAYYEARLONGTIME (24),
    LONGMONTHDAYYEARLONGTIME24 (25),
    LONGMONTHDAYYEARSHORTTIME (26),
    LONGMONTHDAYYEARSHORTTIME24 (27);

    private final int mValue;

    private CorePopupDateFormat(int value) {
        mValue = value;
    }

    /**
     * Linear scan of the 29 constants: fromValue(-1) returns UNKNOWN rather than failing, but 28
     * throws UnsupportedOperationException.
     */
    public static CorePopupDateFormat fromValue(int value) {
        CorePopupDateFormat value1 = null;
        for (CorePopupDateFormat t : CorePopupDateFormat.values()) {
            if (value == t.getValue()) {
                value1 = t;
                break;
            }
        }

        if (value1 == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePopupDateFormat.values()");
        }

        return value1;
    }

    /**
     * Returns the native code, the inverse of fromValue.
     */
    public int getValue() {
        return mValue;
    }
    
}
