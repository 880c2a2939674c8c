package com.sytenix.internal.jni;

/**
 * Contains auxiliary information about a feature service layer identifier.
 * */
public class CoreFeatureServiceLayerIdInfo extends CoreIdInfo {

    /**
     * Takes ownership of the native handle. A handle of 0 yields null. The private constructor
     * leaves this factory as the only way to get an instance outside the class.
     */
    public static CoreFeatureServiceLayerIdInfo createCoreFeatureServiceLayerIdInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreFeatureServiceLayerIdInfo item = new CoreFeatureServiceLayerIdInfo();
            // A new instance holds 0 here, so nothing is destroyed. The check keeps an existing
            // handle from leaking when it is replaced.
            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }
            item.mHandle = handle;
            return item;
        }
        return null;
    }

    private CoreFeatureServiceLayerIdInfo() {
    }

    /**
     * Indicates whether the layer is visible by default.
     * */
    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }
    private static native boolean nativeGetDefaultVisibility(long handle);

    /**
     * The type of geometry (point, polyline, polygon, etc.) for the dataset.
     * */
    public CoreGeometryType getGeometryType() {
        // Native code returns the geometry type as an integer code, which is mapped to the enum on
        // every call.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }
    private static native int nativeGetGeometryType(long handle);

    /**
     * The maximum scale where this layer will be visible.
     * */
    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }
    private static native double nativeGetMaxScale(long handle);

    /**
     * The minimum scale where this layer will be visible.
     * */
    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }
    private static native double nativeGetMinScale(long handle);

    /**
     * The service type of the dataset.
     * */
    public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
        return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
    }
    private static native int nativeGetServiceType(long handle);
}
