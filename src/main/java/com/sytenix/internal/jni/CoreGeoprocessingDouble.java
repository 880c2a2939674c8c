/*
 * Wraps a native geoprocessing parameter that holds a double, read and written through its handle
 * with no copy kept in Java.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingDouble extends CoreGeoprocessingParameter {

	 /**
	  * Replaces the native object made by the no-argument constructor with the given handle,
	  * destroying the former first; returns null for handle 0.
	  */
	 public static CoreGeoprocessingDouble createCoreGeoprocessingDoubleFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingDouble coreGeoprocessingdouble = new CoreGeoprocessingDouble();
            
            if(coreGeoprocessingdouble.mHandle != 0)
            {
            	coreGeoprocessingdouble.nativeDestroy(coreGeoprocessingdouble.mHandle);
            }
    
            coreGeoprocessingdouble.mHandle = handle;
            return coreGeoprocessingdouble;
        }

        return null;
    }

    public CoreGeoprocessingDouble(double value)
    {
    	mHandle = nativeCreateWithValue(value);
    }

    public CoreGeoprocessingDouble()
    {
    	mHandle = nativeCreate();
    }

    public double getValue()
    {
    	// No Java-side copy is kept, so each call reads the native object directly.
    	return nativeGetValue(getHandle());
    }
    
    public void setValue(double value)
    {
    	nativeSetValue(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithValue(double value);
    private static native double nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, double value);
	
	
}
