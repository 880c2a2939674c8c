/*
 * Raster renderer subtype driven by a colormap. Its constructors create the native renderer either
 * from a CoreColormap or directly from a vector of colors, and pass 0 for a null argument.
 * getColormap wraps the renderer's current colormap handle and returns null when native code gives
 * 0.
 */
package com.sytenix.internal.jni;

public class CoreColormapRenderer extends CoreRasterRenderer {
    public static CoreColormapRenderer createCoreColormapRendererFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreColormapRenderer instance = new CoreColormapRenderer();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    private CoreColormapRenderer() {
    }

    public CoreColormapRenderer(CoreColormap colormap) {
        // Passing no colormap sends handle 0, so the native side decides what an empty colormap
        // means.
        mHandle = nativeCreateWithColormap(colormap != null ? colormap.getHandle() : 0);
    }

    private static native long nativeCreateWithColormap(long colormap);

    public CoreColormapRenderer(CoreVector colors) {
        mHandle = nativeCreateWithColors(colors != null ? colors.getHandle() : 0);
    }

    private static native long nativeCreateWithColors(long colors);

    public CoreColormap getColormap() {
        return CoreColormap.createCoreColormapFromHandle(nativeGetColormap(getHandle()));
    }

    private static native long nativeGetColormap(long handle);
}
