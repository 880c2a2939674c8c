/*
 * Wraps a native, changeable spatial reference builder. It is seeded from a WKID, a WKID pair,
 * well-known text or an existing CoreSpatialReference. Its horizontal and vertical resolution and
 * tolerance can be changed through setters, and native code reports its validity.
 * toSpatialReference wraps the handle that native code returns in a new CoreSpatialReference,
 * which has its own disposal. Both objects release their native handles at most once, through
 * close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReferenceBuilder implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreSpatialReferenceBuilder() {
  }

  /**
   * Create from native handle value
   */
  public static CoreSpatialReferenceBuilder createCoreSpatialReferenceBuilderFromHandle(long handle) {
    if (handle != 0) {
      CoreSpatialReferenceBuilder self = new CoreSpatialReferenceBuilder();
      // The protected constructor leaves mHandle at 0, so nothing is destroyed before the given
      // handle is adopted.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  public CoreSpatialReferenceBuilder(int wkid) { 
    mHandle = nativeCreate(wkid);
  }

  public CoreSpatialReferenceBuilder(int wkid, int verticalWKID) { 
    mHandle = nativeCreateVerticalWKID(wkid, verticalWKID);
  }

  public CoreSpatialReferenceBuilder(CoreSpatialReference spatialReference) { 
    // A null spatial reference is passed as handle 0 instead of throwing in Java.
    mHandle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreSpatialReferenceBuilder(String wktext) { 
    // The text goes to native code unchanged; getIsValid is how the result can be checked.
    mHandle = nativeCreateFromWKText(wktext);
  }

  public long getHandle() {
    return mHandle;
  }

  public int getWKID() {
    return nativeGetWKID(getHandle());
  }

  public String getWKText() {
    byte[] bArray = nativeGetWKText(getHandle());
    // A null array from native code becomes a null string; otherwise the bytes are decoded as
    // UTF-8.
    if (bArray == null) {
      return null;
    }
    return new String(bArray, StandardCharsets.UTF_8);
  }

  public boolean getIsValid() {
    // Validity comes from native code; toSpatialReference does not check it on the Java side, so
    // callers that need a valid result should test this first.
    return nativeGetIsValid(getHandle());
  }

  public double getResolution() {
    return nativeGetResolution(getHandle());
  }

  public void setResolution(double resolution) {
    // Setters write directly into the native builder and do no Java-side range checks; the getters
    // read back whatever native code stored.
    nativeSetResolution(getHandle(), resolution);
  }

  public double getTolerance() {
    return nativeGetTolerance(getHandle());
  }

  public void setTolerance(double tolerance) {
    nativeSetTolerance(getHandle(), tolerance);
  }

  public CoreUnit getUnit() {
    long iRet = nativeGetUnit(getHandle());
    return CoreUnit.createFromHandle(iRet);
  }

  public double getVerticalResolution() {
    return nativeGetVerticalResolution(getHandle());
  }

  public void setVerticalResolution(double verticalResolution) {
    // The vertical settings are set apart from the horizontal ones, so changing resolution leaves
    // verticalResolution unchanged on the Java side.
    nativeSetVerticalResolution(getHandle(), verticalResolution);
  }

  public double getVerticalTolerance() {
    return nativeGetVerticalTolerance(getHandle());
  }

  public void setVerticalTolerance(double verticalTolerance) {
    nativeSetVerticalTolerance(getHandle(), verticalTolerance);
  }

  public CoreLinearUnit getVerticalUnit() {
    long iRet = nativeGetVerticalUnit(getHandle());
    return CoreLinearUnit.createCoreLinearUnitFromHandle(iRet);
  }

  public int getVerticalWKID() {
    return nativeGetVerticalWKID(getHandle());
  }

  public CoreSpatialReference toSpatialReference() {
    long iRet = nativeToSpatialReference(getHandle());
    // The result is a separate Java wrapper with its own disposal, so it must be closed as well as
    // the builder; a 0 handle gives null.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(iRet);
  }

  private static native long nativeCreate(int wkid);

  private static native long nativeCreateVerticalWKID(int wkid, int verticalWKID);

  private static native long nativeCreateFromWKText(String wktext);

  protected static native void nativeDestroy(long handle);

  private static native int nativeGetWKID(long handle);

  private static native byte[] nativeGetWKText(long handle);

  private static native boolean nativeGetIsValid(long handle);

  private static native double nativeGetResolution(long handle);

  private static native void nativeSetResolution(long handle, double resolution);

  private static native double nativeGetTolerance(long handle);

  private static native void nativeSetTolerance(long handle, double tolerance);

  private static native long nativeGetUnit(long handle);

  private static native double nativeGetVerticalResolution(long handle);

  private static native void nativeSetVerticalResolution(long handle, double verticalResolution);

  private static native double nativeGetVerticalTolerance(long handle);

  private static native void nativeSetVerticalTolerance(long handle, double verticalTolerance);

  private static native long nativeGetVerticalUnit(long handle);

  private static native int nativeGetVerticalWKID(long handle);

  private static native long nativeCreateFromSpatialReference(long spatialReference);

  private static native long nativeToSpatialReference(long handle);

  @Override
  protected void finalize() throws Throwable {
    try {
      // Disposal failures in the finalizer are printed instead of thrown, so super.finalize always
      // runs.
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSpatialReferenceBuilder.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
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
    // Only the first of close, dispose or finalize gets past compareAndSet and destroys the native
    // builder.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Setting the handle to 0 means any later accessor passes 0 to native code instead of the
      // destroyed handle.
      mHandle = 0L;
    }
  }
}
