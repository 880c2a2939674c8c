/*
 * Wraps a native geoprocessing date parameter whose value is a CoreDateTime passed across by
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingDate extends CoreGeoprocessingParameter {

	 /**
	  * Adopts a native handle, destroying the object the no-argument constructor allocated so it
	  * does not leak; a zero handle returns null.
	  */
	 public static CoreGeoprocessingDate createCoreGeoprocessingDateFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingDate coreGeoprocessingdate = new CoreGeoprocessingDate();
            
            if(coreGeoprocessingdate.mHandle != 0)
            {
            	coreGeoprocessingdate.nativeDestroy(coreGeoprocessingdate.mHandle);
            }
    
            coreGeoprocessingdate.mHandle = handle;
            return coreGeoprocessingdate;
        }

        return null;
    }

    public CoreGeoprocessingDate(CoreDateTime value)
    {
    	// A null date is sent to native code as handle 0.
    	mHandle = nativeCreateWithValue((value != null) ? value.getHandle() : 0);
    }

    public CoreGeoprocessingDate()
    {
    	mHandle = nativeCreate();
    }

    public CoreDateTime getValue()
    {
    	return CoreDateTime.createCoreDateTimeFromHandle(nativeGetValue(getHandle()));
    }
    
    public void setValue(CoreDateTime value)
    {
    	// As in the constructor, a null value crosses as handle 0.
    	nativeSetValue(getHandle(), (value != null) ? value.getHandle() : 0);
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithValue(long ptr);
    private static native long nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, long ptr);

}
