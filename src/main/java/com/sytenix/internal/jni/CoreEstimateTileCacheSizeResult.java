/*
 * A read-only wrapper for a native size estimate. The factory adopts a handle and two getters read
 * the file size and the tile count. Disposal destroys the native object at most once, whether
 * through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEstimateTileCacheSizeResult implements Closeable {

  static {
    // Runs environment initialization when the class is first initialized, before its native
    // getters can be reached.
    ArcGISEnvironment.initialize();
  }

  protected CoreEstimateTileCacheSizeResult() {

  }

  /**
   * Returns null for 0. The protected constructor leaves mHandle at 0, so the destroy branch does
   * nothing here and the adopted handle is the only one the object owns.
   */
  public static CoreEstimateTileCacheSizeResult createCoreEstimateTileCacheSizeResultFromHandle(long handle) {
    CoreEstimateTileCacheSizeResult result = null;
    if (handle != 0) {
      result = new CoreEstimateTileCacheSizeResult();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() { return mHandle; }

  /**
   * After disposal, getHandle returns 0, and that 0 is the value passed to both native getters.
   */
  public long getFileSize() { return nativeGetFileSize(getHandle()); }

  public long getTileCount() { return nativeGetTileCount(getHandle()); }

  protected static native void nativeDestroy(long handle);
  private static native long nativeGetFileSize(long handle);
  private static native long nativeGetTileCount(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      // Disposal errors are caught and printed so that super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreEstimateTileCacheSizeResult.\n" + e.getMessage());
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
    // compareAndSet makes the destroy happen once even if close, dispose and the finalizer
    // overlap. mHandle is then zeroed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { CoreEstimateTileCacheSizeResult.nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
}
