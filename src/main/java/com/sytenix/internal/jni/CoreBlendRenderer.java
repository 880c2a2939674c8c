/*
 * Extends the hillshade renderer wrapper with a native renderer built from a raster, six
 * CoreVector objects, a color ramp, several numbers and a slope type. Its getters read native
 * state back and wrap each returned handle in a fresh CoreColorRamp, CoreRaster or CoreArray
 * object.
 */
package com.sytenix.internal.jni;

public class CoreBlendRenderer extends CoreHillshadeRenderer
{
    /**
     * Returns null for handle 0; otherwise the new wrapper adopts the given native handle.
     */
    public static CoreBlendRenderer createCoreBlendRendererFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreBlendRenderer objectToReturn = new CoreBlendRenderer();
            if (objectToReturn.mHandle != 0) nativeDestroy(objectToReturn.mHandle);
            objectToReturn.mHandle = handle;
            return objectToReturn;
        }
        return null;
    }

    /**
     * Private, so outside code gets instances only through the factory or the full constructor.
     */
    private CoreBlendRenderer()
    {
    }

    
    /**
     * Each of the eight object arguments may be null and is then sent as handle 0. parameter11
     * must be non-null, because getValue() is called on it. The doubles and the int pass through
     * unchanged.
     */
    public CoreBlendRenderer(CoreRaster parameter0, CoreVector parameter1, CoreVector parameter2, CoreVector parameter3, CoreVector parameter4, CoreVector parameter5, CoreVector parameter6, CoreColorRamp parameter7, double parameter8, double parameter9, double parameter10, CoreSlopeType parameter11, double parameter12, double parameter13, int parameter14)
    {
        mHandle = nativeCreateWithParameters(parameter0 != null ? parameter0.getHandle() : 0, parameter1 != null ? parameter1.getHandle() : 0, parameter2 != null ? parameter2.getHandle() : 0, parameter3 != null ? parameter3.getHandle() : 0, parameter4 != null ? parameter4.getHandle() : 0, parameter5 != null ? parameter5.getHandle() : 0, parameter6 != null ? parameter6.getHandle() : 0, parameter7 != null ? parameter7.getHandle() : 0, parameter8, parameter9, parameter10, parameter11.getValue(), parameter12, parameter13, parameter14);
    }

    private static native long nativeCreateWithParameters(long parameter0, long parameter1, long parameter2, long parameter3, long parameter4, long parameter5, long parameter6, long parameter7, double parameter8, double parameter9, double parameter10, int parameter11, double parameter12, double parameter13, int parameter14);


    
    public CoreColorRamp getColorRamp()
    {
        return CoreColorRamp.createCoreColorRampFromHandle(nativeGetColorRamp(getHandle()));
    }

    private static native long nativeGetColorRamp(long instanceHandle);


    
    public CoreRaster getElevationRaster()
    {
        return CoreRaster.createFromHandle(nativeGetElevationRaster(getHandle()));
    }

    private static native long nativeGetElevationRaster(long instanceHandle);


    
    /**
     * Returns a new CoreArray wrapper on each call, as do the other array getters below.
     */
    public CoreArray getGammas()
    {
        return CoreArray.createFromHandle(nativeGetGammas(getHandle()));
    }

    private static native long nativeGetGammas(long instanceHandle);


    
    public CoreArray getNoDataValues()
    {
        return CoreArray.createFromHandle(nativeGetNoDataValues(getHandle()));
    }

    private static native long nativeGetNoDataValues(long instanceHandle);


    
    public CoreArray getOutputMaxValues()
    {
        return CoreArray.createFromHandle(nativeGetOutputMaxValues(getHandle()));
    }

    private static native long nativeGetOutputMaxValues(long instanceHandle);


    
    public CoreArray getOutputMinValues()
    {
        return CoreArray.createFromHandle(nativeGetOutputMinValues(getHandle()));
    }

    private static native long nativeGetOutputMinValues(long instanceHandle);


    
    public CoreArray getSourceMaxValues()
    {
        return CoreArray.createFromHandle(nativeGetSourceMaxValues(getHandle()));
    }

    private static native long nativeGetSourceMaxValues(long instanceHandle);


    
    public CoreArray getSourceMinValues()
    {
        return CoreArray.createFromHandle(nativeGetSourceMinValues(getHandle()));
    }

    private static native long nativeGetSourceMinValues(long instanceHandle);

}
