/*
 * Wraps a native result handle that reports an error, an element, a transfer-limit flag, and
 * collections of geo elements, popups and nested results. Each getter passes the handle to native
 * code and either returns a primitive or wraps the returned handle as CoreError, CoreElement or
 * CoreArray. Close, dispose and the finalizer share one guard, so the native object is destroyed
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyLayerResult implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreIdentifyLayerResult() {}
  /**
   * Handle 0 gives null; a nonzero handle is adopted by the new wrapper.
   */
  public static CoreIdentifyLayerResult createCoreIdentifyLayerResultFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIdentifyLayerResult wrapper = new CoreIdentifyLayerResult();
      if (wrapper.mHandle != 0L) {
        nativeDestroy(wrapper.mHandle);
      }
      wrapper.mHandle = nativeHandle;
      return wrapper;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreError getError() {
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }

  public CoreArray getGeoElements() {
    return CoreArray.createFromHandle(nativeGetGeoElements(getHandle()));
  }

  public boolean getIsTransferLimitExceeded() {
    // Returns the native boolean directly, with no wrapper.
    return nativeGetIsTransferLimitExceeded(getHandle());
  }

  public CoreElement getLayerContent() {
    // Wraps the handle through CoreElement.createCoreElementFromHandle, so the returned object is
    // whatever that factory builds.
    return CoreElement.createCoreElementFromHandle(nativeGetLayerContent(getHandle()));
  }

  public CoreArray getPopups() {
    return CoreArray.createFromHandle(nativeGetPopups(getHandle()));
  }

  public CoreArray getSublayerResults() {
    // Nested results arrive as a CoreArray from their own native call.
    return CoreArray.createFromHandle(nativeGetSublayerResults(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIdentifyLayerResult.\n" + e.getMessage());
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
    // Only the first disposal calls nativeDestroy; a 0 handle still marks the object disposed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetError(long ptr);

  private static native long nativeGetGeoElements(long ptr);

  private static native boolean nativeGetIsTransferLimitExceeded(long ptr);

  private static native long nativeGetLayerContent(long ptr);

  private static native long nativeGetPopups(long ptr);

  private static native long nativeGetSublayerResults(long ptr);
}
