package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A class representing a single unique value.
 */
public class CoreUniqueValue  implements Closeable, CoreInstanceId, CoreJSONSerializable {

  /**
   * Flag indicating disposal status of this object
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /*
   * Native handle
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // of this class is called.
    ArcGISEnvironment.initialize();
  }
  
  /**
   * Cached instance ID.
   */
  private volatile Long mInstanceId;

  /**
   * Constructor
   */
  public CoreUniqueValue()
  {
    // The wrapper owns the native object behind mHandle, which dispose, close or the finalizer
    // must free.
    mHandle = nativeCreate();
  }

  /**
   * Creates a CoreUniqueValue.
   *
   * @param value The value.
   * @param label The label.
   * @param symbol The symbol.
   * @param values Vector of field values comprising this value.
   */
  public CoreUniqueValue(String value, String label, CoreSymbol symbol, CoreVector values)
  {
    // A null symbol or values vector is passed to native code as handle 0; the strings are passed
    // as Java strings.
    mHandle = nativeCreateWith(value, label, symbol != null ? symbol.getHandle() : 0, values != null ? values.getHandle() : 0);
  }

  /**
   * Creates a CoreUniqueValue.
   *
   * @param value The value.
   * @param label The label.
   * @param symbol The symbol.
   * @param values Vector of field values comprising this value.
   * @param alternateSymbols Array of alternate symbols.
   */
  public CoreUniqueValue(String value, String label, CoreSymbol symbol, CoreVector values, CoreArray alternateSymbols)
  {
    // Same as the four-argument form, and a null alternateSymbols array is also passed as handle
    // 0.
    mHandle = nativeCreateWithAlternateSymbols(value, label, symbol != null ? symbol.getHandle() : 0, values != null ? values.getHandle() : 0, alternateSymbols != null ? alternateSymbols.getHandle() : 0);
  }

  /**
   * Java-specific method that creates a new instance of this class and sets the contained C++ instance.
   * <p>
   * There is no corresponding nativeDestroy for this method, but in its implementation, it
   * calls CoreUniqueValue.nativeDestroy, the destructor for the underlying C++ class.
   * This destructor will be called from the dispose method.
   *
   * @param handle The raw native pointer
   */
  public static CoreUniqueValue createCoreUniqueValueFromHandle(long handle)
  {
    // Zero means there is no native object, so null is returned instead of a wrapper.
    if (handle != 0)
    {
      // Construction allocates a fresh native object through nativeCreate, and it is destroyed
      // next so that object does not leak.
      CoreUniqueValue instance = new CoreUniqueValue();
      if (instance.mHandle != 0)
      {
        nativeDestroy(instance.mHandle);
      }
      // From here the wrapper owns the given handle, and dispose or the finalizer destroys it.
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }
  
  /**
   * Returns the CoreUniqueValue C++ object's address
   * @return The C++ pointer address
   */
  public long getHandle()
  {
    return mHandle;
  }

    /**
     * Native constructor
     *
     * @return The CoreUniqueValue C++ address
     */
    private static native long nativeCreate();

    /**
     * Creates a CoreUniqueValue.
     *
     * @param value The value.
     * @param label The label.
     * @param symbol The symbol.
     * @param values Vector of field values comprising this value.
     * @return The CoreUniqueValue C++ address
     */
    private static native long nativeCreateWith(String value, String label, long symbol, long values);

    /**
     * Creates a CoreUniqueValue.
     *
     * @param value The value.
     * @param label The label.
     * @param symbol The symbol.
     * @param values Vector of field values comprising this value.
     * @param alternateSymbols Array of alternate symbols.
     * @return The CoreUniqueValue C++ address
     */
    private static native long nativeCreateWithAlternateSymbols(String value, String label, long symbol, long values, long alternateSymbols);

    /**
     * Returns the alternate symbols.
     *
     * @return The CoreVector
     */
    public CoreVector getAlternateSymbols()
    {
        // The getter returns a CoreVector, while the constructor takes the alternate symbols as a
        // CoreArray.
        return CoreVector.createCoreVectorFromHandle(nativeGetAlternateSymbols(getHandle()));
    }
    
    /**
     * Returns the alternate symbols.
     *
     * @param handle The C++ Handle (this)
     * @return CoreVector C++ address
     */
    private static native long nativeGetAlternateSymbols(long handle);

    /**
     * Sets the alternate symbols.
     *
     * @param alternateSymbols The CoreVector
     */
    public void setAlternateSymbols(CoreVector alternateSymbols)
    {
        // A null vector is passed as handle 0.
        nativeSetAlternateSymbols(getHandle(), alternateSymbols != null ? alternateSymbols.getHandle() : 0);
    }
    
    /**
     * Sets the alternate symbols.
     *
     * @param handle The C++ Handle (this)
     * @param alternateSymbols The CoreVector C++ address
     */
    private static native void nativeSetAlternateSymbols(long handle, long alternateSymbols);

    /**
     * Returns an optional description of this value. A null string implies that a description hasn't been defined for this value.
     *
     * @return The String
     */
    public String getDescription()
    {
        // Native code returns UTF-8 bytes; null bytes mean no description is defined and map to a
        // null String, which differs from an empty one.
        byte[] bytes = nativeGetDescription(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * Returns an optional description of this value.
     *
     * @param handle The C++ Handle (this)
     * @return The String as a UTF-8 encoded byte array
     */
    private static native byte[] nativeGetDescription(long handle);

    /**
     * Sets an optional description of this value.
     *
     * @param description The new value description.
     */
    public void setDescription(String description)
    {
        // A null description is handed to native code as is.
        nativeSetDescription(getHandle(), description);
    }
    
    /**
     * Sets an optional description of this value.
     *
     * @param handle The C++ Handle (this)
     * @param description The new value description.
     */
    private static native void nativeSetDescription(long handle, String description);

    /**
     * Get the instance ID associated with this object.
     * <p>
     * Note: the instance ID is fetched lazily and cached.
     *
     * @return The instance ID
     */
    @Override
    public Long getInstanceId()
    {
        // The field is volatile, but the check is not locked, so two threads may both fetch the ID
        // on first use; one of the results is kept.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    
    /**
     * Get the instance ID associated with this object.
     *
     * @param handle The C++ Handle (this)
     * @return The instance ID
     */
    private static native long nativeGetInstanceId(long handle);

    /**
     * Returns an optional label for this value. A null string implies that a label hasn't been defined for this value.
     *
     * @return The label
     */
    public String getLabel()
    {
        // Null bytes mean no label is defined and give a null String; otherwise the bytes are
        // decoded as UTF-8.
        byte[] bytes = nativeGetLabel(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * Returns an optional label for this value.
     *
     * @param handle The C++ Handle (this)
     * @return Label as a UTF-8 encoded byte array
     */
    private static native byte[] nativeGetLabel(long handle);

    /**
     * Sets an optional label for this value.
     *
     * @param label The label
     */
    public void setLabel(String label)
    {
        nativeSetLabel(getHandle(), label);
    }
    
    /**
     * Sets an optional label for this value.
     *
     * @param handle The C++ Handle (this)
     * @param label The label
     */
    private static native void nativeSetLabel(long handle, String label);

    /**
     * Returns the symbol of this value.
     *
     * @return The CoreSymbol
     */
    public CoreSymbol getSymbol()
    {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }
    
    /**
     * Returns the symbol of this value.
     *
     * @param handle The C++ Handle (this)
     * @return C++ address of CoreSymbol
     */
    private static native long nativeGetSymbol(long handle);

    /**
     * Sets the symbol of this value.
     *
     * @param symbol The CoreSymbol
     */
    public void setSymbol(CoreSymbol symbol)
    {
        // A null symbol is passed as handle 0.
        nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }
    
    /**
     * Sets the symbol of this value.
     *
     * @param handle The C++ Handle (this)
     * @param symbol C++ address of CoreSymbol
     */
    private static native void nativeSetSymbol(long handle, long symbol);

    /**
     * Returns the JSON object for any properties that are not known.
     *
     * @return The CoreDictionary
     */
    @Override
    public CoreDictionary getUnknownJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }
    
    /**
     * Returns the JSON object for any properties that are not known.
     *
     * @param handle The C++ Handle (this)
     * @return Encoded Dictionary C++ address
     */
    private static native long nativeGetUnknownJSON(long handle);

    /**
     * Returns the JSON object for properties that are known but not supported.
     *
     * @return The CoreDictionary
     */
    @Override
    public CoreDictionary getUnsupportedJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }
    
    /**
     * Returns the JSON object for properties that are known but not supported.
     *
     * @param handle The C++ Handle (this)
     * @return Encoded Dictionary C++ address
     */
    private static native long nativeGetUnsupportedJSON(long handle);

    /**
     * Returns the vector of field values comprising this value.
     *
     * @return The CoreVector
     */
    public CoreVector getValues()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
    }
    
    /**
     * Returns the vector of field values comprising this value.
     *
     * @param handle The C++ Handle (this)
     * @return Encoded Vector C++ address.
     */
    private static native long nativeGetValues(long handle);

    /**
     * Sets the vector of field values comprising this value.
     *
     * @param values The CoreVector
     */
    public void setValues(CoreVector values)
    {
        // A null vector is passed as handle 0.
        nativeSetValues(getHandle(), values != null ? values.getHandle() : 0);
    }
    
    /**
     * Sets the vector of field values comprising this value.
     *
     * @param handle The C++ Handle (this)
     * @param values The Vector C++ address
     */
    private static native void nativeSetValues(long handle, long values);

    /**
     * Creates a clone of this CoreUniqueValue.
     *
     * @return A copy of this CoreUniqueValue
     */
    @Override
    public CoreUniqueValue clone()
    {
        // The returned wrapper owns the handle from nativeClone on its own and must be disposed
        // apart from this object; a zero handle gives null.
        return createCoreUniqueValueFromHandle(nativeClone(getHandle()));
    }
    
    /**
     * Clones this CoreUniqueValue
     *
     * @param handle The C++ handle (this)
     * @return The cloned CoreUniqueValue C++ address
     */
    private static native long nativeClone(long handle);

    /**
     * Determines whether this object is equal to another.
     *
     * @param other Another CoreUniqueValue object to compare this object with
     * @return True if the given object is equal to this object
     */
    public boolean equals(CoreUniqueValue other)
    {
        // A null other is compared as handle 0.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }
    
    /**
     * Determines whether this object is equal to another.
     *
     * @param handle The C++ handle (this)
     * @param other Another CoreUniqueValue object handle to compare this object with
     * @return True if the given object is equal to this object
     */
    private static native boolean nativeEquals(long handle, long other);

    /**
     * Creates an CoreUniqueValue object from a JSON string.
     *
     * @param json JSON String
     * @return The CoreUniqueValue object as a Java wrapper
     */
    public static CoreUniqueValue fromJSON(String json)
    {
        // Gives null when native parsing returns handle 0; otherwise the caller owns the result
        // and must dispose it.
        return createCoreUniqueValueFromHandle(nativeFromJSON(json));
    }
    
    /**
     * Creates an CoreUniqueValue object from a JSON string.
     *
     * @param json The JSON String
     * @return The CoreUniqueValue object C++ handle
     */
    private static native long nativeFromJSON(String json);

    /**
     * Returns the hash code.
     *
     * @return The hash code
     */
    public long getHash()
    {
        // This native long hash is separate from Object.hashCode, which the class leaves as
        // inherited.
        return nativeGetHash(getHandle());
    }
    
    /**
     * Returns the hash code.
     *
     * @param handle The C++ handle (this)
     * @return The hash code
     */
    private static native long nativeGetHash(long handle);

    /**
     * Serializes this instance into JSON format and returns it in a String object.
     *
     * This can be used to recreate this instance later, for example
     * by using fromJSON.
     *
     * @return CoreUniqueValue as a JSON encoded String
     * @see #fromJSON(String)
     */
    @Override
    public String toJSON()
    {
        // Null bytes give a null String rather than an empty JSON text.
        byte[] bytes = nativeToJSON(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
      * Serializes this instance into JSON format.
      *
      * @param nativeHandle The C++ native handle
      * @return CoreUniqueValue as a JSON encoded String, in UTF-8 encoded bytes
      */
    private static native byte[] nativeToJSON(long nativeHandle);

    /*
     * Override method for finalize to cleanup any remaining C++ objects
     * if the dispose() method is not called manually in code.
     * Note: Should be avoided, since it is not guaranteed to be called quickly
     * (or at all) by the garbage collector
     */
    @Override
    protected void finalize() throws Throwable
    {
        // Errors from disposal are caught and printed, so they never leave the finalizer, and
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch(Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreUniqueValue.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }
    
    /*
     * Closeable interface override, so this can be used with try-with-resources.
     * @see java.io.Closeable#close()
     */
    @Override
    public void close()
    {
        dispose();
    }
    
    /*
     * Cleans up any remaining C++ objects created and frees the unmanaged memory they occupy
     */
    public void dispose()
    {
        disposeInner();
    }
    
    /*
     * Performs the dispose operation
     */
    private void disposeInner() {
        
        // compareAndSet lets only the first of dispose, close or the finalizer destroy the handle,
        // so a repeat call or a race cannot free it twice.
        if(mDisposed.compareAndSet(false, true))
        {
            if(getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            // Zeroing makes getHandle return 0 after disposal, so later calls pass 0 to native
            // code instead of a freed address.
            mHandle = 0;
        }
    }
    
    /**
     * Disposes of the CoreUniqueValue C++ object
     * @param handle The C++ pointer address
     */
    protected static native void nativeDestroy(long handle);
  
}
