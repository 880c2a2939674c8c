/*
 * Wraps a native function trace result handle. The factory adopts a non-zero handle and returns
 * null for 0, and getFunctionOutputs wraps the native outputs array through
 * CoreArray.createFromHandle.
 */
package com.sytenix.internal.jni;

public class CoreUtilityFunctionTraceResult extends CoreUtilityTraceResult
{
  private CoreUtilityFunctionTraceResult() {
    super();
  }

  public static CoreUtilityFunctionTraceResult createCoreUtilityFunctionTraceResultFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityFunctionTraceResult cls = new CoreUtilityFunctionTraceResult();
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public CoreArray getFunctionOutputs() {
    return CoreArray.createFromHandle(nativeGetFunctionOutputs(getHandle()));
  }
  private static native long nativeGetFunctionOutputs(long handle);
}
