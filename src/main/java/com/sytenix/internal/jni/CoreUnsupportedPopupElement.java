package com.sytenix.internal.jni;

/**
 * Used when a PopupElement is not supported.
 */
public class CoreUnsupportedPopupElement extends CorePopupElement {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedPopupElement wrapper
   */
  public static CoreUnsupportedPopupElement createCoreUnsupportedPopupElementFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedPopupElement instance = new CoreUnsupportedPopupElement();
      // Frees any native object the constructor chain set, so the wrapper owns only the adopted
      // handle afterwards.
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
  private CoreUnsupportedPopupElement()
  {
  }
  
}
