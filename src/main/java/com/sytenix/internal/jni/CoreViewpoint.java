/*
 * Wraps a native viewpoint built from one of three sources: a center point with scale and optional
 * rotation and camera, a geometry with optional rotation and camera, or latitude, longitude and
 * scale. Accessors read rotation, scale, camera, target geometry and type from the native object.
 * JSON text converts in both directions. Each wrapper owns its handle and destroys it once, on
 * close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewpoint implements Closeable, CoreJSONSerializable {
  static {
    // Runs the shared environment initialization when the class loads, so it happens before any
    // native call in this class.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Leaves the handle at 0; the factory uses it and then stores the adopted handle.
   */
  protected CoreViewpoint() {
  }

  /**
   * Returns null for handle 0; otherwise the wrapper takes ownership of the handle.
   */
  public static CoreViewpoint createCoreViewpointFromHandle(long handle) {
    if (handle != 0) {
      CoreViewpoint obj = new CoreViewpoint();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  public long getHandle() {
    return this.mHandle;
  }

  private static native long nativeCreateWithCenterPointScale(long centerHandle, double targetScale);

  public CoreViewpoint(CorePoint center, double targetScale) {
    // A null object argument is sent as handle 0, and every constructor below does the same.
    mHandle = nativeCreateWithCenterPointScale((center != null) ? center.getHandle() : 0, targetScale);
  }

  private static native long nativeCreateWithCenterPointScaleRotation(long centerHandle, double targetScale, double rotation);

  public CoreViewpoint(CorePoint center, double targetScale, double rotation) {
    mHandle = nativeCreateWithCenterPointScaleRotation((center != null) ? center.getHandle() : 0, targetScale, rotation);
  }

  private static native long nativeCreateWithCenterPointScaleRotationCamera(long centerHandle, double targetScale, double rotation, long cameraHandle);

  public CoreViewpoint(CorePoint center, double targetScale, double rotation, CoreCamera camera) {
    mHandle = nativeCreateWithCenterPointScaleRotationCamera((center != null) ? center.getHandle() : 0, targetScale, rotation, (camera != null) ? camera.getHandle() : 0);
  }

  private static native long nativeCreateWithExtent(long geometryHandle);

  public CoreViewpoint(CoreGeometry geometry) {
    mHandle = nativeCreateWithExtent((geometry != null) ? geometry.getHandle() : 0);
  }

  private static native long nativeCreateWithExtentRotation(long geometryHandle, double rotation);

  public CoreViewpoint(CoreGeometry geometry, double rotation) {
    mHandle = nativeCreateWithExtentRotation((geometry != null) ? geometry.getHandle() : 0, rotation);
  }

  private static native long nativeCreateWithExtentRotationCamera(long geometryHandle, double rotation, long cameraHandle);

  public CoreViewpoint(CoreGeometry geometry, double rotation, CoreCamera camera) {
    mHandle = nativeCreateWithExtentRotationCamera((geometry != null) ? geometry.getHandle() : 0, rotation, (camera != null) ? camera.getHandle() : 0);
  }

  private static native long nativeCreateWithExtentCamera(long geometryHandle, long cameraHandle);

  public CoreViewpoint(CoreGeometry geometry, CoreCamera camera) {
    mHandle = nativeCreateWithExtentCamera((geometry != null) ? geometry.getHandle() : 0, (camera != null) ? camera.getHandle() : 0);
  }

  private static native long nativeCreateWithLatLongScale(double latitude, double longitude, double targetScale);

  public CoreViewpoint(double latitude, double longitude, double targetScale) {
    // Takes plain coordinates, so no point wrapper is needed; latitude comes before longitude in
    // the argument order.
    mHandle = nativeCreateWithLatLongScale(latitude, longitude, targetScale);
  }

  private static native long nativeCreateWithLatLongScaleCamera(double latitude, double longitude, double targetScale, long cameraHandle);

  public CoreViewpoint(double latitude, double longitude, double targetScale, CoreCamera camera) {
    mHandle = nativeCreateWithLatLongScaleCamera(latitude, longitude, targetScale, (camera != null) ? camera.getHandle() : 0);
  }

  private static native long nativeCreateWithPointScaleCamera(long targetHandle, double targetScale, long cameraHandle);

  public CoreViewpoint(CorePoint target, double targetScale, CoreCamera camera) {
    mHandle = nativeCreateWithPointScaleCamera((target != null) ? target.getHandle() : 0, targetScale, (camera != null) ? camera.getHandle() : 0);
  }

  protected static native void nativeDestroy(long id);

  private static native long nativeGetCamera(long handle);

  public CoreCamera getCamera() {
    // Each call wraps the handle returned by native code in a new camera wrapper.
    return CoreCamera.createCoreCameraFromHandle(nativeGetCamera(getHandle()));
  }

  private static native double nativeGetRotation(long handle);

  public double getRotation() {
    return nativeGetRotation(getHandle());
  }

  private static native long nativeGetTargetGeometry(long handle);

  public CoreGeometry getTargetGeometry() {
    return CoreGeometry.createFromHandle(nativeGetTargetGeometry(getHandle()));
  }

  private static native double nativeGetTargetScale(long handle);

  public double getTargetScale() {
    return nativeGetTargetScale(getHandle());
  }

  private static native long nativeGetUnknownJSON(long handle);

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  private static native long nativeGetUnsupportedJSON(long handle);

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  private static native int nativeGetViewpointType(long handle);

  public CoreViewpointType getViewpointType() {
    // The native integer goes through CoreViewpointType.fromValue, so -1 maps to UNKNOWN and any
    // code outside -1 to 1 throws UnsupportedOperationException.
    return CoreViewpointType.fromValue(nativeGetViewpointType(getHandle()));
  }

  private static native boolean nativeEquals(long handle, long other);

  /**
   * Compares the native objects, not the Java references; a null other is sent as handle 0. This
   * overload takes a CoreViewpoint, so a call through an Object-typed reference goes to
   * Object.equals instead.
   */
  public boolean equals(CoreViewpoint other) {
    return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
  }

  private static native long nativeFromJSON(String jsonString);

  public static CoreViewpoint fromJSON(String jsonString) {
    // Parses the text in native code and adopts the resulting handle; the factory turns handle 0
    // into null.
    return createCoreViewpointFromHandle(nativeFromJSON(jsonString));
  }

  private static native long nativeGetHash(long handle);

  public long getHash() {
    // Computed by native code; this class does not override Object.hashCode.
    return nativeGetHash(getHandle());
  }

  private static native byte[] nativeToJSON(long handle);

  @Override
  public String toJSON() {
    // Native code serializes the viewpoint to UTF-8 bytes; null bytes give a null String.
    byte[] v = nativeToJSON(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      // An exception during release is printed to standard error and not rethrown, and
      // super.finalize still runs in the finally block.
      System.err.println("Error - exception thrown in finalizer of " + CoreViewpoint.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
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
    // The atomic swap lets only the first of close, dispose or finalize reach nativeDestroy, even
    // when they are called from different threads.
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }

    // After release, getHandle returns 0, and any later accessor call passes 0 to native code.
    mHandle = 0;
  }
}
