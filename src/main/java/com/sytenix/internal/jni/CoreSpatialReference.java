/*
 * Represents a native spatial reference through a long handle. It can be created from a WKID, a
 * WKID plus a vertical WKID, well-known text, JSON, an existing reference combined with a
 * precision descriptor, or the WGS84 and Web Mercator presets. Every query passes the handle to a
 * static native method. Text results come back as byte arrays and are decoded here as UTF-8, and
 * object results are wrapped by the matching class's factory. Each CoreSpatialReference wrapper,
 * including those from getBaseGeographic and the presets, destroys its handle at most once, on
 * close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReference implements Closeable, CoreJSONSerializable {

  static {
    // Runs when the class is first initialized, so the environment is set up before any of the
    // native methods below can be reached.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreSpatialReference() {
  }

  /**
   * Create from native handle value
   */
  public static CoreSpatialReference createCoreSpatialReferenceFromHandle(long handle) {
    if (handle != 0) {
      CoreSpatialReference self = new CoreSpatialReference();
      // The protected constructor leaves mHandle at 0, so this branch never destroys anything for
      // this class.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  public CoreSpatialReference(int wkid) { 
    mHandle = nativeCreate(wkid);
  }

  public CoreSpatialReference(int wkid, int verticalWKID) { 
    // Both IDs are passed to native code without any Java-side check; the vertical WKID is
    // reported back by getVerticalWKID.
    mHandle = nativeCreateVerticalWKID(wkid, verticalWKID);
  }

  public CoreSpatialReference(CoreSpatialReference spatialReference, CoreSpatialReferencePrecisionDescriptor descriptor) { 
    // Either argument may be null, and a null argument is sent as handle 0.
    mHandle = nativeCreateWithPrecisionDescriptor(spatialReference != null ? spatialReference.getHandle() : 0, descriptor != null ? descriptor.getHandle() : 0);
  }

  public CoreSpatialReference(String wktext) { 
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
    // UTF-8, the same way toJSON decodes its result.
    if (bArray == null) {
      return null;
    }
    return new String(bArray, StandardCharsets.UTF_8);
  }

  public CoreSpatialReference getBaseGeographic() {
    long iRet = nativeGetBaseGeographic(getHandle());
    // A 0 handle makes the factory return null, so callers must handle a missing base geographic
    // reference.
    return createCoreSpatialReferenceFromHandle(iRet);
  }

  public boolean getHasVertical() {
    return nativeGetHasVertical(getHandle());
  }

  public boolean getIsGeographic() {
    return nativeGetIsGeographic(getHandle());
  }

  public boolean getIsPannable() {
    return nativeGetIsPannable(getHandle());
  }

  public boolean getIsProjected() {
    return nativeGetIsProjected(getHandle());
  }

  public CoreSpatialReferencePrecisionDescriptor getPrecisionDescriptor() {
    long iRet = nativeGetPrecisionDescriptor(getHandle());
    // Wraps the returned handle through the descriptor class's own factory, whose result is a
    // separate object that must be disposed on its own.
    return CoreSpatialReferencePrecisionDescriptor.createCoreSpatialReferencePrecisionDescriptorFromHandle(iRet);
  }

  public double getResolution() {
    return nativeGetResolution(getHandle());
  }

  public double getTolerance() {
    return nativeGetTolerance(getHandle());
  }

  public CoreUnit getUnit() {
    long iRet = nativeGetUnit(getHandle());
    return CoreUnit.createFromHandle(iRet);
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    long iRet = nativeGetUnknownJSON(getHandle());
    return CoreDictionary.createCoreDictionaryFromHandle(iRet);
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    long iRet = nativeGetUnsupportedJSON(getHandle());
    return CoreDictionary.createCoreDictionaryFromHandle(iRet);
  }

  public double getVerticalResolution() {
    return nativeGetVerticalResolution(getHandle());
  }

  public double getVerticalTolerance() {
    return nativeGetVerticalTolerance(getHandle());
  }

  public CoreLinearUnit getVerticalUnit() {
    long iRet = nativeGetVerticalUnit(getHandle());
    // The vertical unit is wrapped as a CoreLinearUnit, while getUnit returns the more general
    // CoreUnit.
    return CoreLinearUnit.createCoreLinearUnitFromHandle(iRet);
  }

  public int getVerticalWKID() {
    return nativeGetVerticalWKID(getHandle());
  }

  public static CoreSpatialReference WGS84() {
    // Each call creates a new wrapper when a nonzero handle comes back, so results are not cached;
    // compare them with equals(CoreSpatialReference), not with ==.
    return createCoreSpatialReferenceFromHandle(nativeWGS84());
  }

  public boolean equals(CoreSpatialReference other) {
    // This overload compares the two references in native code, and a null other is passed as
    // handle 0.
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public static CoreSpatialReference fromJSON(String json) {
    // If native parsing returns handle 0, the result is null instead of a wrapper.
    return createCoreSpatialReferenceFromHandle(nativeFromJSON(json));
  }

  public double getConvergenceAngle(CorePoint location) {
    // A null location is passed as handle 0, and the angle is whatever double native code returns.
    return nativeGetConvergenceAngle(getHandle(), location != null ? location.getHandle() : 0);
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  @Override
  public String toJSON() {
    // Serializes in native code and decodes the UTF-8 bytes; a null array gives a null string.
    byte[] bArray = nativeToJSON(getHandle());
    if (bArray == null) {
      return null;
    }
    return new String(bArray, StandardCharsets.UTF_8);
  }

  public static CoreSpatialReference webMercator() {
    // Like WGS84(), each call returns a new wrapper around the handle from native code.
    return createCoreSpatialReferenceFromHandle(nativeWebMercator());
  }

  private static native long nativeCreate(int wkid);

  private static native long nativeCreateVerticalWKID(int wkid, int verticalWKID);

  private static native long nativeCreateWithPrecisionDescriptor(long spatialReference, long descriptor);

  private static native long nativeCreateFromWKText(String wktext);

  protected static native void nativeDestroy(long handle);

  private static native int nativeGetWKID(long handle);

  private static native byte[] nativeGetWKText(long handle);

  private static native long nativeGetBaseGeographic(long handle);

  private static native boolean nativeGetHasVertical(long handle);

  private static native boolean nativeGetIsGeographic(long handle);

  private static native boolean nativeGetIsPannable(long handle);

  private static native boolean nativeGetIsProjected(long handle);

  private static native long nativeGetPrecisionDescriptor(long handle);

  private static native double nativeGetResolution(long handle);

  private static native double nativeGetTolerance(long handle);

  private static native long nativeGetUnit(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  private static native double nativeGetVerticalResolution(long handle);

  private static native double nativeGetVerticalTolerance(long handle);

  private static native long nativeGetVerticalUnit(long handle);

  private static native int nativeGetVerticalWKID(long handle);

  private static native long nativeWGS84();

  private static native boolean nativeEquals(long handle, long other);

  private static native double nativeGetConvergenceAngle(long handle, long location);

  private static native long nativeGetHash(long handle);

  private static native byte[] nativeToJSON(long handle);

  private static native long nativeWebMercator();

  private static native long nativeFromJSON(String json);

  @Override
  protected void finalize() throws Throwable {
    // A disposal error in the finalizer is printed instead of thrown, so super.finalize still
    // runs.
    try {
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSpatialReference.\n" + e.getMessage());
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
    // compareAndSet lets only the first of close, dispose and finalize reach nativeDestroy; later
    // callers do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After this, accessors pass 0 to native code, not the destroyed handle.
      mHandle = 0L;
    }
  }
}
