/*
 * Wraps a native element trace result handle. The factory adopts a non-zero handle and returns
 * null for 0, and getElements wraps the native elements array through CoreArray.createFromHandle.
 */
package com.sytenix.internal.jni;

public class CoreUtilityElementTraceResult extends CoreUtilityTraceResult
{
  private CoreUtilityElementTraceResult() {
    super();
  }

  public static CoreUtilityElementTraceResult createCoreUtilityElementTraceResultFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityElementTraceResult cls = new CoreUtilityElementTraceResult();
      if (cls.mHandle != 0) {
        cls.nativeDestroy(cls.mHandle);
      }
      cls.mHandle = handle;
      return cls;
    }
    return null;
  }

  public CoreArray getElements() {
    return CoreArray.createFromHandle(nativeGetElements(getHandle()));
  }
  private static native long nativeGetElements(long handle);
}
