/*
 * Wraps a native statistics query result whose only operation is producing a CoreIterator.
 * Instances come from the factory adopting a native handle, and close, dispose or finalization
 * destroys that handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryResult implements Closeable {
  /**
   * Zero yields null. Otherwise the result takes ownership of the handle.
   */
  public static CoreStatisticsQueryResult createCoreStatisticsQueryResultFromHandle(long handle) {
    if (handle != 0) {
        CoreStatisticsQueryResult list = new CoreStatisticsQueryResult();
        if (list.mHandle != 0) {
          nativeDestroy(list.mHandle);
        }
        list.mHandle = handle;
        return list;
    }
    return null;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  protected CoreStatisticsQueryResult() {
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreIterator iterator() {
    // Each call returns a separate CoreIterator wrapper built from the handle that native code
    // returns.
    return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
  }

  private static native long nativeIterator(long handle);

  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions here are printed to standard error and swallowed, so super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer" +
          " of CoreStatisticsQueryResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  protected static native void nativeDestroy(long handle);

  @Override
    public void close() {
      dispose();
    }

  public void dispose() {
    disposeInner();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
  
  
}
