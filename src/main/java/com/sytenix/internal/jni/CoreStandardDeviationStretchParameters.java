/*
 * Standard-deviation stretch parameters kept as a native handle, built either from a factor or by
 * adopting an existing handle. The handle field and nativeDestroy come from CoreStretchParameters.
 */
package com.sytenix.internal.jni;

public class CoreStandardDeviationStretchParameters extends CoreStretchParameters {
  /**
   * Zero yields null. Otherwise any handle the superclass constructor set is destroyed before the
   * given one is adopted.
   */
  public static CoreStandardDeviationStretchParameters createCoreStandardDeviationStretchParametersFromHandle(long handle) {
    if (handle != 0) {
        CoreStandardDeviationStretchParameters info = new CoreStandardDeviationStretchParameters();
        if (info.mHandle != 0) {
          nativeDestroy(info.mHandle);
        }
        info.mHandle = handle;
        return info;
    }
    return null;
  }

  private CoreStandardDeviationStretchParameters() {
  }

  public double getFactor() {
    return nativeGetFactor(getHandle());
  }

  private static native double nativeGetFactor(long handle);

  public CoreStandardDeviationStretchParameters(double factor) {
    // The factor goes to native code unchecked, and the returned handle becomes this object's.
    mHandle = nativeCreateWithFactor(factor);
  }

  private static native long nativeCreateWithFactor(double factor);

}
