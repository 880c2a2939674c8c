/*
 * Read-only view of a native stream service description held by handle. Each accessor passes the
 * handle to a static native getter and then either decodes a UTF-8 byte array to a string, maps an
 * int to a geometry type, returns a number as is, or wraps a returned handle in a drawing info,
 * array or spatial reference object. Instances come only from the static factory, because the
 * constructor is protected and creates nothing native. Each instance owns its adopted handle and
 * releases it once through disposeInner, reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISStreamServiceInfo implements Closeable {

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs once when the class is first initialized, so the environment is ready before any native
    // getter here can run.
    ArcGISEnvironment.initialize();
  }

  /**
   * A 0 handle gives null; any nonzero handle is adopted by a fresh instance and later released by
   * disposeInner.
   */
  public static CoreArcGISStreamServiceInfo createCoreArcGISStreamServiceInfoFromHandle(long handle) {
    CoreArcGISStreamServiceInfo result = null;
    if (handle != 0) {
      result = new CoreArcGISStreamServiceInfo();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  /**
   * Protected and empty, so no native object is created; the factory supplies the handle
   * afterwards.
   */
  protected CoreArcGISStreamServiceInfo() {
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Returned as the native double with no unit conversion on this side.
   */
  public double getArchiveMaximumFeatureAge() {
    return nativeGetArchiveMaximumFeatureAge(getHandle());
  }

  public String getArchiveServiceURL() {
    // Like every string getter in this class, a null byte array becomes null and any other array
    // is decoded as UTF-8; an empty array gives an empty string.
    byte[] nativeReturnValue = nativeGetArchiveServiceURL(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public long getArchiveUpdateInterval() {
    // Returned straight from native code as a long, with no conversion.
    return nativeGetArchiveUpdateInterval(getHandle());
  }

  public String getCurrentVersion() {
    byte[] nativeReturnValue = nativeGetCurrentVersion(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getDescription() {
    byte[] nativeReturnValue = nativeGetDescription(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public CoreDrawingInfo getDrawingInfo() {
    long nativeTmpReturnValue = nativeGetDrawingInfo(getHandle());
    // The returned handle is wrapped by the drawing info type's own factory, which gives null for
    // a 0 handle.
    return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeTmpReturnValue);
  }

  public String getEndTimeField() {
    byte[] nativeReturnValue = nativeGetEndTimeField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public CoreArray getFields() {
    long nativeTmpReturnValue = nativeGetFields(getHandle());
    // Wrapped by the array type's own factory, so what a 0 handle produces is decided there.
    return CoreArray.createFromHandle(nativeTmpReturnValue);
  }

  public String getGeometryField() {
    byte[] nativeReturnValue = nativeGetGeometryField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public CoreGeometryType getGeometryType() {
    // The native int code is mapped to the enum by its fromValue lookup.
    return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
  }

  public String getGlobalIdField() {
    byte[] nativeReturnValue = nativeGetGlobalIdField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getObjectIdField() {
    byte[] nativeReturnValue = nativeGetObjectIdField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getRelatedFeaturesJoinField() {
    byte[] nativeReturnValue = nativeGetRelatedFeaturesJoinField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getRelatedFeaturesURL() {
    byte[] nativeReturnValue = nativeGetRelatedFeaturesURL(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public CoreSpatialReference getSpatialReference() {
    long nativeTmpReturnValue = nativeGetSpatialReference(getHandle());
    // The returned handle is wrapped by the spatial reference type's own factory.
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeTmpReturnValue);
  }

  public String getStartTimeField() {
    byte[] nativeReturnValue = nativeGetStartTimeField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getToken() {
    // Decoded like the other strings, and null when native code returns no bytes.
    byte[] nativeReturnValue = nativeGetToken(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getTrackIdField() {
    byte[] nativeReturnValue = nativeGetTrackIdField(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  public String getWebSocketURL() {
    // Same decoding as every other string getter here: null stays null, bytes are read as UTF-8.
    byte[] nativeReturnValue = nativeGetWebSocketURL(getHandle());
    if (nativeReturnValue != null) {
      return new String(nativeReturnValue, StandardCharsets.UTF_8);
    }

    return null;
  }

  @Override
  protected void finalize() throws Throwable {
    // Any exception from disposal is printed to standard error rather than escaping, and the
    // superclass finalizer always runs in the finally block.
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISStreamServiceInfo.\n" + ex.getMessage());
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
    // compareAndSet lets only the first of close, dispose or the finalizer go on, so the native
    // object is destroyed at most once even under repeated or concurrent calls.
    boolean state = mDisposed.compareAndSet(false, true);
    if (state) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle means getters called after disposal pass 0 to native code rather than
      // the destroyed handle.
      mHandle = 0;
    }
  }

  /**
   * Protected and static, so the package and subclasses can reach it as well as this class's
   * factory and disposal; it is the one native method here that releases the object instead of
   * reading from it.
   */
  protected static native void nativeDestroy(long mHandle);

  private static native double nativeGetArchiveMaximumFeatureAge(long mHandle);

  private static native byte[] nativeGetArchiveServiceURL(long mHandle);

  private static native long nativeGetArchiveUpdateInterval(long mHandle);

  private static native byte[] nativeGetCurrentVersion(long mHandle);

  private static native byte[] nativeGetDescription(long mHandle);

  private static native long nativeGetDrawingInfo(long mHandle);

  private static native byte[] nativeGetEndTimeField(long mHandle);

  private static native long nativeGetFields(long mHandle);

  private static native byte[] nativeGetGeometryField(long mHandle);

  private static native int nativeGetGeometryType(long mHandle);

  private static native byte[] nativeGetGlobalIdField(long mHandle);

  private static native byte[] nativeGetObjectIdField(long mHandle);

  private static native byte[] nativeGetRelatedFeaturesJoinField(long mHandle);

  private static native byte[] nativeGetRelatedFeaturesURL(long mHandle);

  private static native long nativeGetSpatialReference(long mHandle);

  private static native byte[] nativeGetStartTimeField(long mHandle);

  private static native byte[] nativeGetToken(long mHandle);

  private static native byte[] nativeGetTrackIdField(long mHandle);

  private static native byte[] nativeGetWebSocketURL(long mHandle);

}
