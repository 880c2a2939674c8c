package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public class CoreAreaUnit extends CoreUnit {
    /**
     * The private no-arg constructor creates no native object, so nothing is destroyed before
     * adopting. The wrapper owns the handle, and 0 gives null.
     */
    public static CoreAreaUnit createCoreAreaUnitFromHandle(long handle) {
        if (handle != 0) {
            CoreAreaUnit valObj = new CoreAreaUnit();
            if (valObj.mHandle != 0) {
                nativeDestroy(valObj.mHandle);
            }
            valObj.mHandle = handle;

            return valObj;
        }
        return null;
    }

    /**
     * Empty constructor.
     */
    private CoreAreaUnit()
    {
    }

    /**
     * Constructor.
     */
    public CoreAreaUnit(CoreAreaUnitId id)
    {
        // id must be non-null, since getValue() is called on it.
        mHandle = nativeCreate(id.getValue());
    }
    
    /**
     * Constructor.
     */
    public CoreAreaUnit(CoreLinearUnit linearUnit)
    {
        // A null linearUnit is sent as handle 0.
        mHandle = nativeCreateFromLinearUnit(linearUnit != null ? linearUnit.getHandle() : 0);
    }
    
    /**
     * Returns the AreaUnitId for this instance.
     */
    public CoreAreaUnitId getAreaUnitId()
    {
        int value = nativeGetAreaUnitId(getHandle());
        return CoreAreaUnitId.fromValue(value);
    }
    
    /**
     * Converts the area in the specified CoreAreaUnit to this instance.
     */
    public double convertFrom(CoreAreaUnit areaUnitFrom, double areaInFromUnit)
    {
        // This instance is the target unit and areaUnitFrom is the source. A null source is sent
        // as handle 0.
        return nativeConvertFrom(getHandle(), areaUnitFrom != null ? areaUnitFrom.getHandle() : 0, areaInFromUnit);
    }
    
    /**
     * Converts the area in this instance to the specified CoreAreaUnit.
     */
    public double convertTo(CoreAreaUnit areaUnitTo, double areaInFromUnit)
    {
        // The value is in this unit and the result is in areaUnitTo. A null target is sent as
        // handle 0.
        return nativeConvertTo(getHandle(), areaUnitTo != null ? areaUnitTo.getHandle() : 0, areaInFromUnit);
    }
    
    /**
     * Converts the specified area in square meters to this CoreAreaUnit.
     */
    public double fromSquareMeters(double areaSquareMeters)
    {
        return nativeFromSquareMeters(getHandle(), areaSquareMeters);
    }
    
    /**
     * Converts the specified area in this CoreAreaUnit to square meters.
     */
    public double toSquareMeters(double area)
    {
        // The inverse of fromSquareMeters for this unit.
        return nativeToSquareMeters(getHandle(), area);
    }

    private static native double nativeConvertFrom(long handle, long areaUnitFrom, double areaInFromUnit);
    private static native double nativeConvertTo(long handle, long areaUnitTo, double areaInFromUnit);
    private static native long nativeCreate(int id);
    private static native long nativeCreateFromLinearUnit(long linearUnit);
    private static native double nativeFromSquareMeters(long handle, double areaSquareMeters);
    private static native int nativeGetAreaUnitId(long handle);
    private static native double nativeToSquareMeters(long handle, double areaSquareMeters);
}
