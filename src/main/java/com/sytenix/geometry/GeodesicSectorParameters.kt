package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeodesicSectorParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the parameters of a geodesic sector. Each property has a default value when created
 * through the companion factory methods.
 */
public class GeodesicSectorParameters(
    internal val coreGeodesicSectorParameters: CoreGeodesicSectorParameters
) {

    // Cached public wrappers, filled from the core object on first access.
    private lateinit var _angularUnit: AngularUnit
    private lateinit var _linearUnit: LinearUnit
    /**
     * Null here means either not read yet or no center, so a null center is fetched from the core
     * object again on every read.
     */
    private var _center: Point? = null

    /**
     * The unit of angle in which the interior angle of the sector is defined. This is also the unit
     * of the center angle. The default angular unit is AngularUnit.Degrees.
     */
    public var angularUnit: AngularUnit
        get() {
            // The unit is converted from the core object only on the first read and cached. A unit
            // changed later on the same core object through another wrapper is not seen here.
            if (!::_angularUnit.isInitialized) {
                // The !! throws if the conversion yields null, so a missing angular unit fails on
                // the first read instead of returning null.
                _angularUnit = AngularUnit.Factory.convertToPublic(coreGeodesicSectorParameters.angularUnit)!!
            }
            return _angularUnit
        }
        set(value) {
            // The cache is written before the core object, so the getter returns this same
            // instance and never converts again.
            _angularUnit = value
            coreGeodesicSectorParameters.angularUnit = _angularUnit.coreAngularUnit
        }

    /**
     * The direction at which the major and minor axes are oriented. The default axis
     * direction is 0.0.
     */
    public var axisDirection: Double
        get() = coreGeodesicSectorParameters.axisDirection
        set(value) {
            coreGeodesicSectorParameters.axisDirection = value
        }

    /**
     * The spatial coordinates of reference location point from where the semi-axis lengths and
     * major axis direction are measured. The default center is null.
     */
    public var center: Point?
        get() = _center ?: Point.Factory.convertToPublic(coreGeodesicSectorParameters.center).also { _center = it }
        set(value) {
            // Assigning null clears both the cache and the core center, so the next read goes back
            // to the core object.
            _center = value
            coreGeodesicSectorParameters.center = value?.corePoint
        }

    /**
     * The type of output geometry. The default geometry type is GeometryType.Multipoint.
     */
    public val geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreGeodesicSectorParameters.geometryType)

    /**
     * The unit of length. The default linear unit is LinearUnit.Meters.
     */
    public var linearUnit: LinearUnit
        get() {
            if (!::_linearUnit.isInitialized) {
                // The !! throws if the conversion yields null, so a missing linear unit fails on
                // the first read.
                _linearUnit = LinearUnit.Factory.convertToPublic(coreGeodesicSectorParameters.linearUnit)!!
            }
            return _linearUnit
        }
        set(value) {
            // The cache and core unit are kept in step, as with angularUnit.
            _linearUnit = value
            coreGeodesicSectorParameters.linearUnit = _linearUnit.coreLinearUnit
        }

    /**
     * The maximum number of points that can be generated in the output geometry. The default maximum
     * point count is 10.
     */
    public var maxPointCount: Long
        get() = coreGeodesicSectorParameters.maxPointCount
        set(value) {
            coreGeodesicSectorParameters.maxPointCount = value
        }

    /**
     * The maximum segment length that can be used to adapt the geodesic curve. The default maximum
     * segment length is 0.0.
     */
    public var maxSegmentLength: Double
        get() = coreGeodesicSectorParameters.maxSegmentLength
        set(value) {
            coreGeodesicSectorParameters.maxSegmentLength = value
        }

    /**
     * The interior angle of the sector. The default sector angle is 0.0.
     */
    public var sectorAngle: Double
        get() = coreGeodesicSectorParameters.sectorAngle
        set(value) {
            coreGeodesicSectorParameters.sectorAngle = value
        }

    /**
     * The semi-axis length in the direction specified by axisDirection. The default semi-axis 1 length
     * is 0.0.
     */
    public var semiAxis1Length: Double
        get() = coreGeodesicSectorParameters.semiAxis1Length
        set(value) {
            coreGeodesicSectorParameters.semiAxis1Length = value
        }

    /**
     * The semi-axis length in the direction perpendicular to the direction specified by axisDirection.
     * The default semi-axis 2 length is 0.0.
     */
    public var semiAxis2Length: Double
        get() = coreGeodesicSectorParameters.semiAxis2Length
        set(value) {
            coreGeodesicSectorParameters.semiAxis2Length = value
        }

    /**
     * The start direction angle of the sector angle, measured from the axis direction.
     * The default start direction is 0.0.
     */
    public var startDirection: Double
        get() = coreGeodesicSectorParameters.startDirection
        set(value) {
            coreGeodesicSectorParameters.startDirection = value
        }

    /**
     * Creates an instance of GeodesicSectorParameters with the specified properties.
     *
     * @param axisDirection The angle that specifies the direction the major and minor axes are
     * oriented. The default axis direction is 0.0.
     * @param angularUnit The unit of angle in which the interior angle of the sector is defined.
     * This is also the unit of the center angle. The default angular unit is AngularUnit.Degrees.
     * @param center The spatial coordinates of reference location point from where the semi-axis
     * lengths and major axis direction are measured. The default center is null.
     * @param linearUnit The unit of length. The default linear unit is LinearUnit.Meters.
     * @param maxPointCount The maximum number of points that can be generated in the output geometry.
     * The default maximum point count is 10.
     * @param maxSegmentLength The maximum segment length that can be used to adapt the geodesic curve.
     * The default maximum segment length is 0.0.
     * @param geometryType The type of output geometry. The default geometry type is GeometryType.Multipoint.
     * @param sectorAngle The interior angle of the sector. The default sector angle is 0.0.
     * @param semiAxis1Length The semi-axis length in the direction specified by axisDirection.
     * The default semi-axis 1 length is 0.0.
     * @param semiAxis2Length The semi-axis length in the direction perpendicular to the direction
     * specified by axisDirection. The default semi-axis 2 length is 0.0.
     * @param startDirection The start direction angle of the sector angle, measured from the axis
     * direction. The default start direction is 0.0.
     */
    public constructor(
        axisDirection: Double = 0.0,
        angularUnit: AngularUnit? = AngularUnit.degrees,
        center: Point? = null,
        linearUnit: LinearUnit? = LinearUnit.meters,
        maxPointCount: Long = 10,
        maxSegmentLength: Double = 0.0,
        geometryType: GeometryType = GeometryType.Multipoint,
        sectorAngle: Double = 0.0,
        semiAxis1Length: Double = 0.0,
        semiAxis2Length: Double = 0.0,
        startDirection: Double = 0.0
    ) : this(
        coreGeodesicSectorParameters = CoreGeodesicSectorParameters(
            axisDirection,
            angularUnit?.coreAngularUnit,
            center?.corePoint,
            linearUnit?.coreLinearUnit,
            maxPointCount,
            maxSegmentLength,
            geometryType.coreGeometryType,
            sectorAngle,
            semiAxis1Length,
            semiAxis2Length,
            startDirection
        )
    ) {
        // The caller's Point is cached so that center returns that same instance. Units are not
        // cached here and are read from the core object on first access.
        _center = center
    }

    /**
     * Factory object for [GeodesicSectorParameters].
     */
    internal object Factory : WrappingFactory<CoreGeodesicSectorParameters, GeodesicSectorParameters>(
        ::GeodesicSectorParameters
    )

    /**
     * These factories differ only in geometryType, which has no setter and can only be chosen at
     * construction. createForMultipoint gives the same result as the no-argument constructor,
     * since Multipoint is already the default.
     */
    public companion object {
        /**
         * Creates an instance of GeodesicSectorParameters with output geometryType of multipoint and
         * default values for the other properties.
         */
        public fun createForMultipoint(): GeodesicSectorParameters {
            return GeodesicSectorParameters(
                geometryType = GeometryType.Multipoint
            )
        }

        /**
         * Creates an instance of GeodesicSectorParameters with output geometryType of polyline and
         * default values for the other properties.
         */
        public fun createForPolyline(): GeodesicSectorParameters {
            return GeodesicSectorParameters(
                geometryType = GeometryType.Polyline
            )
        }

        /**
         * Creates an instance of GeodesicSectorParameters with output geometryType of polygon and
         * default values for the other properties.
         */
        public fun createForPolygon(): GeodesicSectorParameters {
            return GeodesicSectorParameters(
                geometryType = GeometryType.Polygon
            )
        }
    }
}
