package com.sytenix

import com.sytenix.internal.jni.CoreDateTimeFormat

/**
 * Preset date time format types.
 * */
public sealed class DateTimeFormat(internal val coreDateTimeFormat: CoreDateTimeFormat) {
    /**
     * Date time format with a long month, a day, and a year.
     */
    public object LongMonthDayYear : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEAR)

    /**
     * Date time format with a day, a short month, and a year.
     */
    public object DayShortMonthYear : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEAR)

    /**
     * Date time format with a long month and a year.
     */
    public object LongMonthYear : DateTimeFormat(CoreDateTimeFormat.LONGMONTHYEAR)

    /**
     * Date time format with a short month and a year.
     */
    public object ShortMonthYear : DateTimeFormat(CoreDateTimeFormat.SHORTMONTHYEAR)

    /**
     * Date time format with a year.
     */
    public object Year : DateTimeFormat(CoreDateTimeFormat.YEAR)

    /**
     * Date time format with a short date.
     */
    public object ShortDate : DateTimeFormat(CoreDateTimeFormat.SHORTDATE)

    /**
     * Date time format with a short date in day-month-year order.
     */
    public object ShortDateLe : DateTimeFormat(CoreDateTimeFormat.SHORTDATELE)

    /**
     * Date time format with a long date.
     */
    public object LongDate : DateTimeFormat(CoreDateTimeFormat.LONGDATE)

    /**
     * Date time format with a short date and long time.
     */
    public object ShortDateLongTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME)

    /**
     * Date time format with a short date and long time in 24 hour format.
     */
    public object ShortDateLongTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME24)

    /**
     * Date time format with a short date and short time.
     */
    public object ShortDateShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME)

    /**
     * Date time format with a short date and short time in 24 hour format.
     */
    public object ShortDateShortTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME24)

    /**
     * Date time format with a short date in day-month-year order and long time.
     */
    public object ShortDateLeLongTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME)

    /**
     * Date time format with a short date in day-month-year order and long time in 24 hour format.
     */
    public object ShortDateLeLongTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME24)

    /**
     * Date time format with a short date in day-month-year order and short time.
     */
    public object ShortDateLeShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME)

    /**
     * Date time format with a short date in day-month-year order and short time in 24 hour format.
     */
    public object ShortDateLeShortTime24 : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME24)

    /**
     * Date time format with a long date and long time.
     */
    public object LongDateLongTime : DateTimeFormat(CoreDateTimeFormat.LONGDATELONGTIME)

    /**
     * Date time format with a long date and long time in 24 hour format.
     */
    public object LongDateLongTime24 : DateTimeFormat(CoreDateTimeFormat.LONGDATELONGTIME24)

    /**
     * Date time format with a long date and short time.
     */
    public object LongDateShortTime : DateTimeFormat(CoreDateTimeFormat.LONGDATESHORTTIME)

    /**
     * Date time format with a long date and short time in 24 hour format.
     */
    public object LongDateShortTime24 : DateTimeFormat(CoreDateTimeFormat.LONGDATESHORTTIME24)

    /**
     * Date time format with a long time.
     */
    public object LongTime : DateTimeFormat(CoreDateTimeFormat.LONGTIME)

    /**
     * Date time format with a short time.
     */
    public object ShortTime : DateTimeFormat(CoreDateTimeFormat.SHORTTIME)

    /**
     * Date time format with a day, short month, year, and long time.
     */
    public object DayShortMonthYearLongTime : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME)

    /**
     * Date time format with a day, short month, year, and long time in 24 hour format.
     */
    public object DayShortMonthYearLongTime24 : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24)

    /**
     * Date time format with a day, short month, year, and short time.
     */
    public object DayShortMonthYearShortTime : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME)

    /**
     * Date time format with a day, short month, year, and short time in 24 hour format.
     */
    public object DayShortMonthYearShortTime24 : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24)

    /**
     * Date time format with a long month, day, year, and long time.
     */
    public object LongMonthDayYearLongTime : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME)

    /**
     * Date time format with a long month, day, year, and long time in 24 hour format.
     */
    public object LongMonthDayYearLongTime24 : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24)

    /**
     * Date time format with a long month, day, year, and short time.
     */
    public object LongMonthDayYearShortTime : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME)

    /**
     * Date time format with a long month, day, year, and short time in 24 hour format.
     */
    public object LongMonthDayYearShortTime24 : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24)

    /**
     * Each sealed subclass is a singleton object, so results can be compared by identity. A new
     * format needs both a subclass and a branch here, or conversion throws.
     */
    internal object Factory {
        fun convertToPublic(coreDateTimeFormat: CoreDateTimeFormat): DateTimeFormat {
            // The when is not exhaustive over the core enum. Any core value without a branch
            // throws IllegalArgumentException rather than returning null.
            return when (coreDateTimeFormat) {
                // These formats are date-only, with no time part.
                CoreDateTimeFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                CoreDateTimeFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                CoreDateTimeFormat.LONGMONTHYEAR -> LongMonthYear
                CoreDateTimeFormat.SHORTMONTHYEAR -> ShortMonthYear
                CoreDateTimeFormat.YEAR -> Year
                CoreDateTimeFormat.SHORTDATE -> ShortDate
                // The "Le" suffix marks day-month-year order, as the subclass docs state.
                CoreDateTimeFormat.SHORTDATELE -> ShortDateLe
                CoreDateTimeFormat.LONGDATE -> LongDate
                // Short-date formats with a time come in pairs. The plain name is not 24-hour and
                // the "24" name is 24-hour, so each pair must map to the matching object.
                CoreDateTimeFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CoreDateTimeFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                CoreDateTimeFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                CoreDateTimeFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                // These are the day-month-year counterparts of the short-date-and-time pairs
                // above.
                CoreDateTimeFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                CoreDateTimeFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                CoreDateTimeFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                // Long-date formats with a time follow the same long/short time and 24-hour
                // pairing.
                CoreDateTimeFormat.LONGDATELONGTIME -> LongDateLongTime
                CoreDateTimeFormat.LONGDATELONGTIME24 -> LongDateLongTime24
                CoreDateTimeFormat.LONGDATESHORTTIME -> LongDateShortTime
                CoreDateTimeFormat.LONGDATESHORTTIME24 -> LongDateShortTime24
                // These formats are time-only, with no date part.
                CoreDateTimeFormat.LONGTIME -> LongTime
                CoreDateTimeFormat.SHORTTIME -> ShortTime
                // Day, short month and year, with a time. Each pair again differs only in the
                // 24-hour form.
                CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME -> DayShortMonthYearLongTime
                CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24 -> DayShortMonthYearLongTime24
                CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME -> DayShortMonthYearShortTime
                CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24 -> DayShortMonthYearShortTime24
                // Long month, day and year, with a time, in the same four variants as the group
                // above.
                CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME -> LongMonthDayYearLongTime
                CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24 -> LongMonthDayYearLongTime24
                CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME -> LongMonthDayYearShortTime
                CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24 -> LongMonthDayYearShortTime24
                else -> throw IllegalArgumentException("Could not convert internal CoreDateTimeFormat enum value to public type.")
            }
        }
    }
}
