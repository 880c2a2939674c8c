package com.sytenix.internal.jni;

/**
 * Class representing an unsupported form input.
 */
public class CoreUnsupportedFormInput extends CoreFormInput {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedFormInput wrapper
   */
  public static CoreUnsupportedFormInput createCoreUnsupportedFormInputFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedFormInput instance = new CoreUnsupportedFormInput();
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
  private CoreUnsupportedFormInput()
  {
  }
  
}
