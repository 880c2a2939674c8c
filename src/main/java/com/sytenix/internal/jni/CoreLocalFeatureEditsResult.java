/*
 * Wraps a native collection of local feature edit results and gives access to it only through
 * iterator, which wraps a native iterator handle in a CoreIterator. The wrapper owns its handle,
 * adopted through the factory because the protected constructor creates none. disposeInner
 * destroys it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocalFeatureEditsResult implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed;

  /**
   * Returns null for 0; mHandle of a new wrapper is 0, so no destroy happens before adoption.
   */
  public static CoreLocalFeatureEditsResult createCoreLocalFeatureEditsResultFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreLocalFeatureEditsResult ret = new CoreLocalFeatureEditsResult();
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

  /**
   * Wraps whatever iterator handle native code returns for this result's handle.
   */
  public CoreIterator iterator() {
    return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
  }

  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreLocalFeatureEditsResult.\n" + ex.getMessage());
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
   * Destroys the native object at most once across dispose, close and finalize, then zeroes the
   * handle.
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

  private static native long nativeIterator(long nativeHandle);

  protected CoreLocalFeatureEditsResult() {
    mDisposed = new AtomicBoolean(false);
  }
}
