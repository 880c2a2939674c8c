package com.sytenix.internal.jni;

/**
 * Class representing a symbol type that is not supported.
 */
public class CoreUnsupportedSymbol extends CoreSymbol {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedSymbol wrapper
   */
  public static CoreUnsupportedSymbol createCoreUnsupportedSymbolFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedSymbol instance = new CoreUnsupportedSymbol();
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
  private CoreUnsupportedSymbol()
  {
  }
  
}
