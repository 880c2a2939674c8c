/*
 * Job wrapper whose native handle is adopted through createCoreSyncGeodatabaseJobFromHandle, since
 * the constructor is private; its two getters wrap native handles in delta-info and array objects.
 */
package com.sytenix.internal.jni;

public class CoreSyncGeodatabaseJob extends CoreJob {

  /**
   * Handle 0 yields null; otherwise the fresh job takes over the given handle.
   */
  public static CoreSyncGeodatabaseJob createCoreSyncGeodatabaseJobFromHandle(long handle) {
    if (handle != 0) {
      CoreSyncGeodatabaseJob obj = new CoreSyncGeodatabaseJob();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  private CoreSyncGeodatabaseJob() {
  }

  private native static long nativeGetGeodatabaseDeltaInfo(long nativeHandle);

  private native static long nativeGetResult(long nativeHandle);

  public CoreGeodatabaseDeltaInfo getGeodatabaseDeltaInfo() {
    return CoreGeodatabaseDeltaInfo.createCoreGeodatabaseDeltaInfoFromHandle(nativeGetGeodatabaseDeltaInfo(getHandle()));
  }

  public CoreArray getResult() {
    return CoreArray.createFromHandle(nativeGetResult(getHandle()));
  }

}
