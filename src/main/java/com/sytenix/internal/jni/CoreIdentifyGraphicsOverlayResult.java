/*
 * Wraps a native result handle that exposes an error, an overlay and three collections. The
 * factory adopts a nonzero handle, and each getter passes it to a native method and wraps the
 * returned handle as CoreError, CoreGraphicsOverlay or CoreArray, so every call builds a new
 * wrapper. Disposal through close, dispose or finalize destroys the native object once and sets
 * the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIdentifyGraphicsOverlayResult implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreIdentifyGraphicsOverlayResult() {}
  /**
   * Returns null for handle 0; otherwise the wrapper owns the handle it is given.
   */
  public static CoreIdentifyGraphicsOverlayResult createCoreIdentifyGraphicsOverlayResultFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIdentifyGraphicsOverlayResult wrapper = new CoreIdentifyGraphicsOverlayResult();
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
    // Converts the native error handle through CoreError's own factory.
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }

  public CoreArray getGeoElements() {
    // Geo elements, graphics and popups each come from a separate native call and are wrapped
    // independently.
    return CoreArray.createFromHandle(nativeGetGeoElements(getHandle()));
  }

  public CoreArray getGraphics() {
    return CoreArray.createFromHandle(nativeGetGraphics(getHandle()));
  }

  public CoreGraphicsOverlay getGraphicsOverlay() {
    return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
  }

  public CoreArray getPopups() {
    return CoreArray.createFromHandle(nativeGetPopups(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Uses the same once-only guard as dispose; exceptions are printed to standard error and
      // super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIdentifyGraphicsOverlayResult.\n" + e.getMessage());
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
    // compareAndSet keeps two disposals, whether from different threads or from close followed by
    // finalize, from destroying the native object twice.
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

  private static native long nativeGetGraphics(long ptr);

  private static native long nativeGetGraphicsOverlay(long ptr);

  private static native long nativeGetPopups(long ptr);
}
