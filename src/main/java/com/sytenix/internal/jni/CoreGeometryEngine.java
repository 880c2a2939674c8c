/*
 * Bridges geometry requests from Java wrappers to native functions. Each public static method
 * turns its wrapper arguments into raw long handles, calls a matching private static native method
 * and wraps the returned handle with the factory of its result type. Booleans and doubles from
 * native are returned as they are, with no wrapper. Enum arguments travel as the int from
 * getValue, while plain numbers, flags and the relation string pass through untouched. The static
 * initializer runs environment setup when the class is first initialized, which the JVM does
 * before the first static method here runs, so callers need no particular call order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Static geometry operations (measures, relations, overlays, projection) done by the native geometry engine. The
 * class has no state or instances. A null geometry, unit or point is passed to native as handle 0; an enum argument
 * must be non-null because getValue is called on it. A result handle of 0 gives null.
 */
public class CoreGeometryEngine {
  /**
   * Returns the native double directly. With a null geometry the native side gets handle 0, so
   * area(null) becomes nativeArea(0), and whatever native returns for that handle is passed back.
   */
  public static double area(CoreGeometry geometry) {
    return nativeArea((geometry != null ? geometry.getHandle() : 0));
  }

  /**
   * Maps three arguments to three native values in order: the geometry handle, the unit handle (0
   * when unit is null) and curveType.getValue(). A null curveType throws NullPointerException
   * while the arguments are built, so nativeAreaGeodetic is never reached.
   */
  public static double areaGeodetic(CoreGeometry geometry, CoreAreaUnit unit, CoreGeodeticCurveType curveType) {
    return nativeAreaGeodetic((geometry != null ? geometry.getHandle() : 0), (unit != null ? unit.getHandle() : 0), curveType.getValue());
  }

  /**
   * Converts the two boundary vectors to handles independently, so either may be null without
   * affecting the other. The array handle from native is wrapped by CoreArray.createFromHandle.
   */
  public static CoreArray autoComplete(CoreVector existingBoundaries, CoreVector newBoundaries) {
    return CoreArray.createFromHandle(nativeAutoComplete((existingBoundaries != null ? existingBoundaries.getHandle() : 0), (newBoundaries != null ? newBoundaries.getHandle() : 0)));
  }

  public static CoreGeometry boundary(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeBoundary((geometry != null ? geometry.getHandle() : 0)));
  }

  /**
   * Passes the distance unchanged and wraps the result through the polygon-specific factory, so
   * callers get a CorePolygon without casting.
   */
  public static CorePolygon buffer(CoreGeometry geometry, double distance) {
    return CorePolygon.createCorePolygonFromHandle(nativeBuffer((geometry != null ? geometry.getHandle() : 0), distance));
  }

  /**
   * Sends the geometries and the distances as two separate vector handles. Nothing here checks
   * their sizes against each other, and unionResult is forwarded as a plain boolean.
   */
  public static CoreArray bufferCollection(CoreVector geometries, CoreVector distances, boolean unionResult) {
    return CoreArray.createFromHandle(nativeBufferCollection((geometries != null ? geometries.getHandle() : 0), (distances != null ? distances.getHandle() : 0), unionResult));
  }

  /**
   * Native receives, in order, the geometry handle, the distance, the unit handle, maxDeviation
   * and then the curve type int. Keep the native declaration's parameter order in step with this
   * call if either one changes.
   */
  public static CorePolygon bufferGeodetic(CoreGeometry geometry, double distance, CoreLinearUnit distanceUnit, double maxDeviation, CoreGeodeticCurveType curveType) {
    return CorePolygon.createCorePolygonFromHandle(nativeBufferGeodetic((geometry != null ? geometry.getHandle() : 0), distance, (distanceUnit != null ? distanceUnit.getHandle() : 0), maxDeviation, curveType.getValue()));
  }

  /**
   * Collection form of the geodetic buffer: one unit, deviation and curve type apply to the whole
   * call. A null curveType stops the call with NullPointerException after the three handle checks
   * have run.
   */
  public static CoreArray bufferGeodeticCollection(CoreVector geometries, CoreVector distances, CoreLinearUnit distanceUnit, double maxDeviation, CoreGeodeticCurveType curveType, boolean unionResult) {
    return CoreArray.createFromHandle(nativeBufferGeodeticCollection((geometries != null ? geometries.getHandle() : 0), (distances != null ? distances.getHandle() : 0), (distanceUnit != null ? distanceUnit.getHandle() : 0), maxDeviation, curveType.getValue(), unionResult));
  }

  /**
   * Passes the clip envelope's handle like any other geometry handle. The result is wrapped as a
   * general CoreGeometry, not as an envelope.
   */
  public static CoreGeometry clip(CoreGeometry geometry, CoreEnvelope envelope) {
    return CoreGeometry.createFromHandle(nativeClip((geometry != null ? geometry.getHandle() : 0), (envelope != null ? envelope.getHandle() : 0)));
  }

  /**
   * Unlike most geometry-returning methods here, wraps the result through CoreEnvelope's own
   * factory, so the returned type is CoreEnvelope.
   */
  public static CoreEnvelope combineExtents(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtents((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  public static CoreEnvelope combineExtentsCollection(CoreVector geometries) {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeCombineExtentsCollection((geometries != null ? geometries.getHandle() : 0)));
  }

  public static boolean contains(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeContains((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static CoreGeometry convexHull(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeConvexHull((geometry != null ? geometry.getHandle() : 0)));
  }

  public static CoreArray convexHullCollection(CoreVector geometries, boolean merge) {
    return CoreArray.createFromHandle(nativeConvexHullCollection((geometries != null ? geometries.getHandle() : 0), merge));
  }

  /**
   * Accepts only a polyline wrapper, so the compiler rejects other geometry types here. The point
   * result is wrapped by CorePoint's factory.
   */
  public static CorePoint createPointAlong(CorePolyline polyline, double distance) {
    return CorePoint.createCorePointFromHandle(nativeCreatePointAlong((polyline != null ? polyline.getHandle() : 0), distance));
  }

  public static boolean crosses(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeCrosses((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * A cut can yield several pieces, so the native handle is wrapped as a CoreArray rather than as
   * a single geometry.
   */
  public static CoreArray cut(CoreGeometry geometry, CorePolyline cutter) {
    return CoreArray.createFromHandle(nativeCut((geometry != null ? geometry.getHandle() : 0), (cutter != null ? cutter.getHandle() : 0)));
  }

  public static CoreGeometry densify(CoreGeometry geometry, double maxSegmentLength) {
    return CoreGeometry.createFromHandle(nativeDensify((geometry != null ? geometry.getHandle() : 0), maxSegmentLength));
  }

  public static CoreGeometry densifyGeodetic(CoreGeometry geometry, double maxSegmentLength, CoreLinearUnit lengthUnit, CoreGeodeticCurveType curveType) {
    return CoreGeometry.createFromHandle(nativeDensifyGeodetic((geometry != null ? geometry.getHandle() : 0), maxSegmentLength, (lengthUnit != null ? lengthUnit.getHandle() : 0), curveType.getValue()));
  }

  public static CoreGeometry difference(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeDifference((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  public static boolean disjoint(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeDisjoint((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static double distance(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeDistance((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * Checks the two unit handles for null separately: distanceUnit and azimuthUnit each fall back
   * to 0 on their own. The result handle is wrapped as a CoreGeodeticDistanceResult rather than
   * returned as a double.
   */
  public static CoreGeodeticDistanceResult distanceGeodetic(CorePoint point1, CorePoint point2, CoreLinearUnit distanceUnit, CoreAngularUnit azimuthUnit, CoreGeodeticCurveType curveType) {
    return CoreGeodeticDistanceResult.createCoreGeodeticDistanceResultFromHandle(nativeDistanceGeodetic((point1 != null ? point1.getHandle() : 0), (point2 != null ? point2.getHandle() : 0), (distanceUnit != null ? distanceUnit.getHandle() : 0), (azimuthUnit != null ? azimuthUnit.getHandle() : 0), curveType.getValue()));
  }

  /**
   * Carries all ellipse settings in one parameters object, so only its handle crosses to native.
   * sectorGeodesic follows the same pattern.
   */
  public static CoreGeometry ellipseGeodesic(CoreGeodesicEllipseParameters parameters) {
    return CoreGeometry.createFromHandle(nativeEllipseGeodesic((parameters != null ? parameters.getHandle() : 0)));
  }

  /**
   * Because this method is static and takes two CoreGeometry parameters, it does not override
   * Object.equals(Object). Calling equals on a single geometry instance does not reach this
   * method.
   */
  public static boolean equals(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeEquals((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * The option is already an int here, unlike the enum arguments elsewhere in this class. It is
   * forwarded without a getValue call and without any null check.
   */
  public static CorePolyline extend(CorePolyline input, CorePolyline extender, int option) {
    return CorePolyline.createCorePolylineFromHandle(nativeExtend((input != null ? input.getHandle() : 0), (extender != null ? extender.getHandle() : 0), option));
  }

  /**
   * Returns the native double directly. The tolerance is forwarded unchanged, and a null line or
   * point becomes handle 0.
   */
  public static double fractionAlong(CorePolyline line, CorePoint point, double tolerance) {
    return nativeFractionAlong((line != null ? line.getHandle() : 0), (point != null ? point.getHandle() : 0), tolerance);
  }

  public static CoreGeometry generalize(CoreGeometry geometry, double maxDeviation, boolean removeDegenerateParts) {
    return CoreGeometry.createFromHandle(nativeGeneralize((geometry != null ? geometry.getHandle() : 0), maxDeviation, removeDegenerateParts));
  }

  public static CoreGeometry intersection(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeIntersection((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  /**
   * Plural form of intersection: wraps the result handle as a CoreArray rather than as one
   * CoreGeometry.
   */
  public static CoreArray intersections(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreArray.createFromHandle(nativeIntersections((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  public static boolean intersects(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeIntersects((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static boolean isSimple(CoreGeometry geometry) {
    return nativeIsSimple((geometry != null ? geometry.getHandle() : 0));
  }

  /**
   * Accepts only a CorePolygon wrapper and wraps the native result through CorePoint's factory.
   */
  public static CorePoint labelPoint(CorePolygon polygon) {
    return CorePoint.createCorePointFromHandle(nativeLabelPoint((polygon != null ? polygon.getHandle() : 0)));
  }

  public static double length(CoreGeometry geometry) {
    return nativeLength((geometry != null ? geometry.getHandle() : 0));
  }

  public static double lengthGeodetic(CoreGeometry geometry, CoreLinearUnit lengthUnit, CoreGeodeticCurveType curveType) {
    return nativeLengthGeodetic((geometry != null ? geometry.getHandle() : 0), (lengthUnit != null ? lengthUnit.getHandle() : 0), curveType.getValue());
  }

  public static CoreGeometry move(CoreGeometry geometry, double deltaX, double deltaY) {
    return CoreGeometry.createFromHandle(nativeMove((geometry != null ? geometry.getHandle() : 0), deltaX, deltaY));
  }

  /**
   * Takes a vector of points rather than a single geometry and returns a CoreArray. Native
   * receives six values in this order: the points handle, distance, the distanceUnit handle,
   * azimuth, the azimuthUnit handle and the curve type int. Each unit handle falls back to 0 on
   * null independently.
   */
  public static CoreArray moveGeodetic(CoreVector points, double distance, CoreLinearUnit distanceUnit, double azimuth, CoreAngularUnit azimuthUnit, CoreGeodeticCurveType curveType) {
    return CoreArray.createFromHandle(nativeMoveGeodetic((points != null ? points.getHandle() : 0), distance, (distanceUnit != null ? distanceUnit.getHandle() : 0), azimuth, (azimuthUnit != null ? azimuthUnit.getHandle() : 0), curveType.getValue()));
  }

  /**
   * Wraps the native result handle as a CoreProximityResult. nearestCoordinateGeodetic and
   * nearestVertex wrap their results the same way.
   */
  public static CoreProximityResult nearestCoordinate(CoreGeometry geometry, CorePoint point) {
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinate((geometry != null ? geometry.getHandle() : 0), (point != null ? point.getHandle() : 0)));
  }

  /**
   * Adds a deviation value and its unit to the plain nearestCoordinate call. The unit handle is 0
   * when deviationUnit is null.
   */
  public static CoreProximityResult nearestCoordinateGeodetic(CoreGeometry geometry, CorePoint point, double maxDeviation, CoreLinearUnit deviationUnit) {
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestCoordinateGeodetic((geometry != null ? geometry.getHandle() : 0), (point != null ? point.getHandle() : 0), maxDeviation, (deviationUnit != null ? deviationUnit.getHandle() : 0)));
  }

  public static CoreProximityResult nearestVertex(CoreGeometry geometry, CorePoint point) {
    return CoreProximityResult.createCoreProximityResultFromHandle(nativeNearestVertex((geometry != null ? geometry.getHandle() : 0), (point != null ? point.getHandle() : 0)));
  }

  public static CoreGeometry normalizeCentralMeridian(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeNormalizeCentralMeridian((geometry != null ? geometry.getHandle() : 0)));
  }

  /**
   * Converts offsetType with getValue, so it must be non-null. distance, bevelRatio and
   * flattenError go to native as given.
   */
  public static CoreGeometry offset(CoreGeometry geometry, double distance, CoreGeometryOffsetType offsetType, double bevelRatio, double flattenError) {
    return CoreGeometry.createFromHandle(nativeOffset((geometry != null ? geometry.getHandle() : 0), distance, offsetType.getValue(), bevelRatio, flattenError));
  }

  public static boolean overlaps(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeOverlaps((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * Sends only the geometry handle and the target spatial reference handle.
   * projectWithTransformation adds a third handle for an explicit datum transformation.
   */
  public static CoreGeometry project(CoreGeometry geometry, CoreSpatialReference spatialReference) {
    return CoreGeometry.createFromHandle(nativeProject((geometry != null ? geometry.getHandle() : 0), (spatialReference != null ? spatialReference.getHandle() : 0)));
  }

  /**
   * Passes a null datumTransformation as handle 0, the same convention used for the other wrapper
   * arguments.
   */
  public static CoreGeometry projectWithTransformation(CoreGeometry geometry, CoreSpatialReference spatialReference, CoreDatumTransformation datumTransformation) {
    return CoreGeometry.createFromHandle(nativeProjectWithTransformation((geometry != null ? geometry.getHandle() : 0), (spatialReference != null ? spatialReference.getHandle() : 0), (datumTransformation != null ? datumTransformation.getHandle() : 0)));
  }

  /**
   * Passes the relation string to native as a Java String object, not as a handle, and does not
   * check it for null here.
   */
  public static boolean relate(CoreGeometry geometry1, CoreGeometry geometry2, String relation) {
    return nativeRelate((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0), relation);
  }

  public static CoreGeometry removeM(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveM((geometry != null ? geometry.getHandle() : 0)));
  }

  public static CoreGeometry removeZ(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveZ((geometry != null ? geometry.getHandle() : 0)));
  }

  public static CoreGeometry removeZAndM(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeRemoveZAndM((geometry != null ? geometry.getHandle() : 0)));
  }

  /**
   * Casts the wrapper from CoreGeometry.createFromHandle to CoreMultipart. If the returned wrapper
   * is not a CoreMultipart, the cast throws ClassCastException on this line. No other method in
   * this class casts its result.
   */
  public static CoreMultipart reshape(CoreMultipart geometry, CorePolyline reshaper) {
    return (CoreMultipart) CoreGeometry.createFromHandle(nativeReshape((geometry != null ? geometry.getHandle() : 0), (reshaper != null ? reshaper.getHandle() : 0)));
  }

  /**
   * Forwards angle unchanged and turns origin into a point handle, which is 0 when origin is null.
   * scale treats its origin the same way.
   */
  public static CoreGeometry rotate(CoreGeometry geometry, double angle, CorePoint origin) {
    return CoreGeometry.createFromHandle(nativeRotate((geometry != null ? geometry.getHandle() : 0), angle, (origin != null ? origin.getHandle() : 0)));
  }

  public static CoreGeometry scale(CoreGeometry geometry, double scaleX, double scaleY, CorePoint origin) {
    return CoreGeometry.createFromHandle(nativeScale((geometry != null ? geometry.getHandle() : 0), scaleX, scaleY, (origin != null ? origin.getHandle() : 0)));
  }

  public static CoreGeometry sectorGeodesic(CoreGeodesicSectorParameters parameters) {
    return CoreGeometry.createFromHandle(nativeSectorGeodesic((parameters != null ? parameters.getHandle() : 0)));
  }

  /**
   * setM, setZ and setZAndM each send their values as doubles alongside the geometry handle and
   * wrap the returned handle as a CoreGeometry.
   */
  public static CoreGeometry setM(CoreGeometry geometry, double m) {
    return CoreGeometry.createFromHandle(nativeSetM((geometry != null ? geometry.getHandle() : 0), m));
  }

  public static CoreGeometry setZ(CoreGeometry geometry, double z) {
    return CoreGeometry.createFromHandle(nativeSetZ((geometry != null ? geometry.getHandle() : 0), z));
  }

  public static CoreGeometry setZAndM(CoreGeometry geometry, double z, double m) {
    return CoreGeometry.createFromHandle(nativeSetZAndM((geometry != null ? geometry.getHandle() : 0), z, m));
  }

  public static CoreGeometry simplify(CoreGeometry geometry) {
    return CoreGeometry.createFromHandle(nativeSimplify((geometry != null ? geometry.getHandle() : 0)));
  }

  public static CoreGeometry symmetricDifference(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeSymmetricDifference((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  public static boolean touches(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeTouches((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  public static CoreGeometry union(CoreGeometry geometry1, CoreGeometry geometry2) {
    return CoreGeometry.createFromHandle(nativeUnion((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0)));
  }

  /**
   * Takes all geometries in one vector and wraps the native handle as a single CoreGeometry. The
   * collection buffer and convex hull methods differ here: they return a CoreArray.
   */
  public static CoreGeometry unionCollection(CoreVector geometries) {
    return CoreGeometry.createFromHandle(nativeUnionCollection((geometries != null ? geometries.getHandle() : 0)));
  }

  public static boolean within(CoreGeometry geometry1, CoreGeometry geometry2) {
    return nativeWithin((geometry1 != null ? geometry1.getHandle() : 0), (geometry2 != null ? geometry2.getHandle() : 0));
  }

  /**
   * Each private native method receives only primitives and Strings. Wrapper objects never cross
   * the boundary; only their long handles do.
   */
  private static native double nativeArea(long geometryHandle);

  /**
   * Receives curveType as the int produced by getValue on the Java side, so the native mapping
   * must agree with that enum's values.
   */
  private static native double nativeAreaGeodetic(long geometryHandle, long unitHandle, int curveType);

  private static native long nativeAutoComplete(long existingBoundariesHandle, long newBoundariesHandle);

  private static native long nativeBoundary(long geometryHandle);

  private static native long nativeBuffer(long geometryHandle, double distance);

  private static native long nativeBufferCollection(long geometriesHandle, long distancesHandle, boolean unionResult);

  private static native long nativeBufferGeodetic(long geometryHandle, double distance, long distanceUnitHandle, double maxDeviation, int curveType);

  private static native long nativeBufferGeodeticCollection(long geometriesHandle, long distancesHandle, long distanceUnitHandle, double maxDeviation, int curveType, boolean unionResult);

  private static native long nativeClip(long geometryHandle, long envelopeHandle);

  private static native long nativeCombineExtents(long geometry1Handle, long geometry2Handle);

  private static native long nativeCombineExtentsCollection(long geometriesHandle);

  private static native boolean nativeContains(long geometry1Handle, long geometry2Handle);

  private static native long nativeConvexHull(long geometryHandle);

  private static native long nativeConvexHullCollection(long geometriesHandle, boolean merge);

  private static native long nativeCreatePointAlong(long polylineHandle, double distance);

  private static native boolean nativeCrosses(long geometry1Handle, long geometry2Handle);

  private static native long nativeCut(long geometryHandle, long cutterHandle);

  private static native long nativeDensify(long geometryHandle, double maxSegmentLength);

  private static native long nativeDensifyGeodetic(long geometryHandle, double maxSegmentLength, long lengthUnitHandle, int curveType);

  private static native long nativeDifference(long geometry1Handle, long geometry2Handle);

  private static native boolean nativeDisjoint(long geometry1Handle, long geometry2Handle);

  private static native double nativeDistance(long geometry1Handle, long geometry2Handle);

  /**
   * Returns a raw handle, not a double; distanceGeodetic turns it into a result wrapper.
   */
  private static native long nativeDistanceGeodetic(long point1Handle, long point2Handle, long distanceUnitHandle, long azimuthUnitHandle, int curveType);

  private static native long nativeEllipseGeodesic(long parametersHandle);

  private static native boolean nativeEquals(long geometry1Handle, long geometry2Handle);

  /**
   * Among the integer arguments in this class, option is the only one not produced by an enum's
   * getValue.
   */
  private static native long nativeExtend(long inputHandle, long extenderHandle, int option);

  private static native double nativeFractionAlong(long lineHandle, long pointHandle, double tolerance);

  private static native long nativeGeneralize(long geometryHandle, double maxDeviation, boolean removeDegenerateParts);

  private static native long nativeIntersection(long geometry1Handle, long geometry2Handle);

  private static native long nativeIntersections(long geometry1Handle, long geometry2Handle);

  private static native boolean nativeIntersects(long geometry1Handle, long geometry2Handle);

  private static native boolean nativeIsSimple(long geometryHandle);

  private static native long nativeLabelPoint(long polygonHandle);

  private static native double nativeLength(long geometryHandle);

  private static native double nativeLengthGeodetic(long geometryHandle, long lengthUnitHandle, int curveType);

  private static native long nativeMove(long geometryHandle, double deltaX, double deltaY);

  private static native long nativeMoveGeodetic(long pointsHandle, double distance, long distanceUnitHandle, double azimuth, long azimuthUnitHandle, int curveType);

  private static native long nativeNearestCoordinate(long geometryHandle, long pointHandle);

  private static native long nativeNearestCoordinateGeodetic(long geometryHandle, long pointHandle, double maxDeviation, long deviationUnitHandle);

  private static native long nativeNearestVertex(long geometryHandle, long pointHandle);

  private static native long nativeNormalizeCentralMeridian(long geometryHandle);

  private static native long nativeOffset(long geometryHandle, double distance, int offsetType, double bevelRatio, double flattenError);

  private static native boolean nativeOverlaps(long geometry1Handle, long geometry2Handle);

  private static native long nativeProject(long geometryHandle, long spatialReferenceHandle);

  private static native long nativeProjectWithTransformation(long geometryHandle, long spatialReferenceHandle, long datumTransformationHandle);

  /**
   * Returns a boolean, and the relation String crosses the boundary unchanged.
   */
  private static native boolean nativeRelate(long geometry1Handle, long geometry2Handle, String relation);

  private static native long nativeRemoveM(long geometryHandle);

  private static native long nativeRemoveZ(long geometryHandle);

  private static native long nativeRemoveZAndM(long geometryHandle);

  /**
   * The handle returned here is wrapped and then cast to CoreMultipart by reshape.
   */
  private static native long nativeReshape(long geometryHandle, long reshaperHandle);

  private static native long nativeRotate(long geometryHandle, double angle, long originHandle);

  private static native long nativeScale(long geometryHandle, double scaleX, double scaleY, long originHandle);

  private static native long nativeSectorGeodesic(long parametersHandle);

  private static native long nativeSetM(long geometryHandle, double m);

  private static native long nativeSetZ(long geometryHandle, double z);

  private static native long nativeSetZAndM(long geometryHandle, double z, double m);

  private static native long nativeSimplify(long geometryHandle);

  private static native long nativeSymmetricDifference(long geometry1Handle, long geometry2Handle);

  private static native boolean nativeTouches(long geometry1Handle, long geometry2Handle);

  private static native long nativeUnion(long geometry1Handle, long geometry2Handle);

  private static native long nativeUnionCollection(long geometriesHandle);

  private static native boolean nativeWithin(long geometry1Handle, long geometry2Handle);

  static {
    // Runs once when the JVM initializes this class, which happens before any of the static
    // methods above executes. As a result, environment setup precedes every native call made
    // through this class.
    ArcGISEnvironment.initialize();
  }
}
