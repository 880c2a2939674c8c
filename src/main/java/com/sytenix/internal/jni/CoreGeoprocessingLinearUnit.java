/*
 * Wraps a native geoprocessing linear unit: a distance plus a unit given as a
 * CoreGeoprocessingLinearUnits value, a CoreLinearUnit object or a CoreLinearUnitId. Enums cross
 * the native boundary as their int values and objects as handles, and the unit can be read back
 * either as the enum or as a CoreLinearUnit.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingLinearUnit extends CoreGeoprocessingParameter {

	 /**
	  * Destroys the object made by the no-argument constructor, then adopts the handle; returns
	  * null for 0.
	  */
	 public static CoreGeoprocessingLinearUnit createCoreGeoprocessingLinearUnitFromHandle(long handle)
    {
        if(handle != 0)
        {
            CoreGeoprocessingLinearUnit coreGeoprocessinglinearunit = new CoreGeoprocessingLinearUnit();
            
            if(coreGeoprocessinglinearunit.mHandle != 0)
            {
            	coreGeoprocessinglinearunit.nativeDestroy(coreGeoprocessinglinearunit.mHandle);
            }
    
            coreGeoprocessinglinearunit.mHandle = handle;
            return coreGeoprocessinglinearunit;
        }

        return null;
    }
    
    public CoreGeoprocessingLinearUnit(double distance)
    {
    	mHandle = nativeCreateWithDistance(distance);
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreGeoprocessingLinearUnits unit)
    {
    	// A null unit throws NullPointerException at unit.getValue(), unlike the CoreLinearUnit
    	// constructor, which sends 0 for null.
    	mHandle = nativeCreateWithDistanceAndGeoprocessingUnit(distance, unit.getValue());
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnit unit)
    {
    	mHandle = nativeCreateWithDistanceAndUnit(distance, (unit != null) ? unit.getHandle() : 0);
    }

    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnitId unitId)
    {
    	mHandle = nativeCreateWithDistanceAndUnitId(distance, unitId.getValue());
    }

    public CoreGeoprocessingLinearUnit()
    {
    	mHandle = nativeCreate();
    }

    public double getDistance()
    {
    	return nativeGetDistance(getHandle());
    }
    
    public void setDistance(double value)
    {
    	nativeSetDistance(getHandle(), value);
    }

    public CoreGeoprocessingLinearUnits getUnit()
    {
    	// fromValue maps -1 to UNKNOWN and 3 to METER, and throws UnsupportedOperationException
    	// for any int outside the enum, such as 11.
    	return CoreGeoprocessingLinearUnits.fromValue(nativeGetUnit(getHandle()));
    }
    
    public void setUnit(CoreGeoprocessingLinearUnits value)
    {
    	// A null value throws NullPointerException before native code is reached.
    	nativeSetUnit(getHandle(), value.getValue());
    }

    public CoreLinearUnit getLinearUnit()
    {
    	// Gives the unit as a CoreLinearUnit wrapper rather than the enum that getUnit returns.
    	return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetLinearUnit(getHandle()));
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithDistance(double distance);
    private static native long nativeCreateWithDistanceAndGeoprocessingUnit(double distance, int unit);
    private static native long nativeCreateWithDistanceAndUnit(double distance, long unit);
    private static native long nativeCreateWithDistanceAndUnitId(double distance, int unitId);
    private static native double nativeGetDistance(long handle);
    private static native long nativeGetLinearUnit(long handle);
    private static native int nativeGetUnit(long handle);
    private static native void nativeSetDistance(long handle, double value);
    private static native void nativeSetUnit(long handle, int value);
	
	
}
