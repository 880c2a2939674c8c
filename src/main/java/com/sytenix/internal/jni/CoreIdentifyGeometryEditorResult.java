/*
 * Wraps a native result handle whose single query returns its elements as a CoreArray. The factory
 * adopts a nonzero handle, and getElements passes it to native code and wraps the returned array
 * handle. Close, dispose or the finalizer destroy the native object once, leaving the handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyGeometryEditorResult implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreIdentifyGeometryEditorResult() {}
  /**
   * Handle 0 yields null; any other handle becomes owned by the returned wrapper.
   */
  public static CoreIdentifyGeometryEditorResult createCoreIdentifyGeometryEditorResultFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIdentifyGeometryEditorResult wrapper = new CoreIdentifyGeometryEditorResult();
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

  public CoreArray getElements() {
    // Each call wraps a new array handle through CoreArray.createFromHandle.
    return CoreArray.createFromHandle(nativeGetElements(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIdentifyGeometryEditorResult.\n" + e.getMessage());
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
    // The atomic flag limits nativeDestroy to the first disposal, whether explicit or from the
    // finalizer.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetElements(long ptr);
}
