/*
 * Wraps a native expiration record through a handle. Its getters return the date, the expired
 * flag, the UTF-8 message and the expiration type. The factory adopts a handle, and disposal
 * destroys the native object at most once, whether through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExpiration implements Closeable {

  static {
    // Initializes the environment once, when this class is first initialized.
    ArcGISEnvironment.initialize();
  }

  protected CoreExpiration() {

  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper takes ownership of the given handle.
   */
  public static CoreExpiration createCoreExpirationFromHandle(long handle) {
    CoreExpiration result = null;
    if (handle != 0) {
      result = new CoreExpiration();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() { return mHandle; }

  public CoreDateTime getDateTime() {
    long ret = nativeGetDateTime(getHandle());
    // The native date handle is wrapped by the date-time factory.
    return CoreDateTime.createCoreDateTimeFromHandle(ret);
  }

  public boolean getIsExpired() { return nativeGetIsExpired(getHandle()); }

  public String getMessage() {
    byte[] ret = nativeGetMessage(getHandle());
    // Bytes are decoded as UTF-8, and a null array from native code yields null.
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  public CoreExpirationType getType() {
    int ret = nativeGetType(getHandle());
    // Values other than 0 and 1 make fromValue throw UnsupportedOperationException.
    return CoreExpirationType.fromValue(ret);
  }

  protected static native void nativeDestroy(long handle);
  private static native long nativeGetDateTime(long handle);
  private static native boolean nativeGetIsExpired(long handle);
  private static native byte[] nativeGetMessage(long handle);
  private static native int nativeGetType(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      // Any Exception from disposal is printed instead of being thrown, so super.finalize still
      // runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreExpiration.\n" + e.getMessage());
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
    // Only the first successful compareAndSet destroys the handle. Repeated close or dispose
    // calls, and the later finalizer, do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { CoreExpiration.nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
}
