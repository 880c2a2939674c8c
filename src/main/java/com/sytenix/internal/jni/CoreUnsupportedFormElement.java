package com.sytenix.internal.jni;

/**
 * A form element that is not supported.
 */
public class CoreUnsupportedFormElement extends CoreFormElement {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedFormElement wrapper
   */
  public static CoreUnsupportedFormElement createCoreUnsupportedFormElementFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedFormElement instance = new CoreUnsupportedFormElement();
      // Frees any native object the constructor chain set, so the wrapper owns only the adopted
      // handle.
      if(instance.mHandle != 0)
      {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }
  
  /**
   * Constructor
   */
  private CoreUnsupportedFormElement()
  {
  }
  
}
