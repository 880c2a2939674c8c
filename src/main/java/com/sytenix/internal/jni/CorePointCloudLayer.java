package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A point cloud layer displays 3D point cloud data.
 */
public class CorePointCloudLayer extends CoreLayer {

    /**
     * A zero handle gives null; otherwise the new wrapper takes the given handle, and any handle
     * it held is destroyed first.
     */
    public static CorePointCloudLayer createCorePointCloudLayerFromHandle(long handle) {
        if (0 != handle) {
            CorePointCloudLayer instance = new CorePointCloudLayer();
            if (0 != instance.mHandle) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    private CorePointCloudLayer() {}

    public CorePointCloudLayer(CoreItem item) {
        // A null item is passed as handle 0.
        mHandle = nativeCreateWithItem((null != item) ? item.getHandle() : 0);
    }

    private static native long nativeCreateWithItem(long item);

    public CorePointCloudLayer(String uri) {
        // The URI goes in as a Java String, but getURI reads it back as UTF-8 bytes.
        mHandle = nativeCreateWithURI(uri);
    }

    private static native long nativeCreateWithURI(String uri);

    /**
     * Gets uri from the layer.
     */
    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        // Null bytes give null, not an empty string.
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetURI(long handle);

    /**
     * Sets uri on the layer.
     */
    public void setURI(String uri) {
        nativeSetURI(getHandle(), uri);
    }

    private static native void nativeSetURI(long handle, String uri);

    /**
     * Gets the altitude offset from the layer.
     */
    public double getAltitudeOffset() {
        return nativeGetAltitudeOffset(getHandle());
    }

    private static native double nativeGetAltitudeOffset(long handle);

    /**
     * Sets the altitude offset on the layer.
     */
    public void setAltitudeOffset(double altitudeOffset) {
        nativeSetAltitudeOffset(getHandle(), altitudeOffset);
    }

    private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);

    /**
     * Gets the altitude unit from the layer.
     */
    public CoreLinearUnit getAltitudeUnit() {
        // Each call returns a new CoreLinearUnit wrapper, or null when native code returns 0.
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
    }

    private static native long nativeGetAltitudeUnit(long handle);

    /**
     * Sets the altitude unit on the layer.
     */
    public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
        // A null unit is passed as handle 0.
        nativeSetAltitudeUnit(getHandle(), (null != altitudeUnit) ? altitudeUnit.getHandle() : 0);
    }

    private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);
}
