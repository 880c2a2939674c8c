/*
 * Holds the settings for a tile cache export in a native object: area of interest, compression
 * quality and level ids. Each is read and written through the handle. Getters wrap returned
 * handles in geometry or vector objects, and setters pass object handles, with 0 for null. clone
 * copies the native object into a new wrapper. Disposal destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportTileCacheParameters implements Closeable, CoreInstanceId {

  static {
    // Initializes the environment when the class is first initialized. The public constructor then
    // calls native code.
    ArcGISEnvironment.initialize();
  }

  /**
   * Creates a fresh native parameters object and owns its handle.
   */
  public CoreExportTileCacheParameters() {
    mHandle = nativeCreate();
  }

  /**
   * The no-argument constructor always creates a native object, so the factory destroys that fresh
   * handle before adopting the given one. Each wrapper therefore owns one native object. Returns
   * null for handle 0.
   */
  public static CoreExportTileCacheParameters createCoreExportTileCacheParametersFromHandle(long handle) {
    CoreExportTileCacheParameters result = null;
    if (handle != 0) {
      result = new CoreExportTileCacheParameters();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() { return mHandle; }

  public CoreGeometry getAreaOfInterest() {
    long ret = nativeGetAreaOfInterest(getHandle());
    return CoreGeometry.createFromHandle(ret);
  }

  public void setAreaOfInterest(CoreGeometry areaOfInterest) {
    // A null geometry is sent as handle 0.
    nativeSetAreaOfInterest(getHandle(), (areaOfInterest != null ? areaOfInterest.getHandle() : 0));
  }

  public float getCompressionQuality() { return nativeGetCompressionQuality(getHandle()); }

  public void setCompressionQuality(float compressionQuality) {
    nativeSetCompressionQuality(getHandle(), compressionQuality);
  }

  /**
   * Fetches the id from native code on the first call and caches it in a volatile field. If two
   * threads race, both may query native code, and the later write is kept. Disposal does not clear
   * the cache.
   */
  public Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public CoreVector getLevelIds() {
    long ret = nativeGetLevelIds(getHandle());
    return CoreVector.createCoreVectorFromHandle(ret);
  }

  public void setLevelIds(CoreVector levels) {
    // A null vector is sent as handle 0.
    nativeSetLevelIds(getHandle(), (levels != null ? levels.getHandle() : 0));
  }

  public CoreExportTileCacheParameters clone() {
    // Copies the object natively and wraps the new handle through the factory, so the clone is a
    // separate object that needs its own close. A 0 handle from native code yields null.
    long ret = nativeClone(getHandle());
    return CoreExportTileCacheParameters.createCoreExportTileCacheParametersFromHandle(ret);
  }

  private static native long nativeCreate();
  private static native long nativeGetAreaOfInterest(long handle);
  private static native void nativeSetAreaOfInterest(long handle, long areaOfInterest);
  private static native float nativeGetCompressionQuality(long handle);
  private static native void nativeSetCompressionQuality(long handle, float compressionQuality);
  private static native long nativeGetInstanceId(long handle);
  private static native long nativeGetLevelIds(long handle);
  private static native void nativeSetLevelIds(long handle, long levels);
  private static native long nativeClone(long handle);

  private volatile Long mInstanceId;


  protected static native void nativeDestroy(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      // Disposal errors are printed, and super.finalize still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreExportTileCacheParameters.\n" + e.getMessage());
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
    // compareAndSet makes the native destroy happen once across close, dispose and the finalizer.
    // After that, getHandle returns 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { CoreExportTileCacheParameters.nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
}
