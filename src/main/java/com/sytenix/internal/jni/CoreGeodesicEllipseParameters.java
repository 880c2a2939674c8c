/*
 * Wraps a native geodesic-ellipse parameter object that is reached through a long handle. Each
 * setting has a getter and setter that pass the handle to a static native method of the same name.
 * Unit and point arguments cross the boundary as their own handles, with null sent as 0, and the
 * geometry type crosses as its integer value. An instance owns its handle from construction, or
 * from the handle factory, until the first of dispose, close or finalization destroys it. After
 * that, every call passes handle 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodesicEllipseParameters implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs environment initialization once when the class loads, so it happens before any
    // constructor or native call in this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Lets disposeInner through only once, so the native object is destroyed at most once even if
   * dispose, close and the finalizer race on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Address of the owned native object; 0 means there is none or it has already been released.
   */
  protected long mHandle;

  public CoreGeodesicEllipseParameters() {
    // Allocates a native object with default settings; the handle factory calls this constructor
    // and then discards that object.
    mHandle = nativeCreate();
  }

  public CoreGeodesicEllipseParameters(double axisDirection, CoreAngularUnit curveUnit, CorePoint center, CoreLinearUnit linearUnit, long maxPointCount, double maxSegmentLength, CoreGeometryType outGeometryType, double semiAxis1Length, double semiAxis2Length) {
    // Null unit or center arguments go to native code as handle 0, but a null outGeometryType
    // throws NullPointerException from getValue before any native call is made.
    mHandle = nativeCreateWith(axisDirection, (curveUnit != null) ? curveUnit.getHandle() : 0L, (center != null) ? center.getHandle() : 0L, (linearUnit != null) ? linearUnit.getHandle() : 0L, maxPointCount, maxSegmentLength, outGeometryType.getValue(), semiAxis1Length, semiAxis2Length);
  }

  public CoreGeodesicEllipseParameters(CorePoint center, double semiAxis1Length, double semiAxis2Length) {
    mHandle = nativeCreateWithCenterAndAxisLengths((center != null) ? center.getHandle() : 0L, semiAxis1Length, semiAxis2Length);
  }

  /**
   * Adopts an existing native handle and returns null for 0. Otherwise it builds a default
   * instance, destroys the native object that constructor just allocated so it does not leak, and
   * installs the given handle, which this wrapper then destroys on dispose.
   */
  public static CoreGeodesicEllipseParameters createCoreGeodesicEllipseParametersFromHandle(long handle) {
    CoreGeodesicEllipseParameters returnVal = null;
    if (handle != 0) {
      returnVal = new CoreGeodesicEllipseParameters();
      if (returnVal.mHandle != 0) {
        nativeDestroy(returnVal.mHandle);
      }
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
    // A null value throws NullPointerException here, unlike the unit and center setters, which map
    // null to handle 0.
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

  @Override
  protected void finalize() throws Throwable {
    // Releases the native object if it was never disposed explicitly. Any Exception is written to
    // standard error rather than propagated, and super.finalize runs in every case.
    try {
      disposeInner();
    } catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreGeodesicEllipseParameters.\n" + ex.getMessage());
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
    // Only the first caller wins the compareAndSet; later calls do nothing, including the
    // finalizer after an explicit close.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle after destruction keeps getHandle from returning the address of an
      // object that no longer exists.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  private static native long nativeCreateWith(double axisDirection, long curveUnitHandle, long centerHandle, long linearUnitHandle, long maxPointCount, double maxSegmentLength, int outGeometryTypeValue, double semiAxis1Length, double semiAxis2Length);

  private static native long nativeCreateWithCenterAndAxisLengths(long centerHandle, double semiAxis1Length, double semiAxis2Length);

  /**
   * Also used by the handle factory to free the default object created by the no-argument
   * constructor.
   */
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetAngularUnit(long handle);

  private static native double nativeGetAxisDirection(long handle);

  private static native long nativeGetCenter(long handle);

  private static native int nativeGetGeometryType(long handle);

  private static native long nativeGetLinearUnit(long handle);

  private static native long nativeGetMaxPointCount(long handle);

  private static native double nativeGetMaxSegmentLength(long handle);

  private static native double nativeGetSemiAxis1Length(long handle);

  private static native double nativeGetSemiAxis2Length(long handle);

  private static native void nativeSetAngularUnit(long handle, long value);

  private static native void nativeSetAxisDirection(long handle, double value);

  private static native void nativeSetCenter(long handle, long value);

  private static native void nativeSetGeometryType(long handle, int value);

  private static native void nativeSetLinearUnit(long handle, long value);

  private static native void nativeSetMaxPointCount(long handle, long value);

  private static native void nativeSetMaxSegmentLength(long handle, double value);

  private static native void nativeSetSemiAxis1Length(long handle, double value);

  private static native void nativeSetSemiAxis2Length(long handle, double value);
}
