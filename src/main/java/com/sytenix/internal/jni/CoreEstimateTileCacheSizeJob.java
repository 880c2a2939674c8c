/*
 * A job wrapper whose only addition to the base job is fetching its size-estimate result from
 * native code.
 */
package com.sytenix.internal.jni;

public class CoreEstimateTileCacheSizeJob extends CoreJob {

  /**
   * Returns null for handle 0. Any handle left by the constructor is destroyed before the given
   * one is adopted.
   */
  public static CoreEstimateTileCacheSizeJob createCoreEstimateTileCacheSizeJobFromHandle(long handle) {
    CoreEstimateTileCacheSizeJob result = null;
    if (handle != 0) {
      result = new CoreEstimateTileCacheSizeJob();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreEstimateTileCacheSizeJob() {
    super();
  }

  public CoreEstimateTileCacheSizeResult getResult() {
    // A 0 result handle makes the result factory return null, so callers must check for null.
    long ret = nativeGetResult(getHandle());
    return CoreEstimateTileCacheSizeResult.createCoreEstimateTileCacheSizeResultFromHandle(ret);
  }

  private static native long nativeGetResult(long handle);
}
