/*
 * Maps each CoreDateTimeFormat value to a DateTimeFormatter and uses it to render an Instant in
 * the device's default time zone. formatInstant first converts the instant to a LocalDateTime
 * through ZoneId.systemDefault(), so output depends on the device zone setting. It then formats
 * that LocalDateTime with the formatter property. That property builds fixed patterns for the two
 * time-only values and otherwise delegates to the matching PopupDateFormat's own formatter. The
 * when has no else branch, so it must cover every CoreDateTimeFormat value; a new value without a
 * branch here will not compile.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreDateTimeFormat
import com.sytenix.mapping.popup.PopupDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Formats the given instant using [CoreDateTimeFormat].
 */
internal fun CoreDateTimeFormat.formatInstant(instant: Instant) = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(formatter)

/**
 * Gets the [DateTimeFormatter] for a [CoreDateTimeFormat].
 */
internal val CoreDateTimeFormat.formatter: DateTimeFormatter get() {
    // The two time-only branches return straight from the getter, so appFormat only ever holds a
    // PopupDateFormat and only date or date-time cases reach the final return.
    val appFormat = when (this) {
        // Time-only formats.
        CoreDateTimeFormat.LONGTIME -> return DateTimeFormatter.ofPattern("HH:mm:ss")
        // HH means 24-hour hours, so 2:05:09 PM prints as 14:05 here and as 14:05:09 for LONGTIME.
        CoreDateTimeFormat.SHORTTIME -> return DateTimeFormatter.ofPattern("HH:mm")

        // Date-only formats.
        CoreDateTimeFormat.DAYSHORTMONTHYEAR -> PopupDateFormat.DayShortMonthYear
        CoreDateTimeFormat.LONGDATE -> PopupDateFormat.LongDate
        CoreDateTimeFormat.LONGMONTHDAYYEAR -> PopupDateFormat.LongMonthDayYear
        CoreDateTimeFormat.LONGMONTHYEAR -> PopupDateFormat.LongMonthYear
        CoreDateTimeFormat.SHORTDATE -> PopupDateFormat.ShortDate
        CoreDateTimeFormat.SHORTDATELE -> PopupDateFormat.ShortDateLe
        CoreDateTimeFormat.SHORTDATELELONGTIME ->  PopupDateFormat.ShortDateLeLongTime
        CoreDateTimeFormat.SHORTDATELELONGTIME24 -> PopupDateFormat.ShortDateLeLongTime24
        CoreDateTimeFormat.SHORTDATELESHORTTIME -> PopupDateFormat.ShortDateLeShortTime
        CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> PopupDateFormat.ShortDateLeShortTime24
        CoreDateTimeFormat.SHORTDATELONGTIME -> PopupDateFormat.ShortDateLongTime
        CoreDateTimeFormat.SHORTDATELONGTIME24 -> PopupDateFormat.ShortDateLongTime24
        CoreDateTimeFormat.SHORTDATESHORTTIME -> PopupDateFormat.ShortDateShortTime
        CoreDateTimeFormat.SHORTDATESHORTTIME24 -> PopupDateFormat.ShortDateShortTime24
        CoreDateTimeFormat.SHORTMONTHYEAR -> PopupDateFormat.ShortMonthYear
        CoreDateTimeFormat.YEAR -> PopupDateFormat.Year

        // DateTime formats.
        CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME -> PopupDateFormat.DayShortMonthYearLongTime
        CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24 -> PopupDateFormat.DayShortMonthYearLongTime24
        CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME -> PopupDateFormat.DayShortMonthYearShortTime
        CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24 -> PopupDateFormat.DayShortMonthYearShortTime24
        CoreDateTimeFormat.LONGDATELONGTIME -> PopupDateFormat.LongDateLongTime
        CoreDateTimeFormat.LONGDATELONGTIME24 -> PopupDateFormat.LongDateLongTime24
        CoreDateTimeFormat.LONGDATESHORTTIME -> PopupDateFormat.LongDateShortTime
        CoreDateTimeFormat.LONGDATESHORTTIME24 -> PopupDateFormat.LongDateShortTime24
        CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME -> PopupDateFormat.LongMonthDayYearLongTime
        CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24 -> PopupDateFormat.LongMonthDayYearLongTime24
        CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME -> PopupDateFormat.LongMonthDayYearShortTime
        CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24 -> PopupDateFormat.LongMonthDayYearShortTime24
    }
    // Date and date-time patterns come from PopupDateFormat.formatter, so changing a pattern there
    // changes output here too.
    return appFormat.formatter
}
