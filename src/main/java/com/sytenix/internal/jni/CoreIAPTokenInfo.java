/*
 * Wraps a native token record behind a long handle and exposes its fields as Java values. A
 * factory adopts a handle produced by native code, and each getter passes that handle to a static
 * native method and converts the reply: byte arrays are decoded as UTF-8 strings, and handles are
 * wrapped as CoreDateTime or CoreArray. The native object is released once, by whichever of close,
 * dispose or the finalizer runs first, after which the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIAPTokenInfo implements Closeable {
  // Weak reference to Java object stored on JNI side.
  protected long mWeakGlobalReferenceHelper;

  // Handle to C++ object on JNI side.
  protected long mHandle;

  /**
   * Set by the first disposal, so later calls to dispose, close or finalize skip nativeDestroy.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs environment setup when the class is first loaded, before any native method here can be
    // called.
    ArcGISEnvironment.initialize();
  }

  protected CoreIAPTokenInfo() {}
  /**
   * Returns null for handle 0; otherwise returns a wrapper that takes ownership of the handle and
   * destroys it on disposal.
   */
  public static CoreIAPTokenInfo createCoreIAPTokenInfoFromHandle(long nativeHandle) {
    if (nativeHandle != 0L) {
      CoreIAPTokenInfo wrapper = new CoreIAPTokenInfo();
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

  public String getAccessToken() {
    // A null array from native code maps to null rather than an empty string; otherwise the bytes
    // are decoded as UTF-8, as in the other string getters.
    byte[] bytes = nativeGetAccessToken(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreDateTime getExpirationDate() {
    // Each call builds a new CoreDateTime wrapper from the handle that native code returns.
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
  }

  public String getIdToken() {
    byte[] bytes = nativeGetIdToken(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreDateTime getIdTokenExpirationDate() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetIdTokenExpirationDate(getHandle()));
  }

  public java.lang.String getRefreshToken() {
    byte[] bytes = nativeGetRefreshToken(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreArray getScopes() {
    return CoreArray.createFromHandle(nativeGetScopes(getHandle()));
  }

  public String getTokenType() {
    byte[] bytes = nativeGetTokenType(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  /**
   * Takes the concrete type, so it overloads Object.equals rather than overriding it; a null
   * argument is sent to native code as handle 0.
   */
  public boolean equals(CoreIAPTokenInfo otherInfo) {
    return nativeEquals(getHandle(), ((otherInfo != null) ? otherInfo.getHandle() : 0L));
  }

  public long hash() {
    return nativeHash(getHandle());
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Shares the once-only guard with dispose, so an object already closed is not destroyed
      // again here; any exception is printed and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIAPTokenInfo.\n" + e.getMessage());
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
    // compareAndSet ensures disposal happens once even if two threads call it together; a 0 handle
    // skips the native call but still marks the object disposed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0L;
    }
  }

  // JNI native methods.
  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetAccessToken(long ptr);

  private static native long nativeGetExpirationDate(long ptr);

  private static native byte[] nativeGetIdToken(long ptr);

  private static native long nativeGetIdTokenExpirationDate(long ptr);

  private static native byte[] nativeGetRefreshToken(long ptr);

  private static native long nativeGetScopes(long ptr);

  private static native byte[] nativeGetTokenType(long ptr);

  private static native boolean nativeEquals(long ptr, long other);

  private static native long nativeHash(long ptr);
}
