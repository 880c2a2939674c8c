package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * An unique value renderer.
 */
public class CoreUniqueValueRenderer extends CoreRenderer {

  /**
   * Creates a Java wrapper for the specified handle.
   *
   * @param handle The handle for the Java wrapper
   * @return The CoreUniqueValueRenderer wrapper
   */
  public static CoreUniqueValueRenderer createCoreUniqueValueRendererFromHandle(long handle)
  {
    // A zero handle gives null rather than a wrapper.
    if (handle != 0)
    {
      CoreUniqueValueRenderer instance = new CoreUniqueValueRenderer();
      // The public constructor created a native renderer, which is destroyed before the given
      // handle is adopted so only one native object is held.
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
  public CoreUniqueValueRenderer()
  {
    // Sets the mHandle field inherited from CoreRenderer to a fresh native renderer.
    mHandle = nativeCreate();
  }
  
  /**
   * Creates an unique value renderer with the specified field names.
   *
   * @param fieldNames Names of the fields to use to determine which unique value to apply.
   * @param uniqueValues List of unique values.
   * @param defaultLabel Default label.
   * @param defaultSymbol Default symbol.
   */
  public CoreUniqueValueRenderer(CoreVector fieldNames, CoreVector uniqueValues, String defaultLabel, CoreSymbol defaultSymbol)
  {
      
    // Null vectors and a null default symbol are passed as handle 0; the label is passed as a Java
    // string, even when null.
    mHandle = nativeCreateWith(fieldNames != null ? fieldNames.getHandle() : 0, uniqueValues != null ? uniqueValues.getHandle() : 0, defaultLabel, defaultSymbol != null ? defaultSymbol.getHandle() : 0);
  }
  
  /**
   * Native constructor
   */
  private static native long nativeCreate();

  /**
   * Creates an unique value renderer with the specified field names.
   *
   * @param fieldNames Names of the fields to use to determine which unique value to apply.
   * @param uniqueValues List of unique values.
   * @param defaultLabel Default label.
   * @param defaultSymbol Default symbol.
   * @return The CoreUniqueValueRenderer C++ address
   */
  private static native long nativeCreateWith(long fieldNames, long uniqueValues, String defaultLabel, long defaultSymbol);


    /**
     * The default label.
     *
     * @return The default label
     */
    public String getDefaultLabel()
    {
        // Native code returns UTF-8 bytes; null bytes give a null String.
        byte[] bytes = nativeGetDefaultLabel(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * The default label.
     *
     * @param handle The C++ Handle (this)
     * @return The default label, as a UTF-8 encoded byte array
     */
    private static native byte[] nativeGetDefaultLabel(long handle);

    /**
     * Sets the default label.
     *
     * @param defaultLabel The new default label
     */
    public void setDefaultLabel(String defaultLabel)
    {
        // A null label is handed to native code as is.
        nativeSetDefaultLabel(getHandle(), defaultLabel);
    }
    
    /**
     * Sets the default label.
     *
     * @param handle The C++ Handle (this)
     * @param defaultLabel The new default label
     */
    private static native void nativeSetDefaultLabel(long handle, String defaultLabel);

    /**
     * The default symbol.
     *
     * @return The CoreSymbol stored in this renderer
     */
    public CoreSymbol getDefaultSymbol()
    {
        return CoreSymbol.createFromHandle(nativeGetDefaultSymbol(getHandle()));
    }
    
    /**
     * The default symbol.
     *
     * @param handle The C++ Handle (this)
     * @return The c++ address of the CoreSymbol stored in this renderer
     */
    private static native long nativeGetDefaultSymbol(long handle);

    /**
     * Sets the default symbol.
     *
     * @param defaultSymbol The CoreSymbol
     */
    public void setDefaultSymbol(CoreSymbol defaultSymbol)
    {
        // A null symbol is passed as handle 0.
        nativeSetDefaultSymbol(getHandle(), defaultSymbol != null ? defaultSymbol.getHandle() : 0);
    }
    
    /**
     * Sets the default symbol.
     *
     * @param handle The C++ Handle (this)
     * @param defaultSymbol The c++ address of a CoreSymbol
     */
    private static native void nativeSetDefaultSymbol(long handle, long defaultSymbol);

    /**
     * Names of the fields to use to determine which unique value to apply.
     *
     * @return The CoreVector of strings
     */
    public CoreVector getFieldNames()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetFieldNames(getHandle()));
    }
    
    /**
     * Names of the fields to use to determine which unique value to apply.
     *
     * @param handle The C++ Handle (this)
     * @return Encoded Vector C++ address of strings
     */
    private static native long nativeGetFieldNames(long handle);

    /**
     * Sets the fields to use to determine which unique value to apply.
     *
     * @param fieldNames The CoreVector of strings
     */
    public void setFieldNames(CoreVector fieldNames)
    {
        // The vector holds field name strings; null is passed as handle 0.
        nativeSetFieldNames(getHandle(), fieldNames != null ? fieldNames.getHandle() : 0);
    }
    
    /**
     * Sets the fields to use to determine which unique value to apply.
     *
     * @param handle The C++ Handle (this)
     * @param fieldNames The Vector C++ address of strings
     */
    private static native void nativeSetFieldNames(long handle, long fieldNames);


    /**
     * List of unique values.
     *
     * @return The CoreVector of unique values
     */
    public CoreVector getUniqueValues()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetUniqueValues(getHandle()));
    }
    
    /**
     * List of unique values.
     *
     * @param handle The C++ Handle (this)
     * @return Encoded Vector C++ address of unique values
     */
    private static native long nativeGetUniqueValues(long handle);

    /**
     * Sets the list of unique values.
     *
     * @param uniqueValues The CoreVector of unique value objects
     */
    public void setUniqueValues(CoreVector uniqueValues)
    {
        // The vector holds unique value objects; null is passed as handle 0.
        nativeSetUniqueValues(getHandle(), uniqueValues != null ? uniqueValues.getHandle() : 0);
    }
    
    /**
     * Sets the list of unique values.
     *
     * @param handle The C++ Handle (this)
     * @param uniqueValues The Vector C++ address of unique value objects
     */
    private static native void nativeSetUniqueValues(long handle, long uniqueValues);

  
}
