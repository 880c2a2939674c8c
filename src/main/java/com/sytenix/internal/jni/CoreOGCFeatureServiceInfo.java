/*
 * Read-only wrapper around a native service info handle, obtained through the factory rather than
 * a public constructor. Title and description come back as UTF-8 byte arrays and are converted to
 * strings, and the feature collection infos come back as a CoreArray wrapper. Disposal through
 * close, dispose or the finalizer destroys the native object once, guarded by an atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureServiceInfo implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Returns null for handle 0. Otherwise the wrapper owns the handle and destroys it when
   * disposed.
   */
  public static CoreOGCFeatureServiceInfo createCoreOGCFeatureServiceInfoFromHandle(long handle) {

    if(handle != 0) {
      CoreOGCFeatureServiceInfo obj = new CoreOGCFeatureServiceInfo();

      if(obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;

      return obj;
    }
    else {
      return null;
    }
  }

  protected CoreOGCFeatureServiceInfo() {}

  public long getHandle() {
    return mHandle;
  }

  public String getDescription() {
    byte[] byteArr = nativeGetDescription(getHandle());
    // A null byte array from native code maps to a null string rather than an empty one.
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getFeatureCollectionInfos() {
    return CoreArray.createFromHandle(nativeGetFeatureCollectionInfos(getHandle()));
  }

  public String getTitle() {
    byte[] byteArr = nativeGetTitle(getHandle());
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureServiceInfo.\n" + e.getMessage());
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
    // Only the first caller among dispose, close and finalize passes this check, so the handle is
    // destroyed at most once.
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());

      }
      mHandle= 0;

    }
  }

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native long nativeGetFeatureCollectionInfos(long handle);

  private static native byte[] nativeGetTitle(long handle);
}
