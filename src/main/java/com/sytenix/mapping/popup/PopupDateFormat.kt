package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupDateFormat
import java.time.format.DateTimeFormatter

/** The date format.*/
public sealed class PopupDateFormat(internal val corePopupDateFormat: CorePopupDateFormat, public val pattern: String) {

    /** A day, short month and (4-digit) year such as "27 Jul 2016". Pattern: "d MMM yyyy"  */
    public data object DayShortMonthYear : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEAR, "d MMM yyyy")

    /** A day, short month, (4-digit) year and long time such as "27 Jul 2016 06:19:21 PM". Pattern "d MMM yyyy hh:mm:ss a"  */
    public data object DayShortMonthYearLongTime : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME, "d MMM yyyy hh:mm:ss a")

    /** A day, short month, (4-digit) year and long time such as "27 Jul 2016 18:19:21". Pattern "d MMM yyyy HH:mm:ss"  */
    public data object DayShortMonthYearLongTime24 : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME24, "d MMM yyyy HH:mm:ss")

    /** A day, short month, (4-digit) year and short time such as "27 Jul 2016 06:19 PM". Pattern "d MMM yyyy hh:mm a"  */
    public data object DayShortMonthYearShortTime : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME, "d MMM yyyy hh:mm a")

    /** A day, short month, (4-digit) year and short time such as "27 Jul 2016 18:19". Pattern "d MMM yyyy HH:mm"  */
    public data object DayShortMonthYearShortTime24 : PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME24, "d MMM yyyy HH:mm")

    /** A long date including the name of the day of the week such as "Monday, July 27, 2015". Pattern "EEEE, MMMM d, yyyy"  */
    public data object LongDate : PopupDateFormat(CorePopupDateFormat.LONGDATE, "EEEE, MMMM d, yyyy")

    /** A long date including the name of the day of the week and long time such as "Monday, July 27, 2015 06:19:21 PM". Pattern "EEEE, MMMM d, yyyy hh:mm:ss a"  */
    public data object LongDateLongTime : PopupDateFormat(CorePopupDateFormat.LONGDATELONGTIME, "EEEE, MMMM d, yyyy hh:mm:ss a")

    /** A long date including the name of the day of the week and long time such as "Monday, July 27, 2015 18:19:21". Pattern "EEEE, MMMM d, yyyy HH:mm:ss"  */
    public data object LongDateLongTime24 : PopupDateFormat(CorePopupDateFormat.LONGDATELONGTIME24, "EEEE, MMMM d, yyyy HH:mm:ss")

    /** A long date including the name of the day of the week and short time such as "Monday, July 27, 2015 06:19 PM". Pattern "EEEE, MMMM d, yyyy hh:mm a"  */
    public data object LongDateShortTime : PopupDateFormat(CorePopupDateFormat.LONGDATESHORTTIME, "EEEE, MMMM d, yyyy hh:mm a")

    /** A long date including the name of the day of the week and short time such as "Monday, July 27, 2015 18:19". Pattern "EEEE, MMMM d, yyyy HH:mm"  */
    public data object LongDateShortTime24 : PopupDateFormat(CorePopupDateFormat.LONGDATESHORTTIME24, "EEEE, MMMM d, yyyy HH:mm")

    /** A long date and (4-digit) year such as "July 27, 2016". Pattern "MMMM d, yyyy"  */
    public data object LongMonthDayYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEAR, "MMMM d, yyyy")

    /** A long date, (4-digit) year and long time such as "July 27 2016 06:19:21 PM". Pattern "MMMM d yyyy hh:mm:ss a"  */
    public data object LongMonthDayYearLongTime : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME, "MMMM d yyyy hh:mm:ss a")

    /** A long date, (4-digit) year and long time such as "July 27 2016 18:19:21". Pattern "MMMM d yyyy HH:mm:ss"  */
    public data object LongMonthDayYearLongTime24 : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME24, "MMMM d yyyy HH:mm:ss")

    /** A long date, (4-digit) year and short time such as "July 27 2016 06:19 PM". Pattern "MMMM d yyyy hh:mm a"  */
    public data object LongMonthDayYearShortTime : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME, "MMMM d yyyy hh:mm a")

    /** A long date, (4-digit) year and short time such as "July 27 2016 18:19". Pattern "MMMM d yyyy HH:mm"  */
    public data object LongMonthDayYearShortTime24 : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME24, "MMMM d yyyy HH:mm")

    /** A long month and (4-digit) year such as "July 2016". Pattern "MMMM yyyy"  */
    public data object LongMonthYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHYEAR, "MMMM yyyy")

    /** A short date such as "07/27/2015". Pattern "MM/dd/yyyy"  */
    public data object ShortDate : PopupDateFormat(CorePopupDateFormat.SHORTDATE, "MM/dd/yyyy")

    /** A short date with the day first such as "27/07/2015". Pattern "dd/MM/yyyy"  */
    public data object ShortDateLe : PopupDateFormat(CorePopupDateFormat.SHORTDATELE, "dd/MM/yyyy")

    /** A short date with the day first and long time such as "27/07/2015 06:19:21 PM". Pattern "dd/MM/yyyy hh:mm:ss a"  */
    public data object ShortDateLeLongTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME, "dd/MM/yyyy hh:mm:ss a")

    /** A short date with the day first and long time such as "27/07/2015 18:19:21". Pattern "dd/MM/yyyy HH:mm:ss"  */
    public data object ShortDateLeLongTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME24, "dd/MM/yyyy HH:mm:ss")

    /** A short date with the day first and short time such as "27/07/2015 06:19 PM". Pattern "dd/MM/yyyy hh:mm a"  */
    public data object ShortDateLeShortTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME, "dd/MM/yyyy hh:mm a")

    /** A short date with the day first and short time such as "27/07/2015 18:19". Pattern "dd/MM/yyyy HH:mm"  */
    public data object ShortDateLeShortTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME24, "dd/MM/yyyy HH:mm")

    /** A short date and long time such as "07/27/2016 06:19:21 PM". Pattern "MM/dd/yyyy hh:mm:ss a"  */
    public data object ShortDateLongTime : PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME, "MM/dd/yyyy hh:mm:ss a")

    /** A short date and long time such as "07/27/2016 18:19:21". Pattern "MM/dd/yyyy HH:mm:ss"  */
    public data object ShortDateLongTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME24, "MM/dd/yyyy HH:mm:ss")

    /** A short date and short time such as "07/27/2016 06:19 PM". Pattern "MM/dd/yyyy hh:mm a"  */
    public data object ShortDateShortTime : PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME, "MM/dd/yyyy hh:mm a")

    /** A short date and short time such as "07/27/2016 18:19". Pattern "MM/dd/yyyy HH:mm"  */
    public data object ShortDateShortTime24 : PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME24, "MM/dd/yyyy HH:mm")

    /** A short month and (4-digit) year such as "Jul 2016". Pattern "MMM yyyy"  */
    public data object ShortMonthYear : PopupDateFormat(CorePopupDateFormat.SHORTMONTHYEAR, "MMM yyyy")

    /** The format is not supported. */
    public data object Unknown : PopupDateFormat(CorePopupDateFormat.UNKNOWN, "")

    /** A (4-digit ) year such as "2016". Pattern "yyyy"  */
    public data object Year : PopupDateFormat(CorePopupDateFormat.YEAR, "yyyy")

    /** A [DateTimeFormatter] containing the pattern for this [PopupDateFormat] */
    public val formatter: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(pattern)

    /**
     * Converts core values to public objects; public code reads the core value from the
     * corePopupDateFormat property of each object.
     */
    internal object Factory {

        // Returns the singleton whose corePopupDateFormat equals the argument, so converting an
        // object's core value gives back that same object. The formatter getter compiles the
        // returned pattern again on every read.
        fun convertToPublic(corePopupDateFormat: CorePopupDateFormat): PopupDateFormat {
            // This when has no else branch, unlike the attachment converters, so it must list
            // every CorePopupDateFormat value. A new core value then fails to compile here rather
            // than throwing at run time.
            return when (corePopupDateFormat) {
                // Each arm matches one distinct constant, so the order of the arms has no effect.
                CorePopupDateFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                CorePopupDateFormat.LONGDATE -> LongDate
                CorePopupDateFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                // formatter calls ofPattern without a locale, so the month names in the MMM and
                // MMMM patterns come from the default locale.
                CorePopupDateFormat.LONGMONTHYEAR -> LongMonthYear
                CorePopupDateFormat.SHORTDATE -> ShortDate
                // Le variants put the day first: 27 July 2015 gives 27/07/2015 here, but
                // 07/27/2015 for ShortDate.
                CorePopupDateFormat.SHORTDATELE -> ShortDateLe
                CorePopupDateFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                CorePopupDateFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                CorePopupDateFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CorePopupDateFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                CorePopupDateFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CorePopupDateFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                CorePopupDateFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                CorePopupDateFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                CorePopupDateFormat.SHORTMONTHYEAR -> ShortMonthYear
                CorePopupDateFormat.YEAR -> Year
                // Each 24 variant uses HH, an hour from 0 to 23. Its twin uses hh with the a
                // marker, so 18:19:21 prints as 06:19:21 PM.
                CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME -> DayShortMonthYearLongTime
                CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME24 -> DayShortMonthYearLongTime24
                CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME -> DayShortMonthYearShortTime
                CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME24 -> DayShortMonthYearShortTime24
                CorePopupDateFormat.LONGDATELONGTIME -> LongDateLongTime
                CorePopupDateFormat.LONGDATELONGTIME24 -> LongDateLongTime24
                CorePopupDateFormat.LONGDATESHORTTIME -> LongDateShortTime
                CorePopupDateFormat.LONGDATESHORTTIME24 -> LongDateShortTime24
                CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME -> LongMonthDayYearLongTime
                CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME24 -> LongMonthDayYearLongTime24
                CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME -> LongMonthDayYearShortTime
                CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME24 -> LongMonthDayYearShortTime24
                // UNKNOWN is mapped rather than rejected, so an unsupported core format reaches
                // callers as Unknown with an empty pattern. Check for it before using formatter.
                CorePopupDateFormat.UNKNOWN -> Unknown
            }
        }
    }
}
