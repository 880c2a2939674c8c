/*
 * Wraps a native geoprocessing parameter that holds several values of one parameter type, stored
 * in a CoreVector and exchanged by handle. The element type is set at construction; this class has
 * a getter for it but no setter, while the values can be replaced through setValues.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingMultiValue extends CoreGeoprocessingParameter {
	
	 /**
	  * Adopts the handle, destroying any nonzero handle already present first; returns null for 0.
	  */
	 public static CoreGeoprocessingMultiValue createCoreGeoprocessingMultiValueFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingMultiValue coreGeoprocessingmultivalue = new CoreGeoprocessingMultiValue();
            
            if(coreGeoprocessingmultivalue.mHandle != 0)
            {
            	coreGeoprocessingmultivalue.nativeDestroy(coreGeoprocessingmultivalue.mHandle);
            }
    
            coreGeoprocessingmultivalue.mHandle = handle;
            return coreGeoprocessingmultivalue;
        }

        return null;
    }
    
	/**
	 * Private and allocates nothing, so only the factory uses it, before installing a handle.
	 */
	private CoreGeoprocessingMultiValue()
    {
		
    }

    public CoreGeoprocessingMultiValue(CoreGeoprocessingParameterType valueParameterType)
    {
    	// A null type throws NullPointerException at getValue().
    	mHandle = nativeCreateWithType(valueParameterType.getValue());
    }

    public CoreGeoprocessingMultiValue(CoreGeoprocessingParameterType valueParameterType, CoreVector values)
    {
    	// A null vector is sent as handle 0.
    	mHandle = nativeCreateWithValues(valueParameterType.getValue(), (values != null) ? values.getHandle() : 0);
    }

    public CoreGeoprocessingParameterType getValueParameterType()
    {
    	// The type comes back as an int and is mapped through
    	// CoreGeoprocessingParameterType.fromValue.
    	return CoreGeoprocessingParameterType.fromValue(nativeGetValueParameterType(getHandle()));
    }

    public CoreVector getValues()
    {
    	return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
    }
    
    public void setValues(CoreVector value)
    {
    	nativeSetValues(getHandle(), (value != null) ? value.getHandle() : 0);
    }
    
    private static native long nativeCreateWithType(int valueParameterType);
    private static native long nativeCreateWithValues(int valueParameterType, long values);
    private static native int nativeGetValueParameterType(long handle);
    private static native long nativeGetValues(long handle);
    private static native void nativeSetValues(long handle, long value);
	

}
