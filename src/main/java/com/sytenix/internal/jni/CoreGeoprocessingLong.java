/*
 * Wraps a native geoprocessing parameter whose value is a Java int, passed unchanged to and from
 * native code through its handle.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingLong extends CoreGeoprocessingParameter {
	
	 /**
	  * Replaces the freshly created native object with the given handle, destroying the former
	  * first; handle 0 yields null.
	  */
	 public static CoreGeoprocessingLong createCoreGeoprocessingLongFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingLong coreGeoprocessinglong = new CoreGeoprocessingLong();
            
            if(coreGeoprocessinglong.mHandle != 0)
            {
            	coreGeoprocessinglong.nativeDestroy(coreGeoprocessinglong.mHandle);
            }
    
            coreGeoprocessinglong.mHandle = handle;
            return coreGeoprocessinglong;
        }

        return null;
    }

     public CoreGeoprocessingLong(int value)
    {
    	mHandle = nativeCreateWithValue(value);
    }

    public CoreGeoprocessingLong()
    {
    	mHandle = nativeCreate();
    }

    public int getValue()
    {
    	// Nothing is cached here; every read and write goes to the native object.
    	return nativeGetValue(getHandle());
    }
    
    public void setValue(int value)
    {
    	nativeSetValue(getHandle(), value);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithValue(int value);
    private static native int nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, int value);
	

}
