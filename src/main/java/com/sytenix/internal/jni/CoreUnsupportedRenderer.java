package com.sytenix.internal.jni;

/**
 * Represents an unsupported renderer.
 */
public class CoreUnsupportedRenderer extends CoreRenderer {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedRenderer wrapper
   */
  public static CoreUnsupportedRenderer createCoreUnsupportedRendererFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedRenderer instance = new CoreUnsupportedRenderer();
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
  private CoreUnsupportedRenderer()
  {
  }
  
}
