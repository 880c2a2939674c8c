package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCoordinateFormatter

/** Static utility class for formatting coordinates. */
object CoordinateFormatter {

  /**
   * Constructs a [Point] from the input [coordinates] formatted in the United States National
   * Grid (USNG) format and the [spatialReference] for the resulting point. Returns null if the
   * [coordinates] are not a valid formatted string value.
   */
  fun fromUsngOrNull(coordinates: String, spatialReference: SpatialReference?): Point? {
    // Any Throwable from parsing or conversion becomes null, so a caller cannot tell a malformed
    // string from any other failure in the core call. A null spatialReference is passed on as a
    // null core reference.
    return try {
      Point.Factory.convertToPublic(CoreCoordinateFormatter.fromUSNG(coordinates, spatialReference?.coreSpatialReference))
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Constructs a [Point] from the input [coordinates] formatted as the global area reference
   * system (GARS) format and the [spatialReference] for the resulting point. The [garsConversionMode]
   * controls how the point is computed from the string. Returns null if the [coordinates] are
   * not a valid formatted string value.
   */
  fun fromGarsOrNull(
    coordinates: String,
    spatialReference: SpatialReference?,
    garsConversionMode: GarsConversionMode
  ): Point? {
    // As in fromUsngOrNull, every failure, including a bad conversion mode for the string, is
    // reported as null.
    return try {
      Point.Factory.convertToPublic(
        CoreCoordinateFormatter.fromGARS(
          coordinates,
          spatialReference?.coreSpatialReference,
          garsConversionMode.coreGarsConversionMode
        )
      )
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Constructs a [Point] from the input [coordinates] formatted in the military grid reference
   * system (MGRS) format and the [spatialReference] for the resulting point. The [mgrsConversionMode]
   * controls how the point is computed from the string. Returns null if the [coordinates] are
   * not a valid formatted string value.
   */
  fun fromMgrsOrNull(
    coordinates: String,
    spatialReference: SpatialReference?,
    mgrsConversionMode: MgrsConversionMode
  ): Point? {
    // Every Throwable from the core parse becomes null.
    return try {
      Point.Factory.convertToPublic(
        CoreCoordinateFormatter.fromMGRS(
          coordinates,
          spatialReference?.coreSpatialReference,
          mgrsConversionMode.coreMgrsConversionMode
        )
      )

    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Constructs a [Point] from the input [coordinates] formatted in the geographic referencing
   * system (GeoRef) format and the [spatialReference] for the resulting point. Returns null
   * if the [coordinates] are not a valid formatted string value.
   */
  fun fromGeoRefOrNull(coordinates: String, spatialReference: SpatialReference?): Point? {
    // Every Throwable from the core parse becomes null.
    return try {
      Point.Factory.convertToPublic(
        CoreCoordinateFormatter.fromGeoRef(coordinates, spatialReference?.coreSpatialReference)
      )
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Constructs a [Point] from the input [coordinates] formatted in the Latitude Longitude format
   * and the [spatialReference] for the resulting point. Returns null if the [coordinates] is
   * not a valid formatted string.
   */
  fun fromLatitudeLongitudeOrNull(coordinates: String, spatialReference: SpatialReference?): Point? {
    // Every Throwable from the core parse becomes null.
    return try {
      Point.Factory.convertToPublic(
        CoreCoordinateFormatter.fromLatitudeLongitude(coordinates, spatialReference?.coreSpatialReference)
      )
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Constructs a [Point] from the input [coordinates] formatted in the universal transverse
   * mercator (UTM) format and [spatialReference] for the resulting point. The [utmConversionMode]
   * controls how the point is computed from the string. Returns null if the [coordinates]
   * are not a valid formatted string.
   */
  fun fromUtmOrNull(
    coordinates: String,
    spatialReference: SpatialReference?,
    utmConversionMode: UtmConversionMode
  ): Point? {
    // Every Throwable from the core parse becomes null.
    return try {
      Point.Factory.convertToPublic(CoreCoordinateFormatter.fromUTM(
        coordinates,
        spatialReference?.coreSpatialReference,
        utmConversionMode.coreUtmConversionMode
      ))
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the United States National Grid (USNG) format.
   * The [precision] controls the number of digits used for the result. The [addSpaces] parameter
   * controls whether spaces are added to the result. Returns the formatted string or null if the
   * [point] input is invalid.
   */
  fun toUsngOrNull(point: Point, precision: Int, addSpaces: Boolean): String? {
    // precision is not range-checked here. A value the core rejects by throwing comes back as
    // null, the same as an invalid point.
    return try {
      CoreCoordinateFormatter.toUSNG(point.corePoint, precision, addSpaces)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the global area reference system (GARS) format.
   * Returns the formatted string or null if the [point] input is invalid.
   */
  fun toGarsOrNull(point: Point): String? {
    // Any failure in the core conversion is reported as null.
    return try {
      CoreCoordinateFormatter.toGARS(point.corePoint)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the military grid reference system (MGRS)
   * format. The [mgrsConversionMode] controls how the string is computed from the point. The
   * [precision] controls the number of digits used in the result. The [addSpaces] parameter
   * controls whether spaces are added to the result. Returns the formatted string or null if the
   * [point] input is invalid.
   */
  fun toMgrsOrNull(
    point: Point,
    mgrsConversionMode: MgrsConversionMode,
    precision: Int,
    addSpaces: Boolean
  ): String? {
    // precision and the conversion mode go to the core unchecked. A rejection by throwing yields
    // null.
    return try {
      CoreCoordinateFormatter.toMGRS(point.corePoint, mgrsConversionMode.coreMgrsConversionMode, precision, addSpaces)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the geographic referencing system (GeoRef) format.
   * The [precision] controls the number of digits used in the result. Returns the formatted string
   * or null if the [point] input is invalid.
   */
  fun toGeoRefOrNull(point: Point, precision: Int): String? {
    // precision is not checked here. A core failure yields null.
    return try {
      CoreCoordinateFormatter.toGeoRef(point.corePoint, precision)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the latitude longitude format. The [format]
   * controls the format of the latitude longitude measurement. The [decimalPlaces] controls the
   * decimal places included in the result. Returns the formatted string or null if the [point]
   * input is invalid.
   */
  fun toLatitudeLongitudeOrNull(
    point: Point,
    format: LatitudeLongitudeFormat,
    decimalPlaces: Int
  ): String? {
    // decimalPlaces is not checked here. A core failure yields null.
    return try {
      CoreCoordinateFormatter.toLatitudeLongitude(point.corePoint, format.coreLatitudeLongitudeFormat, decimalPlaces)
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Converts the [point] to a formatted string in the universal transverse mercator (UTM) format.
   * The [utmConversionMode] controls the string output format of the representation.
   * If the [addSpaces] parameter is `true`, the returned string includes additional whitespace for
   * readability. Returns the formatted string or null if the [point] input is invalid.
   */
  fun toUtmOrNull(point: Point, utmConversionMode: UtmConversionMode, addSpaces: Boolean): String? {
    // Any failure in the core conversion is reported as null.
    return try {
      CoreCoordinateFormatter.toUTM(point.corePoint, utmConversionMode.coreUtmConversionMode, addSpaces)
    } catch (e: Throwable) {
      null
    }
  }
}
