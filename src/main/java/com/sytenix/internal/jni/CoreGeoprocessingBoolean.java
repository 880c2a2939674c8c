/*
 * Holds a boolean parameter as a native object reached through the handle in mHandle, inherited
 * from CoreGeoprocessingParameter. The constructors create that object, getValue and setValue read
 * and write it through getHandle, and the static factory makes a wrapper adopt a handle that
 * already exists.
 */
package com.sytenix.internal.jni;

/**
 * Geoprocessing parameter holding a boolean value.
 */
public class CoreGeoprocessingBoolean extends CoreGeoprocessingParameter {

	 /**
	  * Takes ownership of the handle, and 0 yields null. The native object from the no-arg
	  * constructor is destroyed first so it does not leak.
	  */
	 public static CoreGeoprocessingBoolean createCoreGeoprocessingBooleanFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingBoolean coreGeoprocessingboolean = new CoreGeoprocessingBoolean();

            // The no-arg constructor has just created a native object of its own, and it must be
            // freed before mHandle is overwritten; the check for 0 skips the destroy when creation
            // gave no handle.
            if(coreGeoprocessingboolean.mHandle != 0)
            {
            	coreGeoprocessingboolean.nativeDestroy(coreGeoprocessingboolean.mHandle);
            }

            coreGeoprocessingboolean.mHandle = handle;
            return coreGeoprocessingboolean;
        }

        return null;
    }

    public CoreGeoprocessingBoolean(boolean value)
    {
    	// The value is set when the native object is created, so no separate setValue call is
    	// needed.
    	mHandle = nativeCreateWithValue(value);
    }

    public CoreGeoprocessingBoolean()
    {
    	mHandle = nativeCreate();
    }

    public boolean getValue()
    {
    	return nativeGetValue(getHandle());
    }

    public void setValue(boolean value)
    {
    	nativeSetValue(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithValue(boolean value);
    private static native boolean nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, boolean value);
}
