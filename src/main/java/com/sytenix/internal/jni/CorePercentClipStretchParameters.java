/*
 * Creates or adopts a native percent-clip stretch object from a min and max pair; both values are
 * read back from native code. Destroying the handle is left to the base class.
 */
package com.sytenix.internal.jni;

public class CorePercentClipStretchParameters extends CoreStretchParameters {

  private CorePercentClipStretchParameters() {
  }

  public CorePercentClipStretchParameters(double min, double max) {
    mHandle = CorePercentClipStretchParameters.nativeCreateWithMinAndMax(min, max);
  }

  /**
   * A zero handle returns null; any handle left by the private constructor is destroyed before the
   * supplied one is adopted.
   */
  public static CorePercentClipStretchParameters createCorePercentClipStretchParametersFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CorePercentClipStretchParameters instance = new CorePercentClipStretchParameters();
      if (instance.mHandle != 0) {
        CorePercentClipStretchParameters.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreateWithMinAndMax(double min, double max);

  public double getMax() {
    return nativeGetMax(getHandle());
  }

  private static native double nativeGetMax(long nativeHandle);

  public double getMin() {
    return nativeGetMin(getHandle());
  }

  private static native double nativeGetMin(long nativeHandle);

}
