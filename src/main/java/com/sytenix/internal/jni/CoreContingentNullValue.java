package com.sytenix.internal.jni;

/**
 * Wrapper for a contingent value of the null kind. It adds no getters of its own and relies on the
 * base class for handle ownership and disposal.
 */
public class CoreContingentNullValue extends CoreContingentValue {
  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreContingentNullValue createCoreContingentNullValueFromHandle(long nativeHandle) {
    // A zero handle means there is no native object, so callers get null instead of an empty
    // wrapper.
    if (nativeHandle == 0) {
      return null;
    }

    CoreContingentNullValue resultObject = new CoreContingentNullValue();
    if (resultObject.mHandle != 0) {
      nativeDestroy(resultObject.mHandle);
      resultObject.mHandle = 0;
    }
    // From here the wrapper owns the handle, and dispose, close or the finalizer destroys it
    // exactly once.
    resultObject.mHandle = nativeHandle;
    return resultObject;
  }

  /**
   * Default constructor. Should only be called internally.
   */
  private CoreContingentNullValue() {
    super();
  }
}
