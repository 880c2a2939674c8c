/*
 * Wraps a native geoprocessing job and returns its parameters and result as wrappers around
 * handles obtained from native code.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingJob extends CoreJob {
	
	/**
	 * The constructor is private, so instances come only from here; handle 0 gives null, and any
	 * nonzero handle already present is destroyed before being replaced.
	 */
	public static CoreGeoprocessingJob createCoreGeoprocessingJobFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingJob coregeoprocessingjob = new CoreGeoprocessingJob();
            
            if(coregeoprocessingjob.mHandle != 0)
            {
            	coregeoprocessingjob.nativeDestroy(coregeoprocessingjob.mHandle);
            }
    
            coregeoprocessingjob.mHandle = handle;
            return coregeoprocessingjob;
        }

        return null;
    }
    
	
	/**
	 * Allocates no native object, leaving the handle for the factory to set.
	 */
	private CoreGeoprocessingJob()
    {
		
    }

	
    public CoreGeoprocessingParameters getParameters()
    {
    	return CoreGeoprocessingParameters.createCoreGeoprocessingParametersFromHandle(nativeGetParameters(getHandle()));
    }

    public CoreGeoprocessingResult getResult()
    {
    	return CoreGeoprocessingResult.createCoreGeoprocessingResultFromHandle(nativeGetResult(getHandle()));
    }
    
    private static native long nativeGetParameters(long handle);
    private static native long nativeGetResult(long handle);
	

	
}
