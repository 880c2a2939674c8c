package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicEllipseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters of a geodesic ellipse.
 */
public class GeodesicEllipseParameters(
  internal val coreGeodesicEllipseParameters: CoreGeodesicEllipseParameters
) {

  /**
   * A clockwise azimuth in degrees from geodesic north of the semi-axis defined by `semiAxis1Length`.
   */
  public var axisDirection: Double
    get() = coreGeodesicEllipseParameters.axisDirection
    set(value) {
      coreGeodesicEllipseParameters.axisDirection = value
    }

  // Cached public wrapper of the core angular unit
  private var _angularUnit: AngularUnit? = null

  /**
   * The angular unit of the `axisDirection` parameter.
   */
  public var angularUnit: AngularUnit
    get() {
      // The built wrapper is stored, and the setter replaces it, so reads return the last unit
      // assigned without converting again.
      return _angularUnit ?: AngularUnit.Factory.convertToPublic(coreGeodesicEllipseParameters.angularUnit)!!.also {
        _angularUnit = it
      }
    }
    set(value) {
      _angularUnit = value
      // protect alias and assign to core
      coreGeodesicEllipseParameters.apply {
        angularUnit = value.coreAngularUnit
      }
    }

  // Cached public wrapper of the core center point
  private var _center: Point? = null

  /**
   * The geographic center of the ellipse. Setting this to `null` will
   * clear the current center of the ellipse parameters. Default is `null`.
   */
  public var center: Point?
    get() {
      // No non-null assertion here: a missing core center yields null, and because the stored
      // value stays null the next read asks the core again.
      return _center ?: Point.Factory.convertToPublic(coreGeodesicEllipseParameters.center).also {
        _center = it
      }
    }
    set(value) {
      _center = value
      // protect alias and assign to core
      coreGeodesicEllipseParameters.run {
        // Assigning null clears the core center. As with apply above, the run receiver makes this
        // assignment target the core property.
        center = value?.corePoint
      }
    }

  /**
   * The [GeometryType] of the built ellipse.
   */
  public val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreGeodesicEllipseParameters.geometryType)

  // Cached public wrapper of the core linear unit
  private var _linearUnit: LinearUnit? = null

  /**
   * The linear unit of the `semiAxis1Length` and `semiAxis2Length` parameters. Default is meters.
   */
  public var linearUnit: LinearUnit
    get() {
      return _linearUnit ?: LinearUnit.Factory.convertToPublic(coreGeodesicEllipseParameters.linearUnit)!!.also {
        _linearUnit = it
      }
    }
    set(value) {
      _linearUnit = value
      // protect alias and assign to core
      coreGeodesicEllipseParameters.apply {
        linearUnit = value.coreLinearUnit
      }
    }

  /**
   * The maximum number of points to include in the densified geometry.
   */
  public var maxPointCount: Long
    get() = coreGeodesicEllipseParameters.maxPointCount
    set(value) {
      coreGeodesicEllipseParameters.maxPointCount = value
    }

  /**
   * The maximum segment length between points in the densified geometry.
   */
  public var maxSegmentLength: Double
    get() = coreGeodesicEllipseParameters.maxSegmentLength
    set(value) {
      coreGeodesicEllipseParameters.maxSegmentLength = value
    }

  /**
   * One of two semi-axes (non-negative) in the `linearUnit` providing the length of the semi-axis
   * perpendicular to the line running from geodesic north defined by the `axisDirection`  parameter.
   */
  public var semiAxis1Length: Double
    get() = coreGeodesicEllipseParameters.semiAxis1Length
    set(value) {
      coreGeodesicEllipseParameters.semiAxis1Length = value
    }

  /**
   * The second of two semi-axes (non-negative) in the `linearUnit` providing the length of the semi-axis
   * rotated clockwise along the line running from geodesic north as defined by the `axisDirection` parameter.
   * If the length of the `semiAxis2Length` is the same as the `semiAxis1Length` parameter, a circle will be formed.
   */
  public var semiAxis2Length: Double
    get() = coreGeodesicEllipseParameters.semiAxis2Length
    set(value) {
      coreGeodesicEllipseParameters.semiAxis2Length = value
    }

  /**
   * Null units are passed to the core as null. Defaults give a multipoint with at most 10 points
   * and zero-length semi-axes.
   */
  public constructor(
    axisDirection: Double = 0.0,
    angularUnit: AngularUnit? = AngularUnit.degrees,
    center: Point? = null,
    linearUnit: LinearUnit? = LinearUnit.meters,
    maxPointCount: Long = 10L,
    maxSegmentLength: Double = 0.0,
    geometryType: GeometryType = GeometryType.Multipoint,
    semiAxis1Length: Double = 0.0,
    semiAxis2Length: Double = 0.0
  ) : this(
    CoreGeodesicEllipseParameters(
      axisDirection, angularUnit?.coreAngularUnit, center?.corePoint, linearUnit?.coreLinearUnit,
      maxPointCount, maxSegmentLength, geometryType.coreGeometryType, semiAxis1Length, semiAxis2Length
    )
  ) {
    // Only the center is stored up front, so reading it returns the same Point passed in; the unit
    // wrappers are built on first read.
    _center = center
  }

  public companion object {
    /**
     * These three helpers differ only in geometry type. Every other field keeps the constructor
     * default: degrees, meters, 10 points and zero semi-axes.
     */
    public fun createForMultipoint(): GeodesicEllipseParameters =
      GeodesicEllipseParameters(geometryType = GeometryType.Multipoint)

    public fun createForPolyline(): GeodesicEllipseParameters =
      GeodesicEllipseParameters(geometryType = GeometryType.Polyline)

    public fun createForPolygon(): GeodesicEllipseParameters =
      GeodesicEllipseParameters(geometryType = GeometryType.Polygon)
  }

  /**
   * Wraps an existing core object through the primary constructor, so nothing is stored up front
   * and every wrapper is built on first read.
   */
  internal object Factory : WrappingFactory<CoreGeodesicEllipseParameters, GeodesicEllipseParameters>(
    ::GeodesicEllipseParameters
  )
}
