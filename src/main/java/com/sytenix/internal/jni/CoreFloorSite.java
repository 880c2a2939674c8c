/*
 * Wraps a native floor-site handle and reads its facilities, geometry, instance id, name and site
 * id through static native calls that take mHandle. The name and site id come back as byte arrays
 * and are decoded into Strings. dispose, close and finalize all lead to disposeInner, which
 * destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorSite
  implements
  Closeable,
  CoreInstanceId
{
  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private volatile Long mInstanceId;

  public static
  CoreFloorSite createCoreFloorSiteFromHandle(long handle) {
    // A zero handle gives null; otherwise the new wrapper, whose mHandle starts at 0, takes
    // ownership of handle.
    if (handle != 0) {
      CoreFloorSite t = new CoreFloorSite();
      if (t.mHandle != 0) { // Destroys previous handle, if not null.
        nativeDestroy(t.mHandle);
      }

      t.mHandle = handle;
      return t;
    }
    return null;
  }

  protected
  CoreFloorSite() {
  }

  public
  long getHandle() {
    return mHandle;
  }

  public
  CoreArray getFacilities() {
    return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
  }

  public
  CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  @Override
  public
  Long getInstanceId() {
    // Fetched natively on the first call and cached in the volatile field for later calls.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public
  String getName() {
    // A null array from native code yields null; otherwise the bytes are decoded as UTF-8, as in
    // getSiteId.
    byte[] data = nativeGetName(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    return null;
  }

  public
  String getSiteId() {
    byte[] data = nativeGetSiteId(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    return null;
  }

  @Override
  protected
  void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreFloorSite.\n" +
        e.getMessage());
      e.printStackTrace();
      return;
    } finally {
      super.finalize();
    }
  }

  @Override
  public
  void close() {
    dispose();
  }

  public
  void dispose() {
    disposeInner();
  }

  // If not already disposed, cleanup the native handle. Do not call methods
  // on this object after calling disposeInner().
  private
  void disposeInner() {
    // compareAndSet lets only the first call destroy the handle, and zeroing it keeps later calls
    // from passing a destroyed handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }

  // Native methods

  protected static
  native
  void nativeDestroy(long handle);

  private static
  native
  long nativeGetFacilities(long handle);

  private static
  native
  long nativeGetGeometry(long handle);

  private static
  native
  long nativeGetInstanceId(long handle);

  private static
  native
  byte[] nativeGetName(long handle);

  private static
  native
  byte[] nativeGetSiteId(long handle);
}
