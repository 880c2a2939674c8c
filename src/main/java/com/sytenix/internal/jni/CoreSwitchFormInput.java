package com.sytenix.internal.jni;

/**
 * Wrapper for a native switch form input. The constructor is private, so instances come only from
 * the handle factory.
 */
public class CoreSwitchFormInput extends CoreFormInput {
  public static CoreSwitchFormInput createCoreSwitchFormInputFromHandle(long handle) {
    // Return early when the native handle is null.
    if (handle == 0) {
      return null;
    }

    // Create a new object and assign the handle.
    CoreSwitchFormInput newClass = new CoreSwitchFormInput();

    // If the constructor created a native object, destroy it
    // before assigning the provided handle.
    if (newClass.mHandle != 0)
    {
      nativeDestroy(newClass.mHandle);
    }
    newClass.mHandle = handle;

    return newClass;
  }

  private CoreSwitchFormInput() {
    super();
  }

  /**
   * Each call wraps the native value in a new wrapper object.
   */
  public CoreCodedValue getOffValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetOffValue(this.getHandle()));
  }

  public CoreCodedValue getOnValue() {
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetOnValue(this.getHandle()));
  }

  private static native long nativeGetOffValue(long nativeHandle);
  private static native long nativeGetOnValue(long nativeHandle);
}
