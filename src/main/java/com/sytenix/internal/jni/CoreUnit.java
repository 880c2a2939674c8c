package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a unit of measurement. Linear, angular and area units are subclasses.
 */
public class CoreUnit implements Closeable {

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
    // here is called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Constructor
   */
  protected CoreUnit()
  {
  }
  
  /**
   * Java-specific method that creates a new instance of AngularUnit, LinearUnit, or AreaUnit
   * as a Java wrapper and sets the contained C++ instance.
   * <p>
   * If handleToConvert represents an AngularUnit, LinearUnit, or AreaUnit, then the returned Java wrapper is of type
   * AngularUnit, LinearUnit, or AreaUnit, respectively. Any other type throws an exception.
   *
   * @param handleToConvert C++ handle to an AngularUnit, LinearUnit, or AreaUnit
   * @return The Java wrapper
   */
  public static CoreUnit createFromHandle(long handleToConvert) {
    // A zero handle returns null without querying native code.
    if (handleToConvert != 0) {
      // The native object type picks the subclass wrapper; a type value not in CoreUnitType throws
      // from fromValue before the switch.
      CoreUnitType type = CoreUnitType.fromValue(nativeGetObjectType(handleToConvert));
      switch (type) {
        case LINEARUNIT:
          return CoreLinearUnit.createCoreLinearUnitFromHandle(handleToConvert);
        case ANGULARUNIT:
          return CoreAngularUnit.createCoreAngularUnitFromHandle(handleToConvert);
        case AREAUNIT:
          return CoreAreaUnit.createCoreAreaUnitFromHandle(handleToConvert);
        // Reached only for UNKNOWN, the one CoreUnitType constant without a wrapper subclass.
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " +
            type.toString());
      }
    } else {
      return null;
    }
  }

  /**
   * Java-specific method that creates a new instance of this class and sets the contained C++ instance.
   * <p>
   * There is no corresponding nativeDestroy for this method, but in its implementation, it
   * calls CoreUnit.nativeDestroy, the destructor for the underlying C++ class.
   * This destructor will be called from the dispose method.
   *
   * @param handle The raw native pointer
   */
  public static CoreUnit createCoreUnitFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreUnit instance = new CoreUnit();
      if(instance.mHandle != 0)
      {
        nativeDestroy(instance.mHandle);
      }
      // The wrapper owns the handle from here, and dispose or the finalizer destroys it; unlike
      // createFromHandle, the unit type is not checked.
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }
  
  /**
   * Returns the CoreUnit C++ object's address
   * @return The C++ pointer address
   */
  public long getHandle()
  {
    return mHandle;
  }

    /**
     * Creates a unit from a well-known ID (WKID).
     *
     * @param wkid The well-known ID.
     * @return A Unit
     */
    public static CoreUnit fromWKID(int wkid)
    {
        // Goes through createFromHandle, so the result is the linear, angular or area subclass, or
        // null for a zero handle.
        return createFromHandle(nativeFromWKID(wkid));
    }

    /**
     * Creates a unit from a well-known ID (WKID).
     *
     * @param wkid The well-known ID.
     * @return The unit C++ address
     */
    private static native long nativeFromWKID(int wkid);

    /**
     * The unit abbreviation.
     *
     * @return The String
     */
    public String getAbbreviation()
    {
        // Null bytes give a null String; otherwise the bytes are decoded as UTF-8.
        byte[] bytes = nativeGetAbbreviation(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * The unit abbreviation.
     *
     * @param handle The C++ Handle (this)
     * @return The UTF-8 encoded String
     */
    private static native byte[] nativeGetAbbreviation(long handle);

    /**
     * The unit display name.
     *
     * @return The String
     */
    public String getDisplayName()
    {
        byte[] bytes = nativeGetDisplayName(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * The unit display name.
     *
     * @param handle The C++ Handle (this)
     * @return The UTF-8 encoded String
     */
    private static native byte[] nativeGetDisplayName(long handle);

    /**
     * Name of the unit.
     *
     * @return The String
     */
    public String getName()
    {
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * Name of the unit.
     *
     * @param handle The C++ Handle (this)
     * @return The UTF-8 encoded String
     */
    private static native byte[] nativeGetName(long handle);

    /**
     * A unit's object type: LinearUnit, AreaUnit, or AngularUnit.
     *
     * @return The CoreUnitType
     */
    public CoreUnitType getObjectType()
    {
        // A native value of -1 maps to UNKNOWN; any value outside -1 to 2 throws
        // UnsupportedOperationException.
        return CoreUnitType.fromValue(nativeGetObjectType(getHandle()));
    }
    
    /**
     * A unit's object type: LinearUnit, AreaUnit, or AngularUnit.
     *
     * @param handle The C++ Handle (this)
     * @return The CoreUnitType value
     */
    private static native int nativeGetObjectType(long handle);

    /**
     * The unit display name in plural form.
     *
     * @return The String
     */
    public String getPluralDisplayName()
    {
        byte[] bytes = nativeGetPluralDisplayName(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    /**
     * The unit display name in plural form.
     *
     * @param handle The C++ Handle (this)
     * @return The UTF-8 encoded String
     */
    private static native byte[] nativeGetPluralDisplayName(long handle);

    /**
     * The well-known ID (WKID) associated with the unit.
     *
     * @return The integer value of the WKID
     */
    public int getWKID()
    {
        return nativeGetWKID(getHandle());
    }
    
    /**
     * The well-known ID (WKID) associated with the unit.
     *
     * @param handle The C++ Handle (this)
     * @return The integer value of the WKID
     */
    private static native int nativeGetWKID(long handle);

  /*
   * Override method for finalize to cleanup any remaining C++ objects
   * if the dispose() method is not called manually in code.
   * Note: Should be avoided, since it is not guaranteed to be called quickly
   * (or at all) by the garbage collector
   */
  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      // Errors from disposal are caught and printed, so they never leave the finalizer, and
      // super.finalize still runs.
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreUnit.\n" + e.getMessage());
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
    
    // compareAndSet lets only the first of dispose, close or the finalizer destroy the handle, so
    // it is never freed twice.
    if(mDisposed.compareAndSet(false, true))
    {
      if(getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      // Zeroing makes later calls pass 0 to native code instead of a freed address.
      mHandle = 0;
    }
  }
  
  /**
   * Disposes of the CoreUnit C++ object
   * @param handle The C++ pointer address
   */
  protected static native void nativeDestroy(long handle);
  
}
