/*
 * Wraps a native histogram equalization stretch parameters object that has no fields settable from
 * here: the public constructor creates one natively, and the factory takes over an existing
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreHistogramEqualizationStretchParameters extends CoreStretchParameters {
  public static CoreHistogramEqualizationStretchParameters createCoreHistogramEqualizationStretchParametersFromHandle(long handle) {
    if (handle != 0) {
      CoreHistogramEqualizationStretchParameters instance = new CoreHistogramEqualizationStretchParameters();
      // The public constructor has already run nativeCreate, so that fresh native object is
      // destroyed before the given handle replaces it.
      if (instance.mHandle != 0) {
        CoreHistogramEqualizationStretchParameters.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  public CoreHistogramEqualizationStretchParameters() {
    mHandle = nativeCreate();
  }

  private native static long nativeCreate();
}
