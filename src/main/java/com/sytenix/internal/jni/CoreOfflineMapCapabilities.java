/*
 * Wraps a native summary of offline capabilities: an overall has-errors flag plus two
 * dictionaries, one for layer capabilities and one for table capabilities. Each getter calls
 * native code on demand and wraps the returned handles through CoreDictionary's factory. The
 * handle is adopted through the static factory and destroyed at most once across close, dispose
 * and finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapCapabilities implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Returns null for handle 0. Otherwise the returned wrapper owns the handle.
   */
  public static CoreOfflineMapCapabilities createCoreOfflineMapCapabilitiesFromHandle(long handle) {

    if (handle != 0) {
      CoreOfflineMapCapabilities obj = new CoreOfflineMapCapabilities();

      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;

      return obj;
    } else {
      return null;
    }
  }

  protected CoreOfflineMapCapabilities() {
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getHasErrors() {
    return nativeGetHasErrors(getHandle());
  }

  public CoreDictionary getLayerCapabilities() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerCapabilities(getHandle()));
  }

  public CoreDictionary getTableCapabilities() {
    // Follows the same pattern as getLayerCapabilities but reads the table dictionary handle
    // instead.
    return CoreDictionary.createCoreDictionaryFromHandle((nativeGetTableCapabilities(getHandle())));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Any exception from teardown is logged, so super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapCapabilities.\n" + e.getMessage());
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
    // Only the first call through compareAndSet destroys the handle, and repeat calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());

      }
      mHandle = 0;

    }
  }

  protected static native void nativeDestroy(long handle);

  private static native boolean nativeGetHasErrors(long handle);

  private static native long nativeGetLayerCapabilities(long handle);

  private static native long nativeGetTableCapabilities(long handle);
}
