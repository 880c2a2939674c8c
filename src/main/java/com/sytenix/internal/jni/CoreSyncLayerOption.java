/*
 * Wraps a native per-layer sync option that pairs a layer id with a CoreSyncDirection. Each public
 * constructor allocates its own native object, clone produces an independent one, and the disposal
 * path destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerOption implements Closeable {
  protected long mHandle;

  /**
   * Because new CoreSyncLayerOption() calls nativeCreate, the guard frees that allocation, if
   * nonzero, before the given handle is adopted.
   */
  public static CoreSyncLayerOption createCoreSyncLayerOptionFromHandle(long handle) {
    if (handle != 0) {
      CoreSyncLayerOption obj = new CoreSyncLayerOption();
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

  public CoreSyncLayerOption() {
    mHandle = nativeCreate();
  }

  public CoreSyncLayerOption(long layerId) {
    mHandle = nativeCreateWithLayerId(layerId);
  }

  /**
   * syncDirection must be non-null; its integer code, 0 to 3, is what native code receives.
   */
  public CoreSyncLayerOption(long layerId,
      CoreSyncDirection syncDirection) {
    mHandle = nativeCreateWithLayerIdSyncDirection(layerId, syncDirection.getValue());
  }

  private native static long nativeClone(long nativeHandle);

  private native static long nativeCreate();

  private native static long nativeCreateWithLayerId(long layerId);

  private native static long nativeCreateWithLayerIdSyncDirection(long layerId, int syncDirection);

  private native static long nativeGetLayerId(long nativeHandle);

  private native static int nativeGetSyncDirection(long nativeHandle);

  private native static void nativeSetLayerId(long nativeHandle, long layerId);

  private native static void nativeSetSyncDirection(long nativeHandle, int value);

  public long getLayerId() {
    return nativeGetLayerId(getHandle());
  }

  public void setLayerId(long layerId) {
    nativeSetLayerId(getHandle(), layerId);
  }

  /**
   * Throws UnsupportedOperationException for a native code outside 0 through 3.
   */
  public CoreSyncDirection getSyncDirection() {
    return CoreSyncDirection.fromValue(nativeGetSyncDirection(getHandle()));
  }

  public void setSyncDirection(CoreSyncDirection syncDirection) {
    nativeSetSyncDirection(getHandle(), syncDirection.getValue());
  }

  /**
   * Copies the native object and wraps the copy through the factory, so the clone has its own
   * handle and lifetime, and it is null if nativeClone returns 0.
   */
  @Override
  public CoreSyncLayerOption clone() {
    return createCoreSyncLayerOptionFromHandle(nativeClone(getHandle()));
  }

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;

  /**
   * Reports and swallows release errors so that super.finalize still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSyncLayerOption.\n" + e.getMessage());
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
   * mDisposed makes this run once; afterwards mHandle is 0, and clone or the accessors pass 0 to
   * native code.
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
