/*
 * Keeps geodesic sector settings in a native object reached through a long handle. These are the
 * ellipse-style settings (center, axis lengths and direction, units, point and segment limits,
 * output geometry type) plus a sector angle and a start direction. Every accessor hands the handle
 * to a matching static native method, converting wrapper objects to handles and enums to integers
 * on the way in, and back again on the way out. The wrapper owns its handle until the first of
 * dispose, close or finalization destroys it and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodesicSectorParameters implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  static {
    // Environment initialization runs when the class loads, ahead of any native method in this
    // class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Set once by disposeInner; its atomic compare-and-set keeps concurrent close, dispose and
   * finalizer calls from destroying the handle twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Owned native object address, or 0 when unset or released.
   */
  protected long mHandle;

  public CoreGeodesicSectorParameters() {
    // Creates a native object with default settings; the handle factory uses this constructor and
    // immediately frees that object.
    mHandle = nativeCreate();
  }

  public CoreGeodesicSectorParameters(double axisDirection, CoreAngularUnit curveUnit, CorePoint center, CoreLinearUnit linearUnit, long maxPointCount, double maxSegmentLength, CoreGeometryType outGeometryType, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection) {
    // Units and center become handle 0 when null, but outGeometryType must be non-null because
    // getValue is called on it directly.
    mHandle = nativeCreateWith(axisDirection, (curveUnit != null) ? curveUnit.getHandle() : 0L, (center != null) ? center.getHandle() : 0L, (linearUnit != null) ? linearUnit.getHandle() : 0L, maxPointCount, maxSegmentLength, outGeometryType.getValue(), semiAxis1Length, semiAxis2Length, sectorAngle, startDirection);
  }

  public CoreGeodesicSectorParameters(CorePoint center, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection) {
    // Short form that sets only the center, both axis lengths, the sector angle and the start
    // direction; the remaining settings are whatever the native constructor chooses.
    mHandle = nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection((center != null) ? center.getHandle() : 0L, semiAxis1Length, semiAxis2Length, sectorAngle, startDirection);
  }

  /**
   * Returns null for handle 0. For any other handle, the instance made by the default constructor
   * owns a fresh native object, which must be destroyed before the given handle is installed, or
   * it would leak.
   */
  public static CoreGeodesicSectorParameters createCoreGeodesicSectorParametersFromHandle(long handle) {
    CoreGeodesicSectorParameters returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeodesicSectorParameters();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
      // From here the wrapper owns this handle and destroys it when disposed.
      returnVal.mHandle = handle;
    }
    return returnVal;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreAngularUnit getAngularUnit() {
    long wrappedHandle = nativeGetAngularUnit(getHandle());
    return CoreAngularUnit.createCoreAngularUnitFromHandle(wrappedHandle);
  }

  public void setAngularUnit(CoreAngularUnit value) {
    nativeSetAngularUnit(getHandle(), (value != null) ? value.getHandle() : 0L);
  }

  public double getAxisDirection() {
    return nativeGetAxisDirection(getHandle());
  }

  public void setAxisDirection(double value) {
    nativeSetAxisDirection(getHandle(), value);
  }

  public CorePoint getCenter() {
    long wrappedHandle = nativeGetCenter(getHandle());
    return CorePoint.createCorePointFromHandle(wrappedHandle);
  }

  public void setCenter(CorePoint value) {
    nativeSetCenter(getHandle(), (value != null) ? value.getHandle() : 0L);
  }

  public CoreGeometryType getGeometryType() {
    int wrappedHandle = nativeGetGeometryType(getHandle());
    return CoreGeometryType.fromValue(wrappedHandle);
  }

  public void setGeometryType(CoreGeometryType value) {
    // Throws NullPointerException for a null value, because the enum's integer is read before the
    // native call.
    nativeSetGeometryType(getHandle(), value.getValue());
  }

  public CoreLinearUnit getLinearUnit() {
    long wrappedHandle = nativeGetLinearUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(wrappedHandle);
  }

  public void setLinearUnit(CoreLinearUnit value) {
    nativeSetLinearUnit(getHandle(), (value != null) ? value.getHandle() : 0L);
  }

  public long getMaxPointCount() {
    return nativeGetMaxPointCount(getHandle());
  }

  public void setMaxPointCount(long value) {
    nativeSetMaxPointCount(getHandle(), value);
  }

  public double getMaxSegmentLength() {
    return nativeGetMaxSegmentLength(getHandle());
  }

  public void setMaxSegmentLength(double value) {
    nativeSetMaxSegmentLength(getHandle(), value);
  }

  public double getSectorAngle() {
    return nativeGetSectorAngle(getHandle());
  }

  public void setSectorAngle(double value) {
    nativeSetSectorAngle(getHandle(), value);
  }

  public double getSemiAxis1Length() {
    return nativeGetSemiAxis1Length(getHandle());
  }

  public void setSemiAxis1Length(double value) {
    nativeSetSemiAxis1Length(getHandle(), value);
  }

  public double getSemiAxis2Length() {
    return nativeGetSemiAxis2Length(getHandle());
  }

  public void setSemiAxis2Length(double value) {
    nativeSetSemiAxis2Length(getHandle(), value);
  }

  public double getStartDirection() {
    return nativeGetStartDirection(getHandle());
  }

  public void setStartDirection(double value) {
    nativeSetStartDirection(getHandle(), value);
  }

  @Override
  protected void finalize() throws Throwable {
    // Safety net for wrappers that were never closed; it logs and swallows any Exception and
    // always chains to super.finalize.
    try {
      disposeInner();
    } catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreGeodesicSectorParameters.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first of close, dispose and finalize gets past this check; every later call is a
    // no-op.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Cleared so that later calls pass 0 rather than a freed address.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  private static native long nativeCreateWith(double axisDirection, long curveUnitHandle, long centerHandle, long linearUnitHandle, long maxPointCount, double maxSegmentLength, int outGeometryTypeValue, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection);

  private static native long nativeCreateWithCenterAndAxisLengthsAndSectorAngleAndStartDirection(long centerHandle, double semiAxis1Length, double semiAxis2Length, double sectorAngle, double startDirection);

  /**
   * Shared with the handle factory, which uses it to free the default object before adopting a
   * handle.
   */
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetAngularUnit(long handle);

  private static native double nativeGetAxisDirection(long handle);

  private static native long nativeGetCenter(long handle);

  private static native int nativeGetGeometryType(long handle);

  private static native long nativeGetLinearUnit(long handle);

  private static native long nativeGetMaxPointCount(long handle);

  private static native double nativeGetMaxSegmentLength(long handle);

  private static native double nativeGetSectorAngle(long handle);

  private static native double nativeGetSemiAxis1Length(long handle);

  private static native double nativeGetSemiAxis2Length(long handle);

  private static native double nativeGetStartDirection(long handle);

  private static native void nativeSetAngularUnit(long handle, long value);

  private static native void nativeSetAxisDirection(long handle, double value);

  private static native void nativeSetCenter(long handle, long value);

  private static native void nativeSetGeometryType(long handle, int value);

  private static native void nativeSetLinearUnit(long handle, long value);

  private static native void nativeSetMaxPointCount(long handle, long value);

  private static native void nativeSetMaxSegmentLength(long handle, double value);

  private static native void nativeSetSectorAngle(long handle, double value);

  private static native void nativeSetSemiAxis1Length(long handle, double value);

  private static native void nativeSetSemiAxis2Length(long handle, double value);

  private static native void nativeSetStartDirection(long handle, double value);
}
