/*
 * Wraps a native envelope builder behind a long handle. Constructors and the handle factory obtain
 * that handle. Every getter, setter and edit then passes it, with its arguments, to a static
 * native method. Object arguments are passed as their own handles, with null sent as 0, and native
 * objects that come back are wrapped by the point or envelope factories. The handle field and the
 * destroy call are inherited from the geometry builder base class, not declared here.
 */
package com.sytenix.internal.jni;

public class CoreEnvelopeBuilder extends CoreGeometryBuilder {

  /**
   * Adopts an existing native handle instead of creating one, and returns null for handle 0. If
   * the private constructor left a handle in mHandle, that handle is destroyed first, so the
   * builder owns only the one it was given.
   */
  public static CoreEnvelopeBuilder createCoreEnvelopeBuilderFromHandle(long handle) {
    CoreEnvelopeBuilder result = null;
    if (handle != 0) {
      result = new CoreEnvelopeBuilder();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  /**
   * Called only by the handle factory. It sets no handle itself, so mHandle holds whatever the
   * superclass constructor left.
   */
  private CoreEnvelopeBuilder() {
    super();
  }

  /**
   * Builds a width-by-height envelope around the point. A null point reaches native code as handle
   * 0.
   */
  public CoreEnvelopeBuilder(CorePoint centerPoint, double width, double height) {
    mHandle = nativeCreateFromCenterPoint((centerPoint != null ? centerPoint.getHandle() : 0), width, height);
  }

  /**
   * Works like the three-argument center-point constructor but adds a depth value, through its own
   * native call.
   */
  public CoreEnvelopeBuilder(CorePoint centerPoint, double width, double height, double depth) {
    mHandle = nativeCreateFromCenterPointAndDepth((centerPoint != null ? centerPoint.getHandle() : 0), width, height, depth);
  }

  /**
   * Seeds the builder from an existing envelope's handle, or from 0 when env is null.
   */
  public CoreEnvelopeBuilder(CoreEnvelope env) {
    mHandle = nativeCreateFromEnvelope((env != null ? env.getHandle() : 0));
  }

  /**
   * Creates the builder from only a spatial reference handle, or from 0 when it is null.
   */
  public CoreEnvelopeBuilder(CoreSpatialReference spatialReference) {
    mHandle = nativeCreateFromSpatialReference((spatialReference != null ? spatialReference.getHandle() : 0));
  }

  public CorePoint getCenter() {
    // Native code returns a point handle, which the point factory turns into a wrapper object.
    long ret = nativeGetCenter(getHandle());
    return CorePoint.createCorePointFromHandle(ret);
  }

  public double getDepth() { return nativeGetDepth(getHandle()); }

  public double getHeight() { return nativeGetHeight(getHandle()); }

  public double getMMax() { return nativeGetMMax(getHandle()); }

  public void setMMax(double val) {
    nativeSetMMax(getHandle(), val);
  }

  public double getMMin() { return nativeGetMMin(getHandle()); }

  public void setMMin(double val) {
    nativeSetMMin(getHandle(), val);
  }

  public double getWidth() { return nativeGetWidth(getHandle()); }

  public double getXMax() { return nativeGetXMax(getHandle()); }

  public void setXMax(double val) {
    nativeSetXMax(getHandle(), val);
  }

  public double getXMin() { return nativeGetXMin(getHandle()); }

  public void setXMin(double val) {
    nativeSetXMin(getHandle(), val);
  }

  public double getYMax() { return nativeGetYMax(getHandle()); }

  public void setYMax(double val) {
    nativeSetYMax(getHandle(), val);
  }

  public double getYMin() { return nativeGetYMin(getHandle()); }

  public void setYMin(double val) {
    nativeSetYMin(getHandle(), val);
  }

  public double getZMax() { return nativeGetZMax(getHandle()); }

  public void setZMax(double val) {
    nativeSetZMax(getHandle(), val);
  }

  public double getZMin() { return nativeGetZMin(getHandle()); }

  public void setZMin(double val) {
    nativeSetZMin(getHandle(), val);
  }

  /**
   * Sets both M bounds in one native call instead of calling setMMin and then setMMax.
   */
  public void setM(double min, double max) {  nativeSetM(getHandle(), min, max); }

  /**
   * Arguments go in the order xMin, yMin, xMax, yMax, matching the native signature. setM and setZ
   * instead take min then max for a single axis.
   */
  public void setXY(double xMin, double yMin, double xMax, double yMax) {  nativeSetXY(getHandle(), xMin, yMin, xMax, yMax); }

  public void setZ(double min, double max) {  nativeSetZ(getHandle(), min, max); }

  public CoreEnvelope adjustForWrapAround() {
    // The result is a separate envelope object, wrapped from the handle that the native call
    // returns.
    long ret = nativeAdjustForWrapAround(getHandle());
    return CoreEnvelope.createCoreEnvelopeFromHandle(ret);
  }

  public void centerAt(CorePoint center) {
    // A null center is passed as handle 0.
    nativeCenterAt(getHandle(), (center != null ? center.getHandle() : 0));
  }

  public void changeAspectRatio(double width, double height) {  nativeChangeAspectRatio(getHandle(), width, height); }

  public void expand(double factor) {
    nativeExpand(getHandle(), factor);
  }

  public void expandAtAnchor(CorePoint anchorPoint, double factor) {
    // The anchor is passed as its handle, or 0 when null, together with the scale factor.
    nativeExpandAtAnchor(getHandle(), (anchorPoint != null ? anchorPoint.getHandle() : 0), factor);
  }

  public void normalize() {
    nativeNormalize(getHandle());
  }

  public void normalizeToEnvelope(CoreEnvelope env) {
    // A null envelope is passed as handle 0.
    nativeNormalizeToEnvelope(getHandle(), (env != null ? env.getHandle() : 0));
  }

  public void offsetBy(double deltaX, double deltaY) {
    nativeOffsetBy(getHandle(), deltaX, deltaY);
  }

  public void unionWithEnvelope(CoreEnvelope env) {
    // A null envelope is passed as handle 0.
    nativeUnionWithEnvelope(getHandle(), (env != null ? env.getHandle() : 0));
  }

  public void unionWithPoint(CorePoint point) {
    // A null point is passed as handle 0.
    nativeUnionWithPoint(getHandle(), (point != null ? point.getHandle() : 0));
  }

  /**
   * The create methods return a new native handle. Every other native method takes this builder's
   * handle as its first argument.
   */
  private static native long nativeCreateFromCenterPoint(long centerPoint, double width, double height);
  private static native long nativeCreateFromCenterPointAndDepth(long centerPoint, double width, double height, double depth);
  private static native long nativeCreateFromEnvelope(long env);
  private static native long nativeCreateFromSpatialReference(long spatialReference);
  private static native long nativeGetCenter(long handle);
  private static native double nativeGetDepth(long handle);
  private static native double nativeGetHeight(long handle);
  private static native double nativeGetMMax(long handle);
  private static native void nativeSetMMax(long handle, double val);
  private static native double nativeGetMMin(long handle);
  private static native void nativeSetMMin(long handle, double val);
  private static native double nativeGetWidth(long handle);
  private static native double nativeGetXMax(long handle);
  private static native void nativeSetXMax(long handle, double val);
  private static native double nativeGetXMin(long handle);
  private static native void nativeSetXMin(long handle, double val);
  private static native double nativeGetYMax(long handle);
  private static native void nativeSetYMax(long handle, double val);
  private static native double nativeGetYMin(long handle);
  private static native void nativeSetYMin(long handle, double val);
  private static native double nativeGetZMax(long handle);
  private static native void nativeSetZMax(long handle, double val);
  private static native double nativeGetZMin(long handle);
  private static native void nativeSetZMin(long handle, double val);
  private static native void nativeSetM(long handle, double min, double max);
  private static native void nativeSetXY(long handle, double xMin, double yMin, double xMax, double yMax);
  private static native void nativeSetZ(long handle, double min, double max);
  private static native long nativeAdjustForWrapAround(long handle);
  private static native void nativeCenterAt(long handle, long center);
  private static native void nativeChangeAspectRatio(long handle, double width, double height);
  private static native void nativeExpand(long handle, double factor);
  private static native void nativeExpandAtAnchor(long handle, long anchorPoint, double factor);
  private static native void nativeNormalize(long handle);
  private static native void nativeNormalizeToEnvelope(long handle, long env);
  private static native void nativeOffsetBy(long handle, double deltaX, double deltaY);
  private static native void nativeUnionWithEnvelope(long handle, long env);
  private static native void nativeUnionWithPoint(long handle, long point);
}
