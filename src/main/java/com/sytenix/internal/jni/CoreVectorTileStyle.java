/*
 * Wraps a native vector tile style handle and offers its source URI and version as Strings decoded
 * from UTF-8 bytes. The factory adopts an existing handle. Close, dispose and the finalizer all
 * release it through one guarded step that destroys the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileStyle implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreVectorTileStyle() {
  }

  /**
   * Handle 0 gives null; otherwise the new wrapper owns the handle. The protected constructor sets
   * no handle, so nothing is destroyed first.
   */
  public static CoreVectorTileStyle createCoreVectorTileStyleFromHandle(long handle) {
    if (handle != 0) {
      CoreVectorTileStyle obj = new CoreVectorTileStyle();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  public long getHandle() {
    return this.mHandle;
  }

  protected static native void nativeDestroy(long id);

  private static native byte[] nativeGetSourceURI(long handle);

  public String getSourceURI() {
    byte[] v = nativeGetSourceURI(getHandle());
    // Null from native code stays null instead of becoming an empty string.
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native byte[] nativeGetVersion(long handle);

  public String getVersion() {
    byte[] v = nativeGetVersion(getHandle());
    if (v != null) {
      return new String(v, StandardCharsets.UTF_8);
    }
    return null;
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreVectorTileStyle.class.getSimpleName() + ".\n" + e.getMessage());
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
    // Only the caller that switches the flag from false to true reaches nativeDestroy; every later
    // call returns here.
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }

    mHandle = 0;
  }
}
