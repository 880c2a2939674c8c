/*
 * Wraps a native token record behind a long handle and reads its access token, ID token, their
 * expiration times, an SSL flag and expiry state through static native calls keyed by that handle.
 * Instances come from the factory, which adopts an existing handle, and every getter reads mHandle
 * through getHandle. close, dispose and the finalizer all funnel into disposeInner, whose atomic
 * flag lets only the first of them release the native object and zero the handle; getters called
 * after that pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISTokenInfo implements Closeable {

  static {
    // Runs once when the class is initialized, before any native method of this class can be
    // called.
    ArcGISEnvironment.initialize();
  }

  protected static native void nativeDestroy(long handle);

  /**
   * Native object address; 0 means there is no object or it has already been released.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreArcGISTokenInfo() {}

  /**
   * A zero handle returns null instead of a wrapper around nothing; any other handle is taken over
   * by the new wrapper, which releases it on dispose.
   */
  public static CoreArcGISTokenInfo createCoreArcGISTokenInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcGISTokenInfo object = new CoreArcGISTokenInfo();
    if (object.mHandle != 0L) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  private static native byte[] nativeGetAccessToken(long handle);
  public String getAccessToken() {
    byte[] result = nativeGetAccessToken(getHandle());
    // Native text arrives as UTF-8 bytes; a null array stays null rather than becoming an empty
    // string.
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }

  private static native long nativeGetExpirationDate(long handle);
  public CoreDateTime getExpirationDate() {
    long result = nativeGetExpirationDate(getHandle());
    return CoreDateTime.createCoreDateTimeFromHandle(result);
  }

  private static native byte[] nativeGetIdToken(long handle);
  public String getIdToken() {
    byte[] result = nativeGetIdToken(getHandle());
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }

  private static native long nativeGetIdTokenExpirationDate(long handle);
  public CoreDateTime getIdTokenExpirationDate() {
    long result = nativeGetIdTokenExpirationDate(getHandle());
    return CoreDateTime.createCoreDateTimeFromHandle(result);
  }

  private static native boolean nativeGetIsSSLRequired(long handle);
  public boolean getIsSSLRequired() {
    return nativeGetIsSSLRequired(getHandle());
  }

  private static native boolean nativeEquals(long handle, long other);
  public boolean equals(CoreArcGISTokenInfo other) {
    // A null argument is compared as handle 0, so the comparison still runs in native code.
    long otherHandle = other != null ? other.getHandle() : 0;
    return nativeEquals(getHandle(), otherHandle);
  }

  private static native long nativeHash(long handle);
  public long hash() {
    return nativeHash(getHandle());
  }

  private static native boolean nativeIsExpired(long handle);
  public boolean isExpired() {
    return nativeIsExpired(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISTokenInfo.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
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
    // compareAndSet lets only the first of close, dispose or the finalizer through, even across
    // threads, so the native object is never destroyed twice.
    if (mDisposed.compareAndSet(false, true)) {
      disposeNativeHandle();
    }
  }

  private void disposeNativeHandle() {
    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }
    mHandle = 0;
  }

};
