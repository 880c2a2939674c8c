/*
 * Wraps a native statistic record, exposing its group and its statistics as CoreDictionary objects
 * built from handles that native code returns. The constructor is protected, so outside code gets
 * instances through the factory. The handle is released at most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticRecord implements Closeable {
  /**
   * Returns null for 0. Otherwise the new object takes over the handle.
   */
  public static CoreStatisticRecord createCoreStatisticRecordFromHandle(long handle) {
    if (handle != 0) {
        CoreStatisticRecord list = new CoreStatisticRecord();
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
  
  protected CoreStatisticRecord() {
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreDictionary getGroup() {
    // Each call builds a new dictionary wrapper, so two calls yield distinct Java objects.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetGroup(getHandle()));
  }

  private static native long nativeGetGroup(long handle);

  public CoreDictionary getStatistics() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetStatistics(getHandle()));
  }

  private static native long nativeGetStatistics(long handle);

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer" +
          " of CoreStatisticRecord.\n" + e.getMessage());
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
    // The flag stops a second nativeDestroy when dispose and finalize both run.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }
  
  
}
