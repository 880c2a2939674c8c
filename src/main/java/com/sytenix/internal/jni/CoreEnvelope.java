/*
 * Wraps a native envelope held by handle; Java only picks the native creator that matches the
 * dimensions given. Constructors cover center-and-size, two corner points, and XY or XYZ bounds,
 * each with an optional spatial reference. Bounds that include M go through static factories
 * instead. Spatial references and points are passed as handles, with null sent as 0. Getters read
 * native values on each call and keep no copies.
 */
package com.sytenix.internal.jni;

public class CoreEnvelope extends CoreGeometry {

  /**
   * Returns null for a zero handle; otherwise the new wrapper owns the given handle.
   */
  public static CoreEnvelope createCoreEnvelopeFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreEnvelope result = new CoreEnvelope();
    if (result.mHandle != 0L) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;

    return result;
  }

  /**
   * Private so that a handle-less envelope exists only briefly inside
   * createCoreEnvelopeFromHandle.
   */
  private CoreEnvelope() {
  }

  /**
   * Describes the box by a center point and its extents; a null center is sent as 0.
   */
  public CoreEnvelope(CorePoint center, double width, double height) {
    mHandle = nativeCreateWithCenterPoint((center != null) ? center.getHandle() : 0,
                                          width,
                                          height);
  }

  /**
   * Adds a depth extent to the center-and-size form.
   */
  public CoreEnvelope(CorePoint center, double width, double height, double depth) {
    mHandle = nativeCreateWithCenterPointAndDepth((center != null) ? center.getHandle() : 0,
                                                  width,
                                                  height,
                                                  depth);
  }

  /**
   * Takes the opposite corners as two points, in min-then-max order.
   */
  public CoreEnvelope(CorePoint min, CorePoint max) {
    mHandle = nativeCreateWithPoints((min != null) ? min.getHandle() : 0,
                                     (max != null) ? max.getHandle() : 0);
  }

  /**
   * Argument order is xMin, yMin, xMax, yMax, with all minima first, not paired per axis.
   */
  public CoreEnvelope(double xMin, double yMin, double xMax, double yMax) {
    mHandle = nativeCreateWithXY(xMin,
                                 yMin,
                                 xMax,
                                 yMax);
  }

  /**
   * Same order as the XY constructor, plus a spatial reference sent as 0 when null.
   */
  public CoreEnvelope(double xMin, double yMin, double xMax, double yMax, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithXYSpatialReference(xMin,
                                                 yMin,
                                                 xMax,
                                                 yMax,
                                                 (spatialReference != null) ? spatialReference.getHandle() : 0);
  }

  /**
   * zMin sits between yMin and xMax: the three minima come first, then the three maxima.
   */
  public CoreEnvelope(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax) {
    mHandle = nativeCreateWithXYZ(xMin,
                                  yMin,
                                  zMin,
                                  xMax,
                                  yMax,
                                  zMax);
  }

  /**
   * XYZ bounds in the same minima-then-maxima order, plus a spatial reference.
   */
  public CoreEnvelope(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, CoreSpatialReference spatialReference) {
    mHandle = nativeCreateWithXYZSpatialReference(xMin,
                                                  yMin,
                                                  zMin,
                                                  xMax,
                                                  yMax,
                                                  zMax,
                                                  (spatialReference != null) ? spatialReference.getHandle() : 0);
  }

  /**
   * Wraps the center handle returned by native code in a new CorePoint.
   */
  public CorePoint getCenter() {
    return CorePoint.createCorePointFromHandle(nativeGetCenter(getHandle()));
  }

  public double getDepth() {
    return nativeGetDepth(getHandle());
  }

  public double getHeight() {
    return nativeGetHeight(getHandle());
  }

  /**
   * M bounds are read from native code even for envelopes built without M values.
   */
  public double getMMax() {
    return nativeGetMMax(getHandle());
  }

  public double getMMin() {
    return nativeGetMMin(getHandle());
  }

  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  /**
   * The six coordinate bound getters each make one native call per invocation.
   */
  public double getXMax() {
    return nativeGetXMax(getHandle());
  }

  public double getXMin() {
    return nativeGetXMin(getHandle());
  }

  public double getYMax() {
    return nativeGetYMax(getHandle());
  }

  public double getYMin() {
    return nativeGetYMin(getHandle());
  }

  public double getZMax() {
    return nativeGetZMax(getHandle());
  }

  public double getZMin() {
    return nativeGetZMin(getHandle());
  }

  /**
   * Six doubles, as in the XYZ constructor, so an M constructor would have the same signature; a
   * named static factory avoids that clash. A zero native result gives null.
   */
  public static CoreEnvelope createWithM(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax) {
    return createCoreEnvelopeFromHandle(nativeCreateWithM(xMin,
                                                          yMin,
                                                          mMin,
                                                          xMax,
                                                          yMax,
                                                          mMax));
  }

  /**
   * M bounds plus a spatial reference; a null reference is sent as 0.
   */
  public static CoreEnvelope createWithMSpatialReference(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax, CoreSpatialReference spatialReference) {
    return createCoreEnvelopeFromHandle(nativeCreateWithMSpatialReference(xMin,
                                                                          yMin,
                                                                          mMin,
                                                                          xMax,
                                                                          yMax,
                                                                          mMax,
                                                                          (spatialReference != null) ? spatialReference.getHandle() : 0));
  }

  /**
   * The order is xMin, yMin, zMin, mMin, then xMax, yMax, zMax, mMax: all four minima before all
   * four maxima.
   */
  public static CoreEnvelope createWithZM(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax) {
    return createCoreEnvelopeFromHandle(nativeCreateWithZM(xMin,
                                                           yMin,
                                                           zMin,
                                                           mMin,
                                                           xMax,
                                                           yMax,
                                                           zMax,
                                                           mMax));
  }

  /**
   * The ZM form with a spatial reference, which is sent as 0 when null; returns null when native
   * creation yields 0.
   */
  public static CoreEnvelope createWithZMSpatialReference(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax, CoreSpatialReference spatialReference) {
    return createCoreEnvelopeFromHandle(nativeCreateWithZMSpatialReference(xMin,
                                                                           yMin,
                                                                           zMin,
                                                                           mMin,
                                                                           xMax,
                                                                           yMax,
                                                                           zMax,
                                                                           mMax,
                                                                           (spatialReference != null) ? spatialReference.getHandle() : 0));
  }

  /**
   * Each creator returns a new native handle that the constructor or factory stores as mHandle.
   */
  private static native long nativeCreateWithCenterPoint(long center, double width, double height);

  private static native long nativeCreateWithCenterPointAndDepth(long center, double width, double height, double depth);

  private static native long nativeCreateWithM(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax);

  private static native long nativeCreateWithMSpatialReference(double xMin, double yMin, double mMin, double xMax, double yMax, double mMax, long spatialReference);

  private static native long nativeCreateWithPoints(long min, long max);

  private static native long nativeCreateWithXY(double xMin, double yMin, double xMax, double yMax);

  private static native long nativeCreateWithXYSpatialReference(double xMin, double yMin, double xMax, double yMax, long spatialReference);

  private static native long nativeCreateWithXYZ(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax);

  private static native long nativeCreateWithXYZSpatialReference(double xMin, double yMin, double zMin, double xMax, double yMax, double zMax, long spatialReference);

  private static native long nativeCreateWithZM(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax);

  private static native long nativeCreateWithZMSpatialReference(double xMin, double yMin, double zMin, double mMin, double xMax, double yMax, double zMax, double mMax, long spatialReference);

  /**
   * Returns a point handle, which getCenter wraps.
   */
  private static native long nativeGetCenter(long handle);

  private static native double nativeGetDepth(long handle);

  private static native double nativeGetHeight(long handle);

  private static native double nativeGetMMax(long handle);

  private static native double nativeGetMMin(long handle);

  private static native double nativeGetWidth(long handle);

  private static native double nativeGetXMax(long handle);

  private static native double nativeGetXMin(long handle);

  private static native double nativeGetYMax(long handle);

  private static native double nativeGetYMin(long handle);

  private static native double nativeGetZMax(long handle);

  private static native double nativeGetZMin(long handle);
}
