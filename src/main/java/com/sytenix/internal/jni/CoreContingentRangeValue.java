package com.sytenix.internal.jni;

/**
 * Wrapper for a contingent value that holds a minimum and maximum element.
 */
public class CoreContingentRangeValue extends CoreContingentValue {
  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreContingentRangeValue createCoreContingentRangeValueFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    // The private constructor leaves mHandle at 0, so the destroy branch below does not run here.
    CoreContingentRangeValue resultObject = new CoreContingentRangeValue();
    if (resultObject.mHandle != 0) {
      nativeDestroy(resultObject.mHandle);
      resultObject.mHandle = 0;
    }
    resultObject.mHandle = nativeHandle;
    return resultObject;
  }

  /**
   * Default constructor. Should only be called internally.
   */
  private CoreContingentRangeValue() {
    super();
  }

  /**
   * The maxValue property.
   * @return The {@link com.sytenix.internal.jni.CoreElement}.
   */
  public CoreElement getMaxValue() {
    // Nothing is cached. Each call asks the native side again and builds a new wrapper from the
    // returned handle.
    return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(getHandle()));
  }

  /**
   * The minValue property.
   * @return The {@link com.sytenix.internal.jni.CoreElement}.
   */
  public CoreElement getMinValue() {
    // Same as getMaxValue: each call builds a new wrapper.
    return CoreElement.createCoreElementFromHandle(nativeGetMinValue(getHandle()));
  }

  private static native long nativeGetMaxValue(long nativeHandle);

  private static native long nativeGetMinValue(long nativeHandle);

}
