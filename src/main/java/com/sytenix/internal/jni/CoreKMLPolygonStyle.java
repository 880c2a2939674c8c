/*
 * Wraps a native KML polygon style behind a handle and exposes its fill and outline flags as
 * getters and setters, each of which forwards the handle and value to a native function.
 */
package com.sytenix.internal.jni;

public class CoreKMLPolygonStyle extends CoreKMLColorStyle {

    /**
     * Returns null for handle 0, otherwise adopts the handle. The destroy branch runs only if
     * building the empty wrapper already produced a native object.
     */
    public static CoreKMLPolygonStyle createCoreKMLPolygonStyleFromHandle(long handle) {
        CoreKMLPolygonStyle result = null;
        if (handle != 0) {
            result = new CoreKMLPolygonStyle();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }

        return result;
    }

    private CoreKMLPolygonStyle() {
    }

    public CoreKMLPolygonStyle(CoreColor fillColor) {
        // A null fill colour is sent as handle 0.
        mHandle = nativeCreateWithFillColor(fillColor != null ? fillColor.getHandle() : 0);
    }

    private static native long nativeCreateWithFillColor(long fillColor);

    public boolean getIsFilled() {
        return nativeGetIsFilled(getHandle());
    }
    private static native boolean nativeGetIsFilled(long handle);

    public void setIsFilled(boolean value) {
        nativeSetIsFilled(getHandle(), value);
    }
    private static native void nativeSetIsFilled(long handle, boolean value);

    public boolean getIsOutlined() {
        return nativeGetIsOutlined(getHandle());
    }
    private static native boolean nativeGetIsOutlined(long handle);

    public void setIsOutlined(boolean value) {
        nativeSetIsOutlined(getHandle(), value);
    }
    private static native void nativeSetIsOutlined(long handle, boolean value);

}
