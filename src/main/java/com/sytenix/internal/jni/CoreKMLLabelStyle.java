/*
 * Wraps a native KML label style, adding scale to `CoreKMLColorStyle`; it is built from a color
 * and scale, or adopted from a handle.
 */
package com.sytenix.internal.jni;

public class CoreKMLLabelStyle extends CoreKMLColorStyle {
    /**
     * Adopts an existing handle, which the wrapper then owns. Handle 0 gives null.
     */
    public static CoreKMLLabelStyle createCoreKMLLabelStyleFromHandle(long mHandle) {
        if (mHandle != 0) {
            CoreKMLLabelStyle oJavaObj = new CoreKMLLabelStyle();
            if (oJavaObj.mHandle != 0) {
                nativeDestroy(oJavaObj.mHandle);
            }

            oJavaObj.mHandle = mHandle;
            return oJavaObj;
        } else {
            return null;
        }
    }

    private CoreKMLLabelStyle() {
    }

    /**
     * A null color is sent as handle 0L along with the scale.
     */
    public CoreKMLLabelStyle(CoreColor color, double scale) {
        this.mHandle = nativeCreateWithColorAndScale(color != null ? color.getHandle() : 0L, scale);
    }

    public double getScale() {
        return nativeGetScale(this.getHandle());
    }

    public void setScale(double value) {
        nativeSetScale(this.getHandle(), value);
    }

    private static native double nativeGetScale(long handle);

    private static native void nativeSetScale(long handle, double newScale);

    private static native long nativeCreateWithColorAndScale(long color, double scale);
}
