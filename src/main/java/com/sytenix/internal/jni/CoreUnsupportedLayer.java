package com.sytenix.internal.jni;

/**
 * Represents an unsupported layer.
 */
public class CoreUnsupportedLayer extends CoreLayer {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUnsupportedLayer wrapper
   */
  public static CoreUnsupportedLayer createCoreUnsupportedLayerFromHandle(long handle)
  {
    // A zero handle gives null; the private constructor leaves this factory as the only way to
    // create an instance.
    if (handle != 0)
    {
      CoreUnsupportedLayer instance = new CoreUnsupportedLayer();
      // Frees any native object the constructor chain set, so only the adopted handle is owned.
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
  private CoreUnsupportedLayer()
  {
  }
  
}
