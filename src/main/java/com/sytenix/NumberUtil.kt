package com.sytenix

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Provides convenience methods for handling numbers.
 */
internal object NumberUtil {

    /**
     * Determines if a given value is a number or not.
     */
    fun isNumeric(value: Any?): Boolean {
        when (value) {
            is Number -> return true
            is String -> try {
                value.toDouble()
                return true
            } catch (e: NumberFormatException) {
                return false
            }
        }
        return false
    }

    /**
     * Gets the integer number value of an object.
     */
    fun getIntegerValue(value: Any?): Int {
        // A Number is truncated toward zero, so 2.9 gives 2. A string must be an integer literal,
        // or toInt throws NumberFormatException ("2.5" throws). Null and other types give 0.
        when (value) {
            is Number -> return value.toInt()
            is String -> return value.toInt()
        }
        return 0
    }

    /**
     * Gets the long number value of an object.
     */
    fun getLongValue(value: Any?): Long {
        // Same rules as getIntegerValue, widened to Long; "2.5" throws and null gives 0L.
        when (value) {
            is Number -> return value.toLong()
            is String -> return value.toLong()
        }
        return 0L
    }

    /**
     * Gets the float number value of an object.
     */
    fun getFloatValue(value: Any?): Float {
        // A string is parsed by toFloat and throws on bad input; null and other types give 0f.
        when (value) {
            is Number -> return value.toFloat()
            is String -> return value.toFloat()
        }
        return 0f
    }

    /**
     * Gets the predominant double number value of an object.
     */
    fun getDoubleValue(value: Any?): Double {
        when (value) {
            is Number -> return value.toDouble()
            is String -> return value.toDouble()
        }
        return 0.0
    }

    /**
     * Checks whether two doubles are approximately equal within the given accepted tolerance.
     */
    fun approxEqual(d1: Double, d2: Double, tolerance: Double): Boolean {
        // check if both are NaN as the values are equal in that case
        if (d1.isNaN() && d2.isNaN()) return true
        // If only one side is NaN the difference is NaN and the comparison is false. Example:
        // (1.0, 1.05, 0.1) is true.
        return Math.abs(d1 - d2) <= tolerance
    }

    /**
     * This function format the number depending on the two different cases,
     * in one case the number is formatted as number of decimal places and in the second case it is formatted
     * as number of significant digits. However, significant digits is not a parameter in any of the formatter function
     * instead we use scientific notation to format the number into significant digits.
     */
    fun formatNumber(number: Double, precision: Int, usedAsDecimalPlaces: Boolean, useThousandsSeparator: Boolean): String {
        // BigDecimal(Double) throws NumberFormatException for infinite or NaN input, so these
        // return "Infinity" or "NaN" early.
        if (number.isInfinite() || number.isNaN()) {
            return number.toString()
        }
        return if (usedAsDecimalPlaces) {
            // The default-locale formatter sets the decimal and grouping symbols from the device
            // locale.
            with(NumberFormat.getInstance()) {
                roundingMode = RoundingMode.HALF_UP
                maximumFractionDigits = precision
                minimumFractionDigits = precision
                isGroupingUsed = useThousandsSeparator
                // BigDecimal holds the exact stored binary value, so HALF_UP rounds that value.
                // 2.675 is stored just below 2.675 and gives "2.67" at precision 2. -0.4 at
                // precision 0 formats as "-0", which is returned as "0".
                removeNegativeSignForZero(format(BigDecimal(number)))
            }
        } else {
            getSignificantNumber(number, precision, useThousandsSeparator)
        }
    }

    /**
     * This function formats the provided [number] based on [significantDigits]. The [useThousandsSeparator] parameter
     * specifies whether thousands grouping should be applied.
     * It first applies scientific notation to the number using the specified [significantDigits] and converts it to a
     * string. It then counts the number of digits after the decimal point in the scientific notation format.
     * A [NumberFormat] instance is created to format the number. The count of digits after the decimal point
     * is used to set the [maximumFractionDigits] and [minimumFractionDigits] properties of the [NumberFormat]
     * instance accordingly. The [useThousandsSeparator] parameter is assigned to the [isGroupingUsed] property of the
     * [NumberFormat] instance. The number is formatted using the [NumberFormat] instance and returned as a string.
     *
     *
     * @param number The number to be formatted.
     * @param significantDigits The number of significant digits to be used in the scientific notation format.
     * @param useThousandsSeparator Specifies whether grouping separators should be used.
     * @return The formatted number as a string.
     */
    private fun getSignificantNumber(number: Double, significantDigits: Int, useThousandsSeparator: Boolean): String {

        val numberFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
            isGroupingUsed = false
        }
        // Calculate the count of digits after the decimal point
        val countOfDigitsAfterDecimal: Int
        // Convert double value to string using scientific notation

        val scientificNotationString: String

        // Example at 3 digits: 12345.678 gives "1.23E4", then "12300" with 0 decimals. 0.00123456
        // gives "1.23E-3", then "0.00123" with 5 decimals. Rounding here is the DecimalFormat
        // default, HALF_EVEN.
        if (significantDigits > 0) {
            applyScientificNotation(numberFormat, significantDigits)
            val numberStringInScientificNotation = numberFormat.format(number)

            // BigDecimal parses the exponent form, including a leading minus, so toPlainString can
            // expand it.
            val number = BigDecimal(numberStringInScientificNotation)

            //convert the scientific notation to regular number plain string,
            // as to get correct number to calculate the decimal points after scientific notation.
            scientificNotationString = number.toPlainString()

            // split the number or Scientific notation number on decimal "."
            val splitString = scientificNotationString.split("\\.".toRegex(), limit = 2)

            // when the number is not a decimal number then there wil be only one element in the list else 2
            countOfDigitsAfterDecimal = if (splitString.size == 2) {
                // Zeros dropped by the scientific pattern are never counted: 12000 gives "12000"
                // and 0 decimals.
                splitString[1].length
            } else {
                0
            }
        } else {
            // With zero or negative significant digits the number is rounded to a whole value
            // under HALF_EVEN: 12.7 gives "13" and 12.5 gives "12".
            numberFormat.apply {
                maximumFractionDigits = 0
                minimumFractionDigits = 0
            }
            scientificNotationString = numberFormat.format(number)
            countOfDigitsAfterDecimal = 0
        }

        // This formatter uses the default locale, so only the final string is localized.
        with(NumberFormat.getInstance()) {
            minimumFractionDigits = countOfDigitsAfterDecimal
            maximumFractionDigits = countOfDigitsAfterDecimal
            // decide whether the output is grouped
            isGroupingUsed = useThousandsSeparator

            // Parsing back to Double keeps the rounded value, and the fixed fraction count stops
            // the formatter from adding or dropping digits.
            val finalNumber = format(scientificNotationString.toDouble())
            return removeNegativeSignForZero(finalNumber)
        }
    }

    /**
     * Applies scientific notation to a number format so that it formats to the given significant digits
     */
    private fun applyScientificNotation(numberFormat: NumberFormat, significantDigits: Int) {
        numberFormat.apply {
            // applyPattern below resets these limits for a DecimalFormat, so they only hold for
            // other NumberFormat types.
            maximumIntegerDigits = 1
            minimumIntegerDigits = 1
            // Called only with significantDigits > 0, so the repeat count is never negative. 3
            // gives "#.##E0": one integer digit and up to two fraction digits.
            if (this is DecimalFormat) applyPattern("#.${"#".repeat(significantDigits - 1)}E0")
        }
    }

    /**
     * If the string is -0 then extract it as 0 from it
     */
    private fun removeNegativeSignForZero(formattedNumber: String): String {
        // Only the exact string "-0" is changed.
        return if (formattedNumber == "-0") {
            "0"
        } else formattedNumber
    }
}
