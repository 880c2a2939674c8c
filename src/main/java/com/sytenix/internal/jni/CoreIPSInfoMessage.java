/*
 * Holds a native message record through a handle and exposes its text and timestamp. The factory
 * adopts a nonzero handle, getMessage decodes the native bytes as UTF-8, and getTimestamp wraps
 * the returned handle in CoreDateTime. Disposal through close, dispose or finalize destroys the
 * native object at most once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIPSInfoMessage implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreIPSInfoMessage() {}
  /**
   * Returns null when native code hands over handle 0; otherwise the wrapper owns the handle.
   */
  public static CoreIPSInfoMessage createCoreIPSInfoMessageFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIPSInfoMessage wrapper = new CoreIPSInfoMessage();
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

  public String getMessage() {
    // A null byte array yields null instead of an empty string.
    byte[] bytes = nativeGetMessage(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreDateTime getTimestamp() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIPSInfoMessage.\n" + e.getMessage());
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
    // The atomic flag ensures only the first of close, dispose or finalize calls nativeDestroy.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetMessage(long ptr);

  private static native long nativeGetTimestamp(long ptr);
}
