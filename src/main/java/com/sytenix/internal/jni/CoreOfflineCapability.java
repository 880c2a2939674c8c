/*
 * Exposes three values backed by native code: a supports-offline flag, a remains-online flag and
 * an error object. Each getter queries native code on every call instead of caching the result.
 * The handle is adopted through the static factory and released once on close, dispose or
 * finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineCapability implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Returns null for handle 0. Otherwise the returned wrapper takes ownership of the handle.
   */
  public static CoreOfflineCapability createCoreOfflineCapabilityFromHandle(long handle) {

    if (handle != 0) {
      CoreOfflineCapability obj = new CoreOfflineCapability();

      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;

      return obj;
    } else {
      return null;
    }
  }

  protected CoreOfflineCapability() {
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreError getError() {
    // The error arrives as a native handle and is wrapped through CoreError's factory on each
    // call.
    return CoreError.createCoreErrorFromHandle((nativeGetError(getHandle())));
  }

  public boolean getRemainsOnline() {
    return nativeGetRemainsOnline(getHandle());
  }

  public boolean getSupportsOffline() {
    return nativeGetSupportsOffline(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineCapability.\n" + e.getMessage());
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
    // The atomic flag makes teardown run once. mHandle is zeroed so that later getters pass 0
    // rather than a released handle.
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());

      }
      mHandle = 0;

    }
  }

  protected static native void nativeDestroy(long handle);

  private static native boolean nativeGetSupportsOffline(long handle);

  private static native boolean nativeGetRemainsOnline(long handle);

  private static native long nativeGetError(long handle);
}
