/*
 * Wraps a native OpenStreetMap layer, either newly created or adopted from an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreOpenStreetMapLayer extends CoreWebTiledLayer {
    private native static long nativeCreate();

    public static CoreOpenStreetMapLayer createCoreOpenStreetMapLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreOpenStreetMapLayer coreOpenStreetMapLayer = new CoreOpenStreetMapLayer();
            // The constructor has already made a native layer, so that handle is destroyed before
            // the given one replaces it; a zero handle yields null.
            if (coreOpenStreetMapLayer.mHandle != 0) {
                nativeDestroy(coreOpenStreetMapLayer.mHandle);
            }
            coreOpenStreetMapLayer.mHandle = handle;
            return coreOpenStreetMapLayer;
        } else {
            return null;
        }
    }

    public CoreOpenStreetMapLayer() {
        mHandle = nativeCreate();
    }
}
