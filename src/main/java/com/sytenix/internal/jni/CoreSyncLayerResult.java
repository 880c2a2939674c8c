/*
 * Read-only wrapper over a native per-layer sync result that exposes its edit results, layer id
 * and table name; the handle is adopted through the factory and released once by dispose, close or
 * finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerResult implements Closeable {

  /**
   * Handle 0 gives null; the protected constructor allocates nothing, so the adopted handle is the
   * only native object this wrapper holds.
   */
  public static CoreSyncLayerResult createCoreSyncLayerResultFromHandle(long handle) {
    if (handle != 0) {
      CoreSyncLayerResult obj = new CoreSyncLayerResult();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  protected CoreSyncLayerResult() {
  }

  private native static long nativeGetEditResults(long nativeHandle);

  private native static long nativeGetLayerId(long nativeHandle);

  private native static byte[] nativeGetTableName(long nativeHandle);

  public CoreArray getEditResults() {
    return CoreArray.createFromHandle(nativeGetEditResults(getHandle()));
  }

  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  /**
   * Native code returns the name as UTF-8 bytes; a null array maps to a null String rather than an
   * empty one.
   */
  public String getTableName() {
    byte[] bytes = nativeGetTableName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Set to 0 once disposed.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSyncLayerResult.\n" + e.getMessage());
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

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Only the first call destroys the handle; later ones find mDisposed already true.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  protected native static void nativeDestroy(long nativeHandle);

}
