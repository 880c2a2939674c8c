/*
 * Stroke symbol layer wrapper whose cap style, 3D line style and width are read and written
 * through native calls on the inherited handle. Enum properties cross as ints: getters convert
 * them with fromValue, and setters send getValue().
 */
package com.sytenix.internal.jni;

public class CoreStrokeSymbolLayer extends CoreSymbolLayer {

    /**
     * Adopts the handle as this subclass without checking its native type, and 0L gives null.
     */
    public static CoreStrokeSymbolLayer createCoreStrokeSymbolLayerFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreStrokeSymbolLayer instance = new CoreStrokeSymbolLayer();
            if (instance.mHandle != 0L) {
                CoreStrokeSymbolLayer.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }

    protected CoreStrokeSymbolLayer() {
    }


    public CoreStrokeSymbolLayerCapStyle getCapStyle() {
        return CoreStrokeSymbolLayerCapStyle.fromValue(nativeGetCapStyle(getHandle()));
    }

    /**
     * A null style throws NullPointerException from getValue before the native call; BUTT, ROUND
     * and SQUARE are sent as 0, 1 and 2.
     */
    public void setCapStyle(CoreStrokeSymbolLayerCapStyle value) {
        nativeSetCapStyle(getHandle(), value.getValue());
    }

    public CoreStrokeSymbolLayerLineStyle3D getLineStyle3D() {
        return CoreStrokeSymbolLayerLineStyle3D.fromValue(nativeGetLineStyle3D(getHandle()));
    }

    /**
     * Follows the same null rule as setCapStyle; TUBE is sent as 0 and STRIP as 1.
     */
    public void setLineStyle3D(CoreStrokeSymbolLayerLineStyle3D lineStyle) {
        nativeSetLineStyle3D(getHandle(), lineStyle.getValue());
    }

    public double getWidth() {
        return nativeGetWidth(getHandle());
    }

    public void setWidth(double value) {
        nativeSetWidth(getHandle(), value);
    }


    // native functions
    private static native int nativeGetCapStyle(long thisHandle);

    private static native int nativeGetLineStyle3D(long thisHandle);

    private static native double nativeGetWidth(long thisHandle);

    private static native void nativeSetCapStyle(long thisHandle, int value);

    private static native void nativeSetLineStyle3D(long thisHandle, int value);

    private static native void nativeSetWidth(long thisHandle, double value);

}
