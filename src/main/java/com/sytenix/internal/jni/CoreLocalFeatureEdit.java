/*
 * Read-only wrapper over a native record of one local feature edit, exposing the edit's date-time,
 * the edited feature and the kind of operation. Instances come only from
 * createCoreLocalFeatureEditFromHandle, because the protected constructor creates no native
 * object. The wrapper then owns the adopted handle and destroys it once in disposeInner, whichever
 * of dispose, close or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocalFeatureEdit implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed;

  /**
   * Returns null for 0. A new wrapper's mHandle is 0, so the destroy branch is skipped and the
   * handle is simply adopted.
   */
  public static CoreLocalFeatureEdit createCoreLocalFeatureEditFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreLocalFeatureEdit ret = new CoreLocalFeatureEdit();
      if (ret.mHandle != 0) {
        nativeDestroy(ret.mHandle);
      }

      ret.mHandle = nativeHandle;
      return ret;
    } else {
      return null;
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreDateTime getEditDateTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEditDateTime(getHandle()));
  }

  public CoreFeature getFeature() {
    return CoreFeature.createFromHandle(nativeGetFeature(getHandle()));
  }

  public CoreEditOperation getOperation() {
    return CoreEditOperation.fromValue(nativeGetOperation(getHandle()));
  }

  /**
   * Exceptions from disposal are printed and swallowed so super.finalize still runs.
   */
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEdit.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  /**
   * compareAndSet lets only the first call destroy the handle; zeroing it afterwards stops later
   * getters from passing a destroyed address.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }

      this.mHandle = 0L;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  private static native long nativeGetEditDateTime(long nativeHandle);

  private static native long nativeGetFeature(long nativeHandle);

  private static native int nativeGetOperation(long nativeHandle);

  protected CoreLocalFeatureEdit() {
    mDisposed = new AtomicBoolean(false);
  }
}
