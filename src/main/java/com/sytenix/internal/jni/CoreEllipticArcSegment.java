/*
 * Wraps a native elliptic-arc segment held by handle. An instance is built in one of three ways:
 * by one of two constructors (center, axes and angles, or start and end points with orientation
 * flags), by static factories for circular arcs, or by wrapping an existing handle. Geometry
 * arguments travel as their handles, with null sent as 0. Every getter queries native code on each
 * call, and nothing is cached on the Java side.
 */
package com.sytenix.internal.jni;

public class CoreEllipticArcSegment extends CoreSegment {

  /**
   * Returns null for a zero handle; otherwise the new wrapper takes over the given handle.
   */
  public static CoreEllipticArcSegment createCoreEllipticArcSegmentFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreEllipticArcSegment result = new CoreEllipticArcSegment();
    if (result.mHandle != 0L) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;

    return result;
  }

  /**
   * Private so that a handle-less instance is created only inside
   * createCoreEllipticArcSegmentFromHandle, which assigns the handle right away.
   */
  private CoreEllipticArcSegment() {
  }

  /**
   * No checks are made in Java: the center, axis lengths and angles go to native code unchanged,
   * and a null center or spatial reference is sent as 0.
   */
  public CoreEllipticArcSegment(CorePoint centerPoint, double semiMajorAxis, double semiMinorAxis, double rotationAngle, double startAngle, double centralAngle, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithCenter((centerPoint != null) ? centerPoint.getHandle() : 0,
                                     semiMajorAxis,
                                     semiMinorAxis,
                                     rotationAngle,
                                     startAngle,
                                     centralAngle,
                                     (spatialReference != null) ? spatialReference.getHandle() : 0);
  }

  /**
   * Describes the arc by its end points plus rotation, the circular and counter-clockwise flags,
   * the minor/major ratio and the central angle, all forwarded as given.
   */
  public CoreEllipticArcSegment(CorePoint startPoint, CorePoint endPoint, double rotationAngle, boolean isCircular, boolean isCounterClockwise, double minorMajorRatio, double centralAngle, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithStartAndEndpoints((startPoint != null) ? startPoint.getHandle() : 0,
                                                (endPoint != null) ? endPoint.getHandle() : 0,
                                                rotationAngle,
                                                isCircular,
                                                isCounterClockwise,
                                                minorMajorRatio,
                                                centralAngle,
                                                (spatialReference != null) ? spatialReference.getHandle() : 0);
  }

  /**
   * Each call wraps whatever handle native code returns in a new CorePoint.
   */
  public CorePoint getCenterPoint() {
    return CorePoint.createCorePointFromHandle(nativeGetCenterPoint(getHandle()));
  }

  public double getCentralAngle() {
    return nativeGetCentralAngle(getHandle());
  }

  /**
   * The end angle is read from native code, not derived in Java from the start and central angles.
   */
  public double getEndAngle() {
    return nativeGetEndAngle(getHandle());
  }

  public boolean getIsCircular() {
    return nativeGetIsCircular(getHandle());
  }

  public boolean getIsCounterClockwise() {
    return nativeGetIsCounterClockwise(getHandle());
  }

  /**
   * Read from native code on every call, like the other scalar getters.
   */
  public double getMinorMajorRatio() {
    return nativeGetMinorMajorRatio(getHandle());
  }

  public double getRotationAngle() {
    return nativeGetRotationAngle(getHandle());
  }

  public double getSemiMajorAxis() {
    return nativeGetSemiMajorAxis(getHandle());
  }

  public double getSemiMinorAxis() {
    return nativeGetSemiMinorAxis(getHandle());
  }

  public double getStartAngle() {
    return nativeGetStartAngle(getHandle());
  }

  /**
   * Goes through the handle factory, so a zero native result gives null instead of a wrapper with
   * an empty handle.
   */
  public static CoreEllipticArcSegment createCircularEllipticArcWithCenterRadiusAndAngles(CorePoint center, double radius, double startAngle, double centralAngle, CoreSpatialReference spatialReference) {
    return createCoreEllipticArcSegmentFromHandle(nativeCreateCircularEllipticArcWithCenterRadiusAndAngles((center != null) ? center.getHandle() : 0,
                                                                                                           radius,
                                                                                                           startAngle,
                                                                                                           centralAngle,
                                                                                                           (spatialReference != null) ? spatialReference.getHandle() : 0));
  }

  /**
   * Builds a circular arc through three points; a null point is sent as 0, and a zero result
   * becomes null.
   */
  public static CoreEllipticArcSegment createCircularEllipticArcWithStartEndAndInterior(CorePoint startPoint, CorePoint endPoint, CorePoint interiorPoint, CoreSpatialReference spatialReference) {
    return createCoreEllipticArcSegmentFromHandle(nativeCreateCircularEllipticArcWithStartEndAndInterior((startPoint != null) ? startPoint.getHandle() : 0,
                                                                                                         (endPoint != null) ? endPoint.getHandle() : 0,
                                                                                                         (interiorPoint != null) ? interiorPoint.getHandle() : 0,
                                                                                                         (spatialReference != null) ? spatialReference.getHandle() : 0));
  }

  /**
   * Each creator returns a new native handle and receives its points and spatial reference as
   * handles.
   */
  private static native long nativeCreateCircularEllipticArcWithCenterRadiusAndAngles(long center, double radius, double startAngle, double centralAngle, long spatialReference);

  private static native long nativeCreateCircularEllipticArcWithStartEndAndInterior(long startPoint, long endPoint, long interiorPoint, long spatialReference);

  private static native long nativeCreateWithCenter(long centerPoint, double semiMajorAxis, double semiMinorAxis, double rotationAngle, double startAngle, double centralAngle, long spatialReference);

  private static native long nativeCreateWithStartAndEndpoints(long startPoint, long endPoint, double rotationAngle, boolean isCircular, boolean isCounterClockwise, double minorMajorRatio, double centralAngle, long spatialReference);

  private static native long nativeGetCenterPoint(long handle);

  private static native double nativeGetCentralAngle(long handle);

  private static native double nativeGetEndAngle(long handle);

  private static native boolean nativeGetIsCircular(long handle);

  private static native boolean nativeGetIsCounterClockwise(long handle);

  private static native double nativeGetMinorMajorRatio(long handle);

  private static native double nativeGetRotationAngle(long handle);

  private static native double nativeGetSemiMajorAxis(long handle);

  private static native double nativeGetSemiMinorAxis(long handle);

  private static native double nativeGetStartAngle(long handle);
}
