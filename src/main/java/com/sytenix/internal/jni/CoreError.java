/*
 * Exposes a native error object through a handle. The factory adopts a handle, and the getters
 * decode its fields: UTF-8 strings, a domain enum, nested errors and a dictionary. Disposal
 * destroys the native object at most once, whether it comes through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreError implements Closeable {

  static {
    // Runs environment initialization when this class is first initialized, before any of its
    // native methods can be reached through it.
    ArcGISEnvironment.initialize();
  }

  protected CoreError() {

  }

  /**
   * Returns null for handle 0, so getUnderlyingError yields null when native code reports no
   * nested error.
   */
  public static CoreError createCoreErrorFromHandle(long handle) {
    CoreError result = null;
    if (handle != 0) {
      result = new CoreError();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() { return mHandle; }

  public CoreDictionary getAdditionalInformation() {
    long ret = nativeGetAdditionalInformation(getHandle());
    return CoreDictionary.createCoreDictionaryFromHandle(ret);
  }

  public String getAdditionalMessage() {
    byte[] ret = nativeGetAdditionalMessage(getHandle());
    // Native bytes are decoded as UTF-8, and a null array stays null.
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  public int getCode() { return nativeGetCode(getHandle()); }

  public CoreErrorDomainType getDomain() {
    int ret = nativeGetDomain(getHandle());
    // Throws UnsupportedOperationException if the native integer matches no domain constant.
    return CoreErrorDomainType.fromValue(ret);
  }

  public String getMessage() {
    byte[] ret = nativeGetMessage(getHandle());
    return ret != null ? new String(ret, StandardCharsets.UTF_8) : null;
  }

  public CoreError getUnderlyingError() {
    long ret = nativeGetUnderlyingError(getHandle());
    return CoreError.createCoreErrorFromHandle(ret);
  }

  public Object getUserDefinedFailure() { return nativeGetUserDefinedFailure(getHandle()); }

  protected static native void nativeDestroy(long handle);
  private static native long nativeGetAdditionalInformation(long handle);
  private static native byte[] nativeGetAdditionalMessage(long handle);
  private static native int nativeGetCode(long handle);
  private static native int nativeGetDomain(long handle);
  private static native byte[] nativeGetMessage(long handle);
  private static native long nativeGetUnderlyingError(long handle);
  private static native Object nativeGetUserDefinedFailure(long handle);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreError.\n" + e.getMessage());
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
    // compareAndSet lets only one of close, dispose or the finalizer destroy the handle; later
    // calls do nothing. After that, getHandle returns 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) { CoreError.nativeDestroy(getHandle()); }
      mHandle = 0;
    }
  }
}
