package com.sytenix.geometry

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGeometryEngine
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * Another option to find more geometry operations with specialized implementations for some geometry types and "brute
 * force" implementations for general geometry types (e.g. getting a point along a line).
 */
public object GeometryEngine {

    /**
     * Computes the area of a geometry in square meters.
     *
     * @param geometry the geometry for which to compute the area
     * @return the area in square meters, other units can be obtained by converting from square meters by a factor of:
     * [AreaUnit.areaConversionFactorFromSquareMeters]
     */
    public fun area(
        geometry: Geometry
    ): Double = CoreGeometryEngine.area(geometry.coreGeometry)

    /**
     * Computes the area of a geometry.
     *
     * @param geometry the geometry for which to compute the area
     * @param unit the unit used to compute the area, if null the output will be square meters.
     * @param curveType the geodetic curve
     * @return the area
     */
    public fun areaGeodetic(
        geometry: Geometry,
        unit: AreaUnit?,
        curveType: GeodeticCurveType
    ): Double = CoreGeometryEngine.areaGeodetic(geometry.coreGeometry, unit?.coreAreaUnit, curveType.coreGeodeticCurveType)

    /**
     * Computes the boundary of a geometry. The boundary of a point is an emptyPointGeometry, the
     * boundary of a polyline is a point geometry made up of the terminal end points of the polyline,
     * and the boundary of a polygon is a polyline geometry.
     *
     * @param geometry the geometry to apply the boundary operation on.
     * @return the resulting boundary and orientation result, null if failure to calculate.
     */
    public fun boundaryOrNull(
        geometry: Geometry
    ): Geometry? = kotlin.runCatching {
        // A null result covers two cases: the core call or conversion threw, or convertToPublic
        // itself returned null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.boundary(geometry.coreGeometry))
    }.getOrNull()

    /**
     * Geodetically constructs a polygon buffer of a geometry in a projected coordinate system at
     * the provided distance. Computes maxDeviation using the distanceUnit and maxDeviation parameters.
     *
     * @param geometry the geometry to buffer.
     * @param distance the linear distance to buffer Units are defined by the geometry spatial reference.
     * @param distanceUnit the unit of distance.  If distanceUnit is null, then the unit will be the default unit of
     * the output geometry's spatial reference.
     * @param maxDeviation the max deviation amount that the output geometry's segments can deviate from a geodesic path.
     * @param curveType the geodetic curve.
     * @return the resulting polygon geometry, null if buffering empty geometry or failure to calculate.
     */
    public fun bufferGeodeticOrNull(
        geometry: Geometry,
        distance: Double,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType
    ): Polygon? = kotlin.runCatching {
        // A NaN distance is replaced with 0.0 before the core call, so bufferGeodeticOrNull(g,
        // Double.NaN, …) behaves like a zero-distance buffer. Infinity is not NaN and passes
        // through unchanged. The local shadows the parameter so only the sanitized value is used
        // below.
        val distance = if (distance.isNaN()) 0.0 else distance
        // Any exception from the core call or the conversion is caught by runCatching and becomes
        // null. A null from convertToPublic is returned as is.
        Polygon.Factory.convertToPublic(
            CoreGeometryEngine.bufferGeodetic(geometry.coreGeometry, distance, distanceUnit?.coreLinearUnit, maxDeviation, curveType.coreGeodeticCurveType)
        )
    }.getOrNull()

    /**
     * Constructs a polygon buffer of a geometry in a projected coordinate system at the provided distance.
     *
     * @param geometry the geometry to buffer.
     * @param distance the distance to buffer the geometry, in the geometry's reference spatial reference units.
     * @return the resulting polygon geometry, null if buffering empty geometry or failure to calculate.
     */
    public fun bufferOrNull(
        geometry: Geometry,
        distance: Double
    ): Polygon? = kotlin.runCatching {
        // NaN is mapped to 0.0, so bufferOrNull(g, Double.NaN) is the same as bufferOrNull(g,
        // 0.0). Other non-finite values reach the core unchanged.
        val distance = if (distance.isNaN()) 0.0 else distance
        Polygon.Factory.convertToPublic(CoreGeometryEngine.buffer(geometry.coreGeometry, distance))
    }.getOrNull()

    /**
     * Clips a geometry to the specified rectangular area. The clip operation will only return geometries
     * which intersect the rectangular clip area extent, otherwise null will be returned.
     *
     * @param geometry the geometry to clip
     * @param envelope the rectangular area to clip with
     * @return the resulting (to be clipped) geometry if non-empty, null if empty
     */
    public fun clipOrNull(geometry: Geometry, envelope: Envelope): Geometry? = kotlin.runCatching {
        // Per the doc, a geometry outside the envelope gives null. Exceptions are folded into the
        // same null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.clip(geometry.coreGeometry,envelope.coreEnvelope))
    }.getOrNull()

    /**
     * Combines the extents of two geometries. This method will result in the output
     * geometry taking on null XY coordinate values in cases where one or both of
     * the input geometry contains them. The ExtentEnvelope not only represents the
     * overall combined extent of the geometries, but is also of the same geometry
     * type as the input geometries. If both geometries are null, the result will be an empty geometry.
     *
     * @param geometry1 one of the geometries for which the extent is to be found
     * @param geometry2 the other geometry for which the extent is to be found
     * @return the resulting geometry, null if an empty geometry or failure to calculate.
     */
    public fun combineExtentsOrNull(
        geometry1: Geometry,
        geometry2: Geometry
    ):Envelope? = kotlin.runCatching {
        // Both a thrown exception and a null from the Envelope conversion end up as a null result.
        Envelope.Factory.convertToPublic(CoreGeometryEngine.combineExtents(geometry1.coreGeometry, geometry2.coreGeometry))
    }.getOrNull()

    /**
     * Combines the extents of the input geometries. This method will result in the output
     * geometry taking on null XY coordinate values in cases where one or more
     * of the input geometries contain them. The ExtentEnvelope not only represents the
     * overall combined extent of the geometries, but is also of the same geometry
     * type as the input geometries. If the input contains a collection with only null
     * geometries then the result will be an empty geometry.
     *
     * @param geometries which the list of geometries for which the extent is to be found
     * @return the resulting geometry, null if an empty geometry or failure to calculate.
     */
    public fun combineExtentsOrNull(
        geometries: Iterable<Geometry>
    ): Envelope? = kotlin.runCatching {
        // The iterable is copied into a core vector tagged GEOMETRY before the call. Because that
        // copy happens inside runCatching, a failure while building it also returns null.
        Envelope.Factory.convertToPublic(CoreGeometryEngine.combineExtentsCollection(geometries.createCoreVector(CoreElementType.GEOMETRY)))
    }.getOrNull()

    /**
     * Test if the input geometry completely contains another input geometry. The Contains relationship exists
     * when no part of the second geometry lies in the exterior of the first geometry, and the interior
     * of the first geometry has at least one point in common with the interior of the second
     * geometry.
     *
     * @param geometry1 geometry that is the superset
     * @param geometry2 geometry that is the subset
     * @return true if the relation is true, false otherwise.
     */
    public fun contains(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.contains(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Returns the 2D convex hull of the geometry. For polygon and polyline, uses the exterior ring points.
     * For a multi point only the outer points of the hull will be used. Z and M values are ignored and
     * not included in the final result.
     *
     * @param geometry the geometry to calculate the convex hull for
     * @return the geometry that is the convex hull of the input geometry. In the nonconvex case it is Polygon.
     * Returns null if the convex hull could not be calculated for the geometry.
     */
    public fun convexHullOrNull(geometry: Geometry) : Geometry? = kotlin.runCatching {
        // Failures in the hull calculation surface as null rather than an exception.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.convexHull(geometry.coreGeometry))
    }.getOrNull()

    /**
     * Creates a point that falls at distance along the polyline. The distance starts
     * from point of the line. The distance can go beyond the extent
     * of the polyline.
     *
     * @param polyline Polyline to obtain point along.
     * @param distance the distance from start of the polyline in the units of the spatial
     * reference of the polyline geometry.
     * @return The point falling at distance along the polyline.
     */
    public fun createPointAlongOrNull(polyline: Polyline, distance: Double) : Point? = kotlin.runCatching {
        // A NaN distance becomes 0.0, the distance measured from the start of the polyline. A NaN
        // input therefore yields the point at the start rather than an error.
        val distance = if (distance.isNaN()) 0.0 else distance
        Point.Factory.convertToPublic(CoreGeometryEngine.createPointAlong(polyline.corePolyline, distance))
    }.getOrNull()

    /**
     * Test if the input geometries cross each other. The Crosses relationship exists
     * when there is partial overlap between the interiors of the geometries, and the
     * dimensionality of the intersection is less than the maximum dimension of the two input
     * geometries.
     *
     * @param geometry1 the geometry whose interior may be crossed by geometry2
     * @param geometry2 the geometry that may cross geometry1
     * @return true if the relation is true, false otherwise.
     */
    public fun crosses(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.crosses(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Constructs the geodesic densified geometry of this geometry. Each segment of the returned geometry
     * is no longer than the provided parameter, except where input vertices are further apart.
     * In the case of input vertices spaced further than the requested distance, the original
     * distance between the vertices is maintained in the returned geometry
     * (the distance is not made shorter). Densify does not add vertices to the input geometry.
     * It cannot be used to regularize distances between vertices nor to make the input geometry
     * simpler. This operation is not affected by the resolution of the spatial reference. It is
     * performed in 3D over ellipsoidal path. This method does not affect Z and M values of the input
     * geometry. The z-value will be 0 for any new segments added.
     *
     * @param geometry the geometry to be densified.
     * @param maxSegmentLength maximum geodesic length of any segment in the densified geometry
     * (in linear units of the spatial reference, meters for Geographic).
     * @param lengthUnit the unit to use to measure the maximum segment length parameter. If the unit is not specified, it is
     * assumed to be linear units of the spatial reference.
     * @param curveType the geodetic curve type to be used in the densify operation.
     * @return the resulting densified geometry, null if failure to calculate.
     */
    public fun densifyGeodeticOrNull(
        geometry: Geometry,
        maxSegmentLength: Double,
        lengthUnit: LinearUnit?,
        curveType: GeodeticCurveType
    ):Geometry? = kotlin.runCatching {
        // maxSegmentLength is passed unchanged. A null lengthUnit means spatial reference units,
        // per the doc. Exceptions become null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.densifyGeodetic(geometry.coreGeometry, maxSegmentLength, lengthUnit?.coreLinearUnit,curveType.coreGeodeticCurveType))
    }.getOrNull()

    /**
     * Returns the geometry of the input geometry transformed from the geometry into a
     * densified planar geometry (linear interpolation between the vertices). Each segment of the
     * returned geometry is no longer than the provided parameter, except where input vertices are
     * further apart. In the case of input vertices spaced further than the requested distance, the
     * original distance between the vertices is maintained in the returned geometry (the distance is
     * not made shorter).
     *
     * @param geometry the geometry to be densified.
     * @param maxSegmentLength the maximum length of any segment in the densified geometry
     * (in linear units of the spatial reference). When the max segment length is set to 0, densify
     * returns the geometry without doing any work.
     * @return the densified planar geometry, null if failure to calculate.
     */
    public fun densifyOrNull(
        geometry: Geometry,
        maxSegmentLength: Double
    ): Geometry? = kotlin.runCatching {
        // maxSegmentLength is passed as given. Per the doc, 0 returns the geometry without
        // densifying. Failures become null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.densify(geometry.coreGeometry, maxSegmentLength))
    }.getOrNull()

    /**
     * Difference
     * <br></br>
     * <br></br>Poly/Poly
     * <br></br>Set Difference of the areas
     *  <br></br>.
     * <br></br>Poly/Line
     * <br></br>Line is clipped by area of Polygon to remove common area
     *  <br></br>.
     * <br></br>Line/Poly
     * <br></br>Returns portion of Line that does not overlap Polygon area:
     *
     * <br></br>.
     * <br></br>mixed geometry
     * <br></br>Mixed dimension geometries not supported.
     *  <br></br>.
     *
     * @param geometry1 the geometry from which to take away.
     * @param geometry2 the geometry to take away.
     * @return the resulting geometry, null if an empty geometry or failure to calculate.
     */
    public fun differenceOrNull(geometry1: Geometry, geometry2: Geometry) :Geometry? = kotlin.runCatching {
        // An empty difference and a failed call both give null here.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.difference(geometry1.coreGeometry, geometry2.coreGeometry))
    }.getOrNull()

    /**
     * Test if the input geometries are spatially disjoint. Disjoint means that no point
     * in one geometry intersects a point in the other geometry. That is geometry interiors
     * don't intersect and geometry boundaries don't touch.
     *
     * @param geometry1 geometry to be tested for disjoint.
     * @param geometry2 geometry to be tested for disjoint.
     * @return true if the relation is true, false otherwise.
     */
    public fun disjoint(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.disjoint(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Geodetically measures distance and angle from the first Point to the second. Measures
     * maximum angular deviation using the distanceUnit parameter. Calculates distance and
     * angle along the same geodesic between first Point and second Point, making guarantees for
     * precision on the geodesic path.
     *
     * @param point1 the first point.
     * @param point2 the second point.
     * @param distanceUnit the distance unit.
     * @param azimuthUnit the azimuth unit.
     * @param curveType the curve type.
     * @return A result object containing the distance and azimuth measurement, null if failure to calculate.
     */
    public fun distanceGeodeticOrNull(
        point1: Point,
        point2: Point,
        distanceUnit: LinearUnit?,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType
    ):GeodeticDistanceResult? = kotlin.runCatching {
        // Null distance or azimuth units are forwarded as null and resolved by the core. Any
        // exception becomes null.
        GeodeticDistanceResult.Factory.convertToPublic(CoreGeometryEngine.distanceGeodetic(point1.corePoint,point2.corePoint,distanceUnit?.coreLinearUnit,azimuthUnit?.coreAngularUnit,curveType.coreGeodeticCurveType))
    }.getOrNull()

    /**
     * Returns the minimum distance between two geometries.
     *
     * @param geometry1 the first geometry.
     * @param geometry2 the second geometry.
     * @return the distance between the two input geometries, null if failure to calculate.
     */
    public fun distanceOrNull(
        geometry1: Geometry,
        geometry2: Geometry
    ): Double? = kotlin.runCatching {
        // The nullable Double lets failure be reported as null rather than as a sentinel distance.
        CoreGeometryEngine.distance(geometry1.coreGeometry, geometry2.coreGeometry)
    }.getOrNull()

    /**
     * Construct an ellipse centered at a specified point with a given minor and major
     * axes. This constructed Ellipse consists of line segments
     * approximating the ellipse boundary. The maximum deviation
     * of line segments from the ellipse boundary is calculated using the
     * specified length unit. The geometry's spatial reference will be same as
     * the center point's spatial reference. If the spatial reference is null then it is Geographic Spatial Reference - WGS84 (WKID = 4326).
     *
     * @param parameters class that specifies the parameters of the geodesic
     * ellipse: semiAxisMajorLength, semiAxisMinorLength, azimuth, center, maxPointCount,
     * maxSegmentLength, lengthUnit, curveType, outputGeometryType, axisDirection
     * @return the geodesic ellipse constructed with the specified parameters, null if failure to calculate.
     */
    public fun ellipseGeodesicOrNull(
        parameters: GeodesicEllipseParameters
    ):Geometry? = kotlin.runCatching {
        // The parameters object is handed over as its core counterpart. Failures surface as null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.ellipseGeodesic(parameters.coreGeodesicEllipseParameters))
    }.getOrNull()

    /**
     * Tests if two geometries are identical in all attributes: XYZ, Z, and spatial reference.
     *
     * @param geometry1 the first geometry to test
     * @param geometry2 the second geometry to test
     * @return true if the geometries are identical, false otherwise
     */
    public fun equals(geometry1: Geometry, geometry2: Geometry): Boolean =
        CoreGeometryEngine.equals(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Extends the input Polyline object with another Polyline. Polylines are segmented to match the requested extension:
     * to an extent of another Polyline, to an extent of the Polyline, to an Envelope, or to a selected
     * Polyline (if in different position, it would be reversed and attached after first selected Polyline).
     *
     * @param polyline to extend with polyline.
     * @param extender Polyline to be extended with.
     * @param extendOptions geometry extend option(s).
     * @return a new Polyline that is the results of the extend.
     */
    public fun extend(polyline: Polyline, extender: Polyline, extendOptions: Set<GeometryExtendOptions>): Polyline =
        Polyline.Factory.convertToPublic(CoreGeometryEngine.extend(
            polyline.corePolyline,
            extender.corePolyline,
            extendOptions.coreGeometryExtendOptions
        )
    )!!

    /**
     * Fraction along a line at which the specified point is located. If point is not on the line then the
     * returned distance is that of the closest point on the line to the input point.
     * @param line the line for calculating fraction along.
     * @param point the point that lies on line.
     * @param tolerance the distance from the lines input point can be
     * to be considered on the same line.
     * @return the fraction along, NaN if the input point is not within tolerance of the line.
     */
    public fun fractionAlong(line: Polyline, point: Point, tolerance: Double): Double =
        CoreGeometryEngine.fractionAlong(line.corePolyline, point.corePoint, tolerance)

    /**
     * Generalize("simplifies") a geometry. Generalize can reduce the number of vertices
     * and preserve the overall shape. This method can also be used to correct self
     * intersecting polygon and polylines.
     *
     * @param geometry the geometry to generalize.
     * @param maxDeviation maximum offset allowed where output geometry may deviate from the original geometry. In spatial reference units of the input geometry.
     * @param removeDegenerateParts indicates if to remove degenerate rings, "spikes" or other pieces that don't add value. Regardless of choice, duplicate vertices are always removed.
     * @return the resulting geometry, null if failure to calculate.
     */
    public fun generalizeOrNull(
        geometry: Geometry, maxDeviation: Double,
        removeDegenerateParts: Boolean
    ):Geometry? = kotlin.runCatching {
        // removeDegenerateParts only affects degenerate pieces; duplicate vertices are removed
        // either way, per the doc. Exceptions become null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.generalize(geometry.coreGeometry, maxDeviation, removeDegenerateParts))
    }.getOrNull()

    /**
     * The intersection of two geometries:
     * <ul>
     * <li>Poly/Poly</li>
     * <br>Intersection of the areas.
     * <li>Poly/Line</li>
     * <br>Line is clipped by area of Polygon.
     * <li>Line/Poly</li>
     * <br>Line is clipped by area of Polygon.
     * <li>Line/Line</li>
     * <br>Points are returned if lines intersect or touch endpoints.
     * <li>Point/Poly</li>
     * <br>Point is returned if co-incident, else null.
     * <li>Point/Line</li>
     * <br>Point is returned if co-incident, else null.
     * <li>Point/Point</li>
     * <br>Point is returned if co-incident, else null.
     * <li>Mixed geometry</li>
     * <br>Mixed dimension geometries not supported.
     * </ul>
     *
     * @param geometry1 the first geometry.
     * @param geometry2 the second geometry.
     * @return the resulting geometry, an empty geometry if geometries do not intersect, or null if failure to calculate.
     */
    public fun intersectionOrNull(
        geometry1: Geometry,
        geometry2: Geometry
    ):Geometry? = kotlin.runCatching {
        // Per the doc, a non-intersecting pair gives an empty geometry, so null here means the
        // call failed.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.intersection(geometry1.coreGeometry, geometry2.coreGeometry))
    }.getOrNull()

    /**
     * Test if the input geometries spatially intersects or are within the distance
     * tolerance of one another.
     *
     * @param geometry1 the first geometry to test.
     * @param geometry2 the second geometry to test.
     * @return true if the geometries intersect, otherwise false.
     */
    public fun intersects(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.intersects(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * States if a geometry is "simple" with respect to its geometry type:
     * <ul>
     * <li>MultiPoint simple if does not have duplicate vertices.</li>
     * <li>Polyline simple if only common points among paths are on the boundary.</li>
     * <li>Polygon simple if does not self intersect.</li>
     * <li>Point and Envelope are simple if they contain valid values.</li>
     * </ul>
     *
     * @param geometry the geometry to be tested for simplicity.
     * @return true if test passes, false otherwise.
     */
    public fun isSimple(
        geometry: Geometry
    ): Boolean = CoreGeometryEngine.isSimple(geometry.coreGeometry)

    /**
     * Creates an interior point that can be used as label point for the polygon.
     *
     * @param polygon polygon to be used as an input.
     * @return interior point for the polygon, null if failure to calculate.
     */
    public fun labelPointOrNull(
        polygon: Polygon
    ): Point? = kotlin.runCatching {
        // Exceptions from the label point calculation yield null.
        Point.Factory.convertToPublic(CoreGeometryEngine.labelPoint(polygon.corePolygon))
    }.getOrNull()

    /**
     * Computes length of the input geometry, ignoring the Z coordinate.
     * For polygons, this is the perimeter. In the case where the provided geometry contains points,
     * 0.0 will be returned.
     *
     * @param geometry geometry for which to compute the length
     * @return length of the geometry
     */
    public fun length(geometry: Geometry): Double =  CoreGeometryEngine.length(geometry.coreGeometry)

    /**
     * Computes the length of the provided geometry measured in provided LinearUnit, using Geodetic methods,
     * after densification, if necessary.
     * Ignores Z, and M values.
     *
     * @param geometry geometry for which to compute the length
     * @param lengthUnit the linear unit used to compute length
     * @param curveType the geodetic curve
     * @return length of the geometry in the specified units.  For polygons, this is the perimeter.
     */
    public fun lengthGeodetic(geometry: Geometry, lengthUnit: LinearUnit?,
                              curveType: GeodeticCurveType): Double =
                                  CoreGeometryEngine.lengthGeodetic(geometry.coreGeometry, lengthUnit?.coreLinearUnit, curveType.coreGeodeticCurveType)

    /**
     * Move vertices and points of the input geometry along the X and Y axes.
     *
     * @param geometry the geometry to be moved
     * @param deltaX the translation along the X axis, in units of the geometry's spatial reference
     * @param deltaY the translation along the Y axis, in units of the geometry's spatial reference
     * @return the moved geometry.
     */
    public fun move(geometry: Geometry, deltaX: Double, deltaY: Double): Geometry =
        Geometry.Factory.convertToPublic(CoreGeometryEngine.move(geometry.coreGeometry, deltaX,deltaY))!!

    /**
     * Calculates the coordinate on the boundary of a geometry closest to a point in 2D plane.
     *
     * @param geometry the geometry.
     * @param point target point to find closest coordinate to.
     * @return the resulting proximity result.
     */
    public fun nearestCoordinate(
        geometry: Geometry,
        point: Point
    ): ProximityResult = ProximityResult.Factory.convertToPublic(
        CoreGeometryEngine.nearestCoordinate(geometry.coreGeometry, point.corePoint)
    )!!

    /**
     * Geodetically measures the shortest distance between an input Point and the boundary
     * of a geometry. Geodetic paths are densified using the provided parameters and calculates
     * Distance/Point on a line closest to the input point.
     *
     * @param geometry the geometry.
     * @param point target point to find nearest coordinate to.
     * @param maxDeviation the max deviation amount that the output geometry's segments can deviate
     * from a geodesic path.
     * @param deviationUnit the unit of max deviation.
     * @return the resulting proximity result.
     */
    public fun nearestCoordinateGeodetic(geometry: Geometry,
                                                 point: Point, maxDeviation: Double,
                                                 deviationUnit: LinearUnit?): ProximityResult = ProximityResult.Factory.convertToPublic(
        CoreGeometryEngine.nearestCoordinateGeodetic(geometry.coreGeometry, point.corePoint, maxDeviation, deviationUnit?.coreLinearUnit)
    )!!

    /**
     * Calculates the vertex of a geometry closest to a point in a 2D plane.
     *
     * @param geometry geometry.
     * @param point target point to find closest vertex to.
     * @return the proximity result.
     */
    public fun nearestVertex(
        geometry: Geometry,
        point: Point
    ): ProximityResult = ProximityResult.Factory.convertToPublic(
        CoreGeometryEngine.nearestVertex(geometry.coreGeometry, point.corePoint)
    )!!

    /**
     * Take a Geometry on the wraparound date line and return a Multipart geometry which is translated to the
     * other side. Polygon and Polyline cross the wraparound meridian only once. If geometry does not cross
     * the meridian then the results are not defined. This operation is applied only to projected spatial
     * references with linear units of meters. This method will return the input geometry if the
     * spatial reference is not a projected spatial reference, or if the linear units are anything other
     * than meters.
     *
     * @param geometry the geometry, may be altered by this operation.
     * @return the resulting geometry.
     */
    public fun normalizeCentralMeridian(
        geometry: Geometry
    ): Geometry? = Geometry.Factory.convertToPublic(CoreGeometryEngine.normalizeCentralMeridian(geometry.coreGeometry))

    /**
     * Geometry offset of (Plane Geometry) Polyline or Polygon.
     *
     * @param geometry Polygon or Polyline to be offset.
     * @param distance specifies the distance for buffering. Distance can be positive,
     * negative or zero.
     * @param offsetType specifies how joins between offset curves are to be generated:
     * rounded - circular arcs joins,
     * bevelled - join connected by linear segment,
     * mitered - join lines in sharp point.
     * @param bevelRatio In case when offsetType is mitered chain of offset curves may
     * generate spikes for lines forming sharp angles. The parameter specifies maximum allowable ratio between
     * spike lengths and distance parameter.
     * @param flattenError the error caused by approximating curves with line
     * strings. During operation new vertices are inserted into the geometry and/or
     * curves. This allows to decrease the error which is caused by representing
     * circular arcs and Bezier curves with line strings.
     * @return a geometry that is the result of offsetting the input geometry, null if failure to calculate.
     */
    public fun offsetOrNull(geometry: Geometry,
                            distance: Double, offsetType: GeometryOffsetType,
                            bevelRatio: Double,
                            flattenError: Double): Geometry? = kotlin.runCatching {
        // A NaN distance is treated as 0.0, a distance the doc lists as allowed. Negative values
        // pass through, since only NaN is replaced. bevelRatio and flattenError go through as
        // given.
        val distance = if (distance.isNaN()) 0.0 else distance
        Geometry.Factory.convertToPublic(CoreGeometryEngine.offset(geometry.coreGeometry, distance, offsetType.coreGeometryOffsetType, bevelRatio, flattenError))
    }.getOrNull()

    /**
     * Test if the input geometries have all of the following: the same dimension, some, but not all points
     * in common, the intersection of the interiors have the same dimension as the geometries themselves.
     *
     * @param geometry1 geometry to be tested for overlaps.
     * @param geometry2 geometry to be tested for overlaps.
     * @return true if the relation is true, false otherwise.
     */
    public fun overlaps(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.overlaps(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Compares two geometries and decides whether, in the Dimension-Extended Four-Intersection Matrix (DE-4IM),
     * the intersection pattern between the two geometries satisfies the specified pattern.
     * When a non-empty string of position pattern is given, each position of such pattern is
     * compared with the corresponding intersection pattern that is calculated from the input,
     * and the result is true if all of them match. Each position in the strings of the
     * pattern means, the matching intersection is:
     * may exists,
     * is false, or
     * is true,
     * where T and F express the Boolean value of either true or false.
     * <br></br>
     *
     * @param geometry1 geometry to be used in the test.
     * @param geometry2 geometry to be used in the test.
     * @param relation definition of the spatial relation for testing.
     * @return true if the relation is true, false otherwise.
     */
    public fun relate(
        geometry1: Geometry,
        geometry2: Geometry,
        relation: String
    ): Boolean = CoreGeometryEngine.relate(geometry1.coreGeometry, geometry2.coreGeometry, relation)

    /**
     * Reshapes an input geometry using a reshaping Polyline. The only geometry type
     * that is accepted for the reshape operation is a polyline
     * (Reshapes are always single planar lines.)
     *
     * @param geometry the geometry that will be reshaped.
     * @param reshaper polyline that will be used for reshaping.
     * @return the reshaped geometry. Same as input when no reshaping is performed.
     */
    public fun reshape(
        geometry: Multipart,
        reshaper: Polyline
    ): Multipart = Multipart.Factory.convertToPublic(CoreGeometryEngine.reshape(geometry.coreMultipart, reshaper.corePolyline))!!

    /**
     * Rotates a geometry around the specified origin point using the provided angle.
     *
     * @param geometry the geometry to be rotated.
     * @param angle the angle to rotate, expressed in degrees where clockwise rotations are positive,
     * and counter-clockwise rotations are negative.
     * @param origin the point where the rotation originates.
     * @return rotated geometry.
     */
    public fun rotate(
        geometry: Geometry, angle: Double,
        origin: Point? = null
    ): Geometry = Geometry.Factory.convertToPublic(CoreGeometryEngine.rotate(geometry.coreGeometry, angle, origin?.corePoint))!!

    /**
     * Scales a geometry along the X and Y axes relative to the specified origin point.
     *
     * @param geometry the geometry to be scaled.
     * @param scaleX the scale factor along the X axis.
     * @param scaleY the scale factor along the Y axis.
     * @param origin the point relative to which the geometry is scaled.
     * @return scaled geometry.
     */
    public fun scale(
        geometry: Geometry, scaleX: Double, scaleY: Double,
        origin: Point? = null
    ): Geometry = Geometry.Factory.convertToPublic(CoreGeometryEngine.scale(geometry.coreGeometry, scaleX, scaleY, origin?.corePoint))!!

    /**
     * Geodetically constructs a geodesic sector polygon. Geodesic sector implements the definition
     * of geodesic circle-sector: wedged area between two geodesic path. There are 2 types of generated
     * Polygon: Wedge and AnnularWedge (where
     * wedge is between two point at specified radii and annular wedge is between two ellipses
     * at specified minor and major axes). It is just a polygon constructed with vertices lying on a geodesic.
     * The polygon can be constructed as either a triangle fan or fan of quadrilaterals.
     *
     * @param parameters class that specifies the parameters of the geodesic sector:
     * center, azimuth1, azimuth2, maxPointCount, sectorType, maxSegmentLength,
     * minorRadius, majorRadius, lengthUnit, radii, curveType, outputIsPolygon,
     * axisDirection.
     * @return sector Polygon constructed with the specified parameters, null if failure to calculate.
     */
    public fun sectorGeodesicOrNull( parameters: GeodesicSectorParameters): Geometry? = kotlin.runCatching {
        // Failures building the sector become null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.sectorGeodesic(parameters.coreGeodesicSectorParameters))
    }.getOrNull()

    /**
     * Symmetric difference of the areas and lines of two geometries. This operation is the
     * opposite of the intersection rules.
     * <ul>
     * <li>Point / Point</li>
     * <br>A resulting point is returned if the points are co-incident.
     * <li>Point / Polyline</li>
     * <br>Line is clipped by area of the Polygon.
     * <li>Point / Polygon</li>
     * <br>Polygon is clipped by the interior area of the Polygon.
     * <li>Polyline / Polyline</li>
     * <br>No difference. Polylines are split at their intersection points and returned.
     * <li>Polyline / Polygon</li>
     * <br>Polyline is clipped by area of the polygon.
     * <li>Polygon / Polygon</li>
     * <br>Set difference of the areas.
     * <li>Mixed geometry</li>
     * <br>Mixed dimension geometries not supported.
     * </ul>
     *
     * @param geometry1 first geometry.
     * @param geometry2 second geometry.
     * @return the resulting geometry, an empty geometry if geometries are the same, or null if failure to calculate.
     */
    public fun symmetricDifferenceOrNull(geometry1: Geometry, geometry2: Geometry): Geometry? = kotlin.runCatching {
        // Identical inputs give an empty geometry, per the doc, so null signals failure.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.symmetricDifference(geometry1.coreGeometry, geometry2.coreGeometry))
    }.getOrNull()

    /**
     * Test if the input geometries have at least one boundary point or interior point in common.
     * The boundary of a two-dimensional geometry is the set of closed curves that
     * bound it. For example, the boundary of a polygon consists of a set of
     * polylines that bound the polygon. The boundary of a polyline consists of the set of all end
     * points. The boundary of a point is always null. The boundary of a multipoint is null.
     * The interior of a point is the point. The interior of a multipoint is the set
     * of all points. The interior of a polyline is all the points excluding end points.
     * The interior of a polygon is all the points in the polygon but not on its boundary.
     *
     * @param geometry1 the first geometry to test.
     * @param geometry2 the second geometry to test.
     * @return true if the geometries touch, otherwise false.
     */
    public fun touches(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.touches(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Calculates polygons from existing boundaries and new polylines for auto completion.
     *
     * @param existingBoundaries open set of polylines and closed polygons that are existing in a map.
     * @param newBoundaries the polyline(s) to add to the map.
     * @return a list of polygon geometries resulted from autocomplete operation. On failure, an empty list is returned.
     * The geometries in the list are not necessarily related to each other.
     */
    public fun tryAutoComplete(
        existingBoundaries: Iterable<Polygon>,
        newBoundaries: Iterable<Polyline>
    ): List<Polygon> = kotlin.runCatching {
        // Both inputs are copied into core vectors tagged GEOMETRY, polygons and polylines alike.
        // Any exception becomes an empty list, so callers cannot tell a failure from a run that
        // produced no polygons.
        CoreGeometryEngine.autoComplete(existingBoundaries.createCoreVector(CoreElementType.GEOMETRY),
            newBoundaries.createCoreVector(CoreElementType.GEOMETRY)).convertToPublic<Polygon>()
    }.getOrElse { emptyList() }

    /**
     * Plane buffer of OGC Geometry data type. Creates a polygon buffer at least as formed as the input geometry.
     *
     * @param geometries list of geometries to buffer. List may not contain mixed geometry types.
     * @param distances list of buffer distances to apply:
     * <br> 1-neighbor buffer - output geometry has the same cardinality as the input, but for each of the input neighbors.
     * <br> N-neighbor buffer - List:
     * <br> - is empty output geometry will have the buffer applied to the entire input in a cumulative followed by union offset method.
     * <br> - contains single buffer distance to be used for each of the geometries.
     * <br> - contains distances for each of the neighbors (geometry cardinality and buffer distances must match).
     * @param unionResult true to union inputs and then buffer. no overlapping buffers to be returned.
     * False to buffer each geometry in the list individually. Could result in overlapping buffers.
     * @return list of buffered geometries. On failure, the returned list is empty.
     */
    public fun tryBuffer(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        unionResult: Boolean
    ): List<Polygon> = kotlin.runCatching {
        // Geometries and distances go into separately typed vectors, GEOMETRY and FLOAT64.
        // Distances are not NaN-filtered here. Any exception, including a mismatch the core
        // rejects, returns an empty list.
        CoreGeometryEngine.bufferCollection(geometries.createCoreVector(CoreElementType.GEOMETRY),distances.createCoreVector(CoreElementType.FLOAT64),unionResult).convertToPublic<Polygon>()
    }.getOrElse { emptyList() }

    /**
     * Geodetic plane buffer of OGC Geometry data type. Creates a polygon buffer at least as formed as the input geometry.
     *
     * @param geometries of geometries to buffer. List may not contain mixed geometry types.
     * @param distances of buffer distances to apply:
     * <br> - 1-neighbor buffer - output geometry has the same cardinality as the input, but for each of the input neighbors.
     * <br> - N-neighbor buffer - List:
     * <br> - is empty output geometry will have the buffer applied to the entire input in a cumulative followed by union offset method.
     * <br> - contains single buffer distance to be used for each of the geometries.
     * <br> - contains distances for each of the neighbors (geometry cardinality and buffer distances must match).
     * @param distanceUnit distance unit.
     * @param maxDeviation maximum deviation.
     * @param curveType the geodesic curve
     * @param unionResult true to union inputs and then buffer. no overlapping buffers to be returned.
     * False to buffer each geometry in the list individually. Could result in overlapping buffers.
     * @return list of buffered geometries. On failure, the returned list is empty.
     */
    public fun tryBufferGeodetic(
        geometries: Iterable<Geometry>,
        distances: Iterable<Double>,
        distanceUnit: LinearUnit?,
        maxDeviation: Double,
        curveType: GeodeticCurveType,
        unionResult: Boolean
    ): List<Polygon> = kotlin.runCatching {
        // This call is laid out like tryBuffer, with the geodetic parameters added. A null
        // distanceUnit reaches the core as null, and a failure is reported only as an empty list.
        CoreGeometryEngine.bufferGeodeticCollection(
            geometries.createCoreVector(CoreElementType.GEOMETRY),distances.createCoreVector(CoreElementType.FLOAT64),distanceUnit?.coreLinearUnit,maxDeviation,curveType.coreGeodeticCurveType,unionResult
        ).convertToPublic<Polygon>()
    }.getOrElse { emptyList() }

    /**
     * Returns the 2D convex hull of the geometry list. For polygon and polyline, uses the exterior ring points.
     * For a multi point only the outer points of the hull will be used. Output geometry is of the same type as the inputs.
     * If the number of points is less than truly needed for a specific geometry type, a simpler geometry will be
     * returned when concave mode is used as opposed to convex mode.
     * Hull will include at most two points when multipoint or polyline is given, for polygon the result is always
     * a polygon. When Concave mode is on, some of the possible two point results will be converted to a single
     * point, some others will be converted to one of the geometries used as input (for example an input
     * polyline with 2 points yield a polyline back).
     *
     * @param geometries one or more geometries for which convex hull to be computed.
     * @param merge true to create a convex hull for entire list geometry list and false to output one geometry for each entry.
     * @return list of result Hull geometries. On failure, an empty list is returned.
     */
    public fun tryConvexHull(
        geometries: Iterable<Geometry>,
        merge: Boolean
    ): List<Geometry> = kotlin.runCatching {
        // With merge true, the whole list yields one hull; with merge false, one hull per entry. A
        // failure gives an empty list, not a partial result.
        CoreGeometryEngine.convexHullCollection(geometries.createCoreVector(CoreElementType.GEOMETRY),merge).convertToPublic<Geometry>()
    }.getOrElse { emptyList() }


    /**
     * Splits a geometry with a polyline into two or more parts.
     *
     * @param geometry the geometry to be split.
     * @param cutter polyline that will be used to divide the specified geometry.
     * @return a list of the resulting split geometries. On failure, an empty list is returned.
     */
    public fun tryCut(
        geometry: Geometry,
        cutter: Polyline
    ): List<Geometry> = kotlin.runCatching {
        // A failure to cut returns an empty list, indistinguishable from a cut that produced
        // nothing.
        CoreGeometryEngine.cut(geometry.coreGeometry, cutter.corePolyline).convertToPublic<Geometry>()
    }.getOrElse { emptyList() }

    /**
     * Find non-empty overlapping geometries in all overlapping dimensions in the order
     * of dimensionality (i.e. point, then curve, then polygon). Provides a tool to construct topology.
     * If the geometries have different spatial reference, the output geometries will be translated into
     * the spatial reference of the lhs geometry.
     *
     * @param geometry1 the first input geometry.
     * @param geometry2 the second input geometry.
     * @return collection of intersection geometries. On failure, an empty list is returned.
     * Union of the output geometries is not necessarily the geometry of geometry1 && geometry2.
     * In case the input geometries are of different dimensionality, there may be an n-dimensional general collection geometry.
     */
    public fun tryIntersections(
        geometry1: Geometry,
        geometry2: Geometry
    ): List<Geometry> = kotlin.runCatching {
        // The result vector is converted to a public list. Per the doc, outputs take the spatial
        // reference of geometry1. Exceptions yield an empty list.
        CoreGeometryEngine.intersections(geometry1.coreGeometry, geometry2.coreGeometry).convertToPublic<Geometry>()
    }.getOrElse { emptyList() }

    /**
     * Computes the coordinates located at specified angles and distances from original points along geodesics.
     *
     * @param pointCollection the list of points to move.
     * @param distance the distance to move the start point coordinates.
     * @param distanceUnit the unit of distance.
     * @param azimuth the azimuth angle.
     * @param azimuthUnit the unit of azimuth angle.
     * @param curveType the geodesic curve.
     * @return the list of moved points, an empty list if failure to calculate.
     */
    public fun tryMoveGeodetic(
        pointCollection: Iterable<Point>,
        distance: Double,
        distanceUnit: LinearUnit?,
        azimuth: Double,
        azimuthUnit: AngularUnit?,
        curveType: GeodeticCurveType
    ): List<Point> = kotlin.runCatching {
        // The distance is sanitized inline: NaN becomes 0.0. Azimuth is passed as given. The
        // points go into a vector tagged GEOMETRY because Point is a Geometry. Any failure,
        // including while building the vector, yields an empty list.
        CoreGeometryEngine.moveGeodetic(
            pointCollection.createCoreVector(CoreElementType.GEOMETRY),if (distance.isNaN()) 0.0 else distance,distanceUnit?.coreLinearUnit,azimuth,azimuthUnit?.coreAngularUnit,curveType.coreGeodeticCurveType).convertToPublic<Point>()
    }.getOrElse { emptyList() }

    /**
     * The union of two input geometries:
     * <ul>
     * <li>Poly/Poly</li>
     * <br>Set Union of the areas of the two input polygons, returned as a single polygon.
     * <li>Poly/Line</li>
     * <br>Original Polygon.
     * <li>Line/Poly</li>
     * <br>Original Polygon.
     * <li>Line/Line</li>
     * <br>Polyline containing paths from both lines.
     * <li>Point/Poly</li>
     * <br>Original Polygon.
     * <li>Point/Line</li>
     * <br>Original Polyline.
     * <li>Point/Point</li>
     * <br>MultiPoint containing both points, returns the single point if identical.
     * <li>Mixed dimension geometries</li>
     * <br>Union of only the highest dimension (e.g. polygon geometries are used if input is mixed polygons, lines and points.)
     * <li>Mixed spatial references</li>
     * <br>Second geometry is projected to the coordinate system of the first geometry.</br>
     *  .
     *
     * @param geometry1 the first geometry.
     * @param geometry2 the second geometry.
     * @return the resulting geometry, empty if both geometries are empty.
     */
    public fun union(
        geometry1: Geometry,
        geometry2: Geometry
    ): Geometry = Geometry.Factory.convertToPublic(CoreGeometryEngine.union(geometry1.coreGeometry, geometry2.coreGeometry))!!

    /**
     * Computes the set union of multiple geometries of identical geometry type (merging polylines, merging polygons,
     * and merging multipoints).
     *
     * @param geometries list the geometries are to be unioned.
     * @return a geometry that is the union of the input. Returns null if failure to calculate.
     * If the input is an empty geometry, the result is implementation dependent. However, the geometry type
     * of the result is the same as the geometry type of the given input.
     */
    public fun unionOrNull(
        geometries: Iterable<Geometry>
    ): Geometry? = kotlin.runCatching {
        // Any exception, including from copying the iterable into the GEOMETRY vector, returns
        // null.
        Geometry.Factory.convertToPublic(CoreGeometryEngine.unionCollection(geometries.createCoreVector(CoreElementType.GEOMETRY)))
    }.getOrNull()

    /**
     * Test if the input geometry is completely contained by another geometry. For the
     * within relationship to be true, the interior of the geometry must not
     * intersect the exterior of the other geometry. This relationship is the complementary
     * relationship to contains. Thus, if geometry1.within(geometry2) is
     * true then geometry2.contains(geometry1) is also true.
     *
     * @param geometry1 the geometry that is the subset.
     * @param geometry2 the geometry that is the superset.
     * @return true if the relation is true, false otherwise.
     */
    public fun within(
        geometry1: Geometry,
        geometry2: Geometry
    ): Boolean = CoreGeometryEngine.within(geometry1.coreGeometry, geometry2.coreGeometry)

    /**
     * Projects a geometry onto a spatial reference.
     * Each vertex of the given geometry will be projected.
     *
     * @param geometry the geometry to project.
     * @param spatialReference the new spatial reference.
     * @return the resulting geometry, null if failure to calculate.
     */
    public fun <T: Geometry> projectOrNull(geometry: T,
                               spatialReference: SpatialReference): T? = kotlin.runCatching {
        // The `!!` sits inside runCatching, so a null from convertToPublic becomes a
        // NullPointerException that is caught, and the caller gets null just as for a failed
        // projection. T is erased, so this cast only checks against Geometry. A result of a
        // different concrete type is only checked where the caller uses it as T, which is outside
        // runCatching.
        @Suppress("UNCHECKED_CAST")
        Geometry.Factory.convertToPublic(CoreGeometryEngine.project(geometry.coreGeometry, spatialReference.coreSpatialReference))!! as T
    }.getOrNull()

    /**
     * Projects a geometry onto a spatial reference.
     * Each vertex of the given geometry will be projected.
     *
     * @param geometry the geometry to project.
     * @param outputSpatialReference spatial reference of the result.
     * @param datumTransformation datum transformation from the input geometry spatial reference to
     * the target geometry spatial reference.
     * @return the resulting geometry, null if failure to calculate.
     */
    public fun <T: Geometry> projectOrNull(
        geometry: T,
        outputSpatialReference: SpatialReference,
        datumTransformation: DatumTransformation?
    ): T? = kotlin.runCatching {
        // As with the other overload, the caught `!!` turns a null conversion into a null result.
        // The unchecked cast is only verified against Geometry here. A null datumTransformation
        // reaches the core as null.
        @Suppress("UNCHECKED_CAST")
        Geometry.Factory.convertToPublic(CoreGeometryEngine.projectWithTransformation(geometry.coreGeometry,outputSpatialReference.coreSpatialReference,datumTransformation?.coreDatumTransformation))!! as T
    }.getOrNull()

    /**
     * Simplify a geometry. The simplify operation sets the geometry into its
     * simplest representation.
     *
     * @param geometry the geometry to simplify.
     * @return the simplified geometry. Returns null if failure to calculate.
     */
    public fun <T: Geometry> simplifyOrNull(geometry: T): T? = kotlin.runCatching {
        // The caught `!!` makes a null conversion return null. The cast to T is unchecked and only
        // enforced where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        Geometry.Factory.convertToPublic(CoreGeometryEngine.simplify(geometry.coreGeometry))!! as T
    }.getOrNull()

    /**
     * Returns a geometry that has an m-value added to the given geometry.
     *
     * @param geometry the geometry for which an m-value will be added.
     * @param m the m-value to set, or null to remove the m-values.
     * @return a new geometry that is a copy of the input but with the specified m-values.
     */
    public fun <T: Geometry> createWithM(geometry: T, m: Double?): T {
        if (m == null) {
            // This `!!` is outside runCatching. A null conversion throws NullPointerException to
            // the caller, and core exceptions also propagate unchanged.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.removeM(geometry.coreGeometry))!! as T
        } else {
            // With m present, setM writes this value on the copy. Failures propagate, as in the
            // null branch.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.setM(geometry.coreGeometry, m.toDouble()))!! as T
        }
    }

    /**
     * Returns a geometry that has a z-value added to the given geometry.
     *
     * @param geometry the geometry for which a z-value will be added.
     * @param z z to set, or null to remove the z-values.
     * @return a new geometry that is a copy of the input but with the specified z-values.
     */
    public fun <T: Geometry> createWithZ(geometry: T, z: Double?): T {
        if (z == null) {
            // The `!!` is not guarded, so a null conversion throws to the caller instead of
            // returning null.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.removeZ(geometry.coreGeometry))!! as T
        } else {
            // With z present, setZ writes this value. A null conversion throws because nothing
            // catches it here.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.setZ(geometry.coreGeometry, z.toDouble()))!! as T
        }
    }

    /**
     * Returns a geometry that has a z-value and a m-value added to the given geometry.
     *
     * @param geometry the geometry for which a z-value will be added.
     * @param z z to set, or null to remove the z-values.
     * @param m the m-value to be set, or null to remove the m-values.
     * @return a new geometry that is a copy of the input but with the specified z-value and m-values.
     */
    public fun <T: Geometry> createWithZAndM(geometry: T, z: Double?, m: Double?): T {
        // The four branches cover every null/non-null pair of z and m. The final else only gives
        // the chain a throw on the path the compiler cannot rule out.
        if (z == null && m == null) {
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.removeZAndM(geometry.coreGeometry))!! as T
        } else if (z == null && m != null) {
            // Z is removed first and M is then set on that result, so the output has M but no Z.
            // For example, a point with z 5 and m 1, called with z null and m 2, comes back with
            // no Z and m 2.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.setM(CoreGeometryEngine.removeZ(geometry.coreGeometry), m.toDouble()))!! as T
        } else if (z != null && m == null ) {
            // This mirrors the branch above: M is removed before Z is set. With z 3 and m null,
            // the result has z 3 and no M.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.setZ(CoreGeometryEngine.removeM(geometry.coreGeometry), z.toDouble()))!! as T
        } else if (z != null && m != null) {
            // Both values are applied in one core call rather than chaining setZ and setM.
            @Suppress("UNCHECKED_CAST")
            return Geometry.Factory.convertToPublic(CoreGeometryEngine.setZAndM(geometry.coreGeometry, z.toDouble(), m.toDouble()))!! as T
        } else { throw IllegalArgumentException("Parameters cannot be neither null nor not null") }
    }
}
