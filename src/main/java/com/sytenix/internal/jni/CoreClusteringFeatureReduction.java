/*
 * Exposes the clustering settings of a native feature reduction object as doubles: maximum symbol
 * size, minimum symbol size and radius. Each getter and setter passes the handle inherited from
 * CoreAggregationFeatureReduction to a static native method.
 */
package com.sytenix.internal.jni;

public class CoreClusteringFeatureReduction extends CoreAggregationFeatureReduction {
    
    /**
     * Returns null for handle 0; otherwise the new object takes the given handle.
     */
    public static CoreClusteringFeatureReduction createCoreClusteringFeatureReductionFromHandle(long handle) {
        if (handle != 0) {
            CoreClusteringFeatureReduction obj = new CoreClusteringFeatureReduction();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Leaves the handle unset so that the factory can assign an existing one.
     */
    private CoreClusteringFeatureReduction() {
    }

    /**
     * A null renderer is sent as handle 0, and the handle of the new native object becomes
     * mHandle.
     */
    public CoreClusteringFeatureReduction(CoreRenderer renderer) {
        mHandle = nativeCreateWithRenderer(renderer != null ? renderer.getHandle() : 0);
    }

    public double getMaxSymbolSize() {
        return nativeGetMaxSymbolSize(getHandle());
    }

    /**
     * The value is passed to native code as given; no check is made here.
     */
    public void setMaxSymbolSize(double maxSymbolSize) {
        nativeSetMaxSymbolSize(getHandle(), maxSymbolSize);
    }

    public double getMinSymbolSize() {
        return nativeGetMinSymbolSize(getHandle());
    }

    public void setMinSymbolSize(double minSymbolSize) {
        nativeSetMinSymbolSize(getHandle(), minSymbolSize);
    }

    public double getRadius() {
        return nativeGetRadius(getHandle());
    }

    public void setRadius(double radius) {
        nativeSetRadius(getHandle(), radius);
    }

    private static native long nativeCreateWithRenderer(long renderer);

    private static native double nativeGetMaxSymbolSize(long handle);

    private static native void nativeSetMaxSymbolSize(long handle, double maxSymbolSize);

    private static native double nativeGetMinSymbolSize(long handle);

    private static native void nativeSetMinSymbolSize(long handle, double minSymbolSize);

    private static native double nativeGetRadius(long handle);

    private static native void nativeSetRadius(long handle, double radius);
}
