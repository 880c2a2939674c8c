/*
 * Holds the options for a geodatabase sync in a native object and reads or writes each one through
 * native calls on its handle. The direction crosses as an integer code via CoreSyncDirection,
 * layer options cross as a CoreVector handle, and booleans pass directly. A wrapper is either made
 * new with the public constructor or adopts a handle through the factory, and close, dispose or
 * finalize release the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncGeodatabaseParameters implements Closeable {
  protected long mHandle;

  /**
   * The no-argument constructor has already called nativeCreate, so if that returned a nonzero
   * handle the guard destroys it before mHandle is overwritten; a successful call here therefore
   * costs one create and one destroy besides the adopted handle.
   */
  public static CoreSyncGeodatabaseParameters createCoreSyncGeodatabaseParametersFromHandle(long handle) {
    if (handle != 0) {
      CoreSyncGeodatabaseParameters obj = new CoreSyncGeodatabaseParameters();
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

  public CoreSyncGeodatabaseParameters() {
    mHandle = nativeCreate();
  }

  private native static long nativeCreate();

  private native static int nativeGetGeodatabaseSyncDirection(long nativeHandle);

  private native static boolean nativeGetKeepGeodatabaseDeltas(long nativeHandle);

  private native static long nativeGetLayerOptions(long nativeHandle);

  private native static boolean nativeGetReconcileBranchVersion(long nativeHandle);

  private native static boolean nativeGetRollbackOnFailure(long nativeHandle);

  private native static void nativeSetGeodatabaseSyncDirection(long nativeHandle, int value);

  private native static void nativeSetKeepGeodatabaseDeltas(long nativeHandle, boolean keepGeodatabaseDeltas);

  private native static void nativeSetLayerOptions(long nativeHandle, long vectorHandle);

  private native static void nativeSetReconcileBranchVersion(long nativeHandle, boolean reconcileBranchVersion);

  private native static void nativeSetRollbackOnFailure(long nativeHandle, boolean rollbackOnFailure);

  /**
   * Throws UnsupportedOperationException if native code reports a code outside 0 through 3.
   */
  public CoreSyncDirection getGeodatabaseSyncDirection() {
    return CoreSyncDirection.fromValue(nativeGetGeodatabaseSyncDirection(getHandle()));
  }

  /**
   * A null direction throws NullPointerException at getValue before any native call.
   */
  public void setGeodatabaseSyncDirection(CoreSyncDirection geodatabaseSyncDirection) {
    nativeSetGeodatabaseSyncDirection(getHandle(), geodatabaseSyncDirection.getValue());
  }

  public boolean getKeepGeodatabaseDeltas() {
    return nativeGetKeepGeodatabaseDeltas(getHandle());
  }

  public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
    nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
  }

  public CoreVector getLayerOptions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLayerOptions(getHandle()));
  }

  /**
   * Null is passed to native code as handle 0; the vector's Java wrapper is not disposed here.
   */
  public void setLayerOptions(CoreVector layerOptions) {
    nativeSetLayerOptions(getHandle(), layerOptions != null ? layerOptions.getHandle() : 0);
  }

  public boolean getReconcileBranchVersion() {
    return nativeGetReconcileBranchVersion(getHandle());
  }

  public void setReconcileBranchVersion(boolean reconcileBranchVersion) {
    nativeSetReconcileBranchVersion(getHandle(), reconcileBranchVersion);
  }

  public boolean getRollbackOnFailure() {
    return nativeGetRollbackOnFailure(getHandle());
  }

  public void setRollbackOnFailure(boolean rollbackOnFailure) {
    nativeSetRollbackOnFailure(getHandle(), rollbackOnFailure);
  }

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mWeakGlobalReferenceHelper;

  /**
   * Reports and swallows exceptions from the release so that super.finalize still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSyncGeodatabaseParameters.\n" + e.getMessage());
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
   * This release is one-shot, guarded by mDisposed; mHandle is zeroed so later getters and setters
   * pass 0.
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
