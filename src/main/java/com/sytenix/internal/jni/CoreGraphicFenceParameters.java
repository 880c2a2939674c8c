package com.sytenix.internal.jni;

/**
 * Fence parameters built from graphics, a buffer distance, or both. mHandle and nativeDestroy are
 * inherited from CoreFenceParameters.
 */
public class CoreGraphicFenceParameters extends CoreFenceParameters {
    /**
     * Takes ownership of handle. Zero yields null.
     */
    public static CoreGraphicFenceParameters createCoreGraphicFenceParametersFromHandle(long handle) {
        CoreGraphicFenceParameters wrapper = null;
        if(handle != 0) {
            wrapper = new CoreGraphicFenceParameters();
            // if object already has a handle, destroy the reference to the native object it points to.
            if (wrapper.mHandle != 0) nativeDestroy(wrapper.mHandle);
            wrapper.mHandle = handle;
        }
        return wrapper;
    }

    /**
     * Used only by createCoreGraphicFenceParametersFromHandle, which stores the handle after
     * construction.
     */
    private CoreGraphicFenceParameters() {

    }

    public CoreGraphicFenceParameters(double bufferDistance) {
        mHandle = nativeCreateWithBufferDistance(bufferDistance);
    }

    public CoreGraphicFenceParameters(CoreArray graphics) {
        // A null graphics array goes to native code as handle 0, and the two-argument constructor
        // follows the same rule.
        mHandle = nativeCreateWithGraphics((graphics != null) ? graphics.getHandle() : 0);
    }

    public CoreGraphicFenceParameters(CoreArray graphics, double bufferDistance) {
        mHandle = nativeCreateWithGraphicsAndBufferDistance((graphics != null) ? graphics.getHandle() : 0, bufferDistance);
    }

    public CoreVector getGraphics() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
    }

    /**
     * Create an instance of CoreGraphicFenceParameters and return its handle.
     *
     * @param arg0 An instance of double.
     * @return The handle of an instance of CoreGraphicFenceParameters.
     */
    private native static long nativeCreateWithBufferDistance(double arg0);

    /**
     * Create an instance of CoreGraphicFenceParameters and return its handle.
     *
     * @param arg0 An instance of CoreArray.
     * @return The handle of an instance of CoreGraphicFenceParameters.
     */
    private native static long nativeCreateWithGraphics(long arg0);

    /**
     * Create an instance of CoreGraphicFenceParameters and return its handle.
     *
     * @param arg0 An instance of CoreArray.
     * @param arg1 An instance of double.
     * @return The handle of an instance of CoreGraphicFenceParameters.
     */
    private native static long nativeCreateWithGraphicsAndBufferDistance(long arg0, double arg1);

    /**
     * The graphics used to create a geofence.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetGraphics(long handle);
}
