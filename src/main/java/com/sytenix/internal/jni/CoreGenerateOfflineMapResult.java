/*
 * Read-only wrapper over a native offline map result, exposing an error flag, per-layer and
 * per-table error dictionaries, the offline map and its mobile map package. Each getter forwards
 * the handle to native code and wraps whatever handle comes back. Instances are obtained only by
 * adopting a handle through createCoreGenerateOfflineMapResultFromHandle, and disposal releases it
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapResult implements Closeable {
static {
    // Runs on class initialization, before the factory or any native getter is reached.
    ArcGISEnvironment.initialize();
}


  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
      
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapResult.\n"
        + e.getMessage());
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
    // The first call destroys a non-zero handle and zeroes mHandle; every later call, including
    // the finalizer, does nothing.
    if(mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;

    }
  }

  /**
   * Creates no native object, so the factory's nativeDestroy check is skipped for this class.
   */
  protected CoreGenerateOfflineMapResult() {

  }

  /**
   * Adopts a non-zero handle so that disposing the wrapper destroys it; 0 yields null.
   */
  public static CoreGenerateOfflineMapResult createCoreGenerateOfflineMapResultFromHandle(long handle) {
    if (handle != 0) {
      CoreGenerateOfflineMapResult cpp = new CoreGenerateOfflineMapResult();
      if (cpp.mHandle != 0) {
        nativeDestroy(cpp.mHandle);
      }
      cpp.mHandle = handle;
      return cpp;
    }
    return null;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Whether the result contains errors.
   */
  public boolean getHasErrors() {
    return nativeGetHasErrors(getHandle());
  }

  private static native boolean nativeGetHasErrors(long handle);

  /**
   * Error messages from layers processing.
   */
  public CoreDictionary getLayerErrors() {
    // Each call wraps a handle fresh from native code, and getTableErrors fetches its dictionary
    // the same way; neither is cached.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerErrors(getHandle()));
  }

  private static native long nativeGetLayerErrors(long handle);

  /**
   * The mobile map package of the offline map.
   */
  public CoreMobileMapPackage getMobileMapPackage() {
    return CoreMobileMapPackage.createCoreMobileMapPackageFromHandle(nativeGetMobileMapPackage(getHandle()));
  }

  private static native long nativeGetMobileMapPackage(long handle);

  /**
   * The offline map.
   */
  public CoreMap getOfflineMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetOfflineMap(getHandle()));
  }

  private static native long nativeGetOfflineMap(long handle);

  /**
   * Error messages from tables processing.
   */
  public CoreDictionary getTableErrors() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableErrors(getHandle()));
  }

  private static native long nativeGetTableErrors(long handle);

  protected static native void nativeDestroy(long handle);
}
