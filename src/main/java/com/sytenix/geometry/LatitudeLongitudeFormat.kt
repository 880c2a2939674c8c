package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLatitudeLongitudeFormat

/**
 * Formats for displaying latitude and longitude values.
 */
public sealed class LatitudeLongitudeFormat(
  internal val coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat
) {
  /**
   * Decimal degrees.
   * Sample: `-124.071963° -10.785241°`.
   */
  public object DecimalDegrees : LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DECIMALDEGREES)

  /**
   * Degrees decimal minutes.
   * Sample: `-124°4.31778' -10°47.11446'`.
   */
  public object DegreesDecimalMinutes : LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES)

  /**
   * Degrees, minutes and seconds.
   * Sample: `-124°4'19.06" -10°47'6.86"`.
   */
  public object DegreesMinutesSeconds : LatitudeLongitudeFormat(CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS)

  /**
   * Factory for converting types between public and internal. In this case there is
   * no wrapper so we can just use the enum.
   */
  internal object Factory {

    /**
     * Converts a [CoreLatitudeLongitudeFormat] to a [LatitudeLongitudeFormat].
     *
     * @throws IllegalArgumentException if format could not be converted to a public type.
     */
    fun convertToPublic(coreLatitudeLongitudeFormat: CoreLatitudeLongitudeFormat): LatitudeLongitudeFormat {
      // Each core value maps to exactly one public object. Any core value without a branch here
      // throws IllegalArgumentException instead of falling back to a default, so a new subclass
      // needs its own branch.
      return when(coreLatitudeLongitudeFormat) {
        CoreLatitudeLongitudeFormat.DECIMALDEGREES -> DecimalDegrees
        CoreLatitudeLongitudeFormat.DEGREESDECIMALMINUTES -> DegreesDecimalMinutes
        CoreLatitudeLongitudeFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreLatitudeLongitudeFormat " +
            "enum value to public type."
        )
      }
    }
  }
}
