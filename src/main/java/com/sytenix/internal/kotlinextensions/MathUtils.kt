/*
 * Numeric helpers for a tolerant comparison and for converting between dp and pixels.
 */
package com.sytenix.internal.kotlinextensions

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.abs

/** less than or equal to */
internal infix fun Double.lte(other: Double) = this < other || abs(this - other) < Math.ulp(other)

/**
 * toInt truncates, so 1.3 dp at density 2.0 gives 2.6 and then 2 px.
 */
internal fun dpToPixels(valueDp: Double, displayMetrics: DisplayMetrics): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    valueDp.toFloat(),
    displayMetrics
).toInt()

internal fun Double.filterNaN() =  if (isNaN()) 0.0 else this

/**
 * The division happens in Float before widening, so 3 px at density 2 gives 1.5.
 */
internal fun pixelsToDp(valuePx: Int, density: Float) = (valuePx / density).toDouble()
