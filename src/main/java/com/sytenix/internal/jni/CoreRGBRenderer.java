/*
 * Wraps a native RGB renderer that extends CoreBaseStretchRenderer. Each public constructor turns
 * its wrapper arguments into native handles, with 0 for null, and passes them together with the
 * flags to a native create function. The second constructor also passes a pansharpen type, a
 * panchromatic raster and output bands. Getters wrap the native results through CoreArray,
 * CoreRaster and the CorePansharpenType enum.
 */
package com.sytenix.internal.jni;

public class CoreRGBRenderer extends CoreBaseStretchRenderer {

    /**
     * Returns null for handle 0; otherwise it destroys any handle already present on the new
     * instance and adopts the given one.
     */
    public static CoreRGBRenderer createCoreRGBRendererFromHandle(long handle) {
        if (handle != 0) {
            CoreRGBRenderer ret = new CoreRGBRenderer();
            if (ret.mHandle != 0) {
                CoreRGBRenderer.nativeDestroy(ret.mHandle);
            }
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public CoreArray getBandIndexes() {
        // Band indexes come back as a CoreArray, although the constructors take them as a
        // CoreVector.
        return CoreArray.createFromHandle(nativeGetBandIndexes(getHandle()));
    }

    public CoreRaster getPanchromaticRaster() {
        return CoreRaster.createFromHandle(nativeGetPanchromaticRaster(getHandle()));
    }

    public CorePansharpenType getPansharpenType() {
        // The native int is mapped back to the enum through fromValue.
        return CorePansharpenType.fromValue(nativeGetPansharpenType(getHandle()));
    }

    public CoreArray getWeights() {
        return CoreArray.createFromHandle(nativeGetWeights(getHandle()));
    }

    /**
     * Only the factory uses this constructor, and the factory assigns the handle itself.
     */
    private CoreRGBRenderer() {
    }

    /**
     * Any of the three wrapper arguments may be null and is then sent as handle 0; gamma is passed
     * through unchanged.
     */
    public CoreRGBRenderer(CoreStretchParameters parameters, CoreVector bandIndexes, CoreVector weights, boolean gamma) {
        long parametersHandle = 0;
        if (parameters != null) {
            parametersHandle = parameters.getHandle();
        }
        long bandIndexesHandle = 0;
        if (bandIndexes != null) {
            bandIndexesHandle = bandIndexes.getHandle();
        }
        long weightsHandle = 0;
        if (weights != null) {
            weightsHandle = weights.getHandle();
        }
        mHandle = nativeCreateWithStretchParameters(parametersHandle, bandIndexesHandle, weightsHandle, gamma);
    }

    public CoreRGBRenderer(CoreStretchParameters parameters, CoreVector bandIndexes, CoreVector weights, boolean gamma, CorePansharpenType pansharpenType, CoreRaster panchromaticRaster, CoreVector outputBands) {
        long parametersHandle = 0;
        if (parameters != null) {
            parametersHandle = parameters.getHandle();
        }
        long bandIndexesHandle = 0;
        if (bandIndexes != null) {
            bandIndexesHandle = bandIndexes.getHandle();
        }
        long weightsHandle = 0;
        if (weights != null) {
            weightsHandle = weights.getHandle();
        }
        long panchromaticRasterHandle = 0;
        if (panchromaticRaster != null) {
            panchromaticRasterHandle = panchromaticRaster.getHandle();
        }
        long outputBandsHandle = 0;
        if (outputBands != null) {
            outputBandsHandle = outputBands.getHandle();
        }
        // pansharpenType has no null check, so a null value throws NullPointerException at
        // getValue and no native object is created.
        mHandle = nativeCreateWithStretchParametersAndPansharpenType(parametersHandle, bandIndexesHandle, weightsHandle, gamma, pansharpenType.getValue(), panchromaticRasterHandle, outputBandsHandle);
    }

	// native methods
    
	private static native long nativeCreateWithStretchParameters(long parameters, long bandIndexes, long weights, boolean gamma);

	private static native long nativeCreateWithStretchParametersAndPansharpenType(long parameters, long bandIndexes, long weights, boolean gamma, int pansharpenType, long panchromaticRaster, long outputBands);

	private static native long nativeGetBandIndexes(long handle);

	private static native long nativeGetPanchromaticRaster(long handle);

	private static native int nativeGetPansharpenType(long handle);

	private static native long nativeGetWeights(long handle);
	
}
