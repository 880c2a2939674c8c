package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * CoreWebTiledLayer displays imagery (raster) tiles from a web service addressed by a URI template.
 */
public class CoreWebTiledLayer extends CoreServiceImageTiledLayer {

    /**
     * Takes ownership of nativeHandle, which the returned layer destroys on disposal. A zero
     * handle returns null.
     */
    public static CoreWebTiledLayer createCoreWebTiledLayerFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreWebTiledLayer object = new CoreWebTiledLayer();
            // Covers any handle the parent constructor may have set, so the object owns only
            // nativeHandle.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        } else {
            return null;
        }
    }

    protected CoreWebTiledLayer() { super(); }

    /**
     * Creates an instance given a template URL and vector of subdomains.
     *
     * @param templateUrl The tile URL template.
     * @param subDomains The subdomain names to use in constructing the tile request URL.
     */
    public CoreWebTiledLayer(String templateUrl, CoreVector subDomains) {
        super();
        // A null subDomains is passed as handle 0. The native constructor decides how to treat it.
        mHandle = nativeCreateWithSubDomains(templateUrl, (subDomains != null) ? subDomains.getHandle() : 0);
    }

    /**
     * Creates an instance given a template URI, CoreTileInfo, and CoreEnvelope.
     *
     * @param templateUri The tile URI template.
     * @param tileInfo The tiling scheme of the layer.
     * @param fullExtent The full extent of the layer.
     */
    public CoreWebTiledLayer(String templateUri, CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
        super();
        // A null tileInfo or fullExtent is passed as handle 0, like a null subDomains in the other
        // constructors.
        mHandle = nativeCreateWithTileInfo(templateUri, (tileInfo != null) ? tileInfo.getHandle() : 0, (fullExtent != null) ? fullExtent.getHandle() : 0);
    }

    /**
     * Creates an instance given a template URI, vector of subdomains, CoreTileInfo, and CoreEnvelope.
     *
     * @param templateUri The tile URI template.
     * @param subDomains The subdomain names to use in constructing the tile request URL.
     * @param tileInfo The tiling scheme of the layer.
     * @param fullExtent The full extent of the layer.
     */
    public CoreWebTiledLayer(String templateUri, CoreVector subDomains, CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
        super();
        mHandle = nativeCreateWithTileInfoAndSubDomains(templateUri, (subDomains != null) ? subDomains.getHandle() : 0, (tileInfo != null) ? tileInfo.getHandle() : 0, (fullExtent != null) ? fullExtent.getHandle() : 0);
    }

    /**
     * Creates an instance given a template URL.
     *
     * @param templateUrl The tile URL template.
     */
    public CoreWebTiledLayer(String templateUrl) {
        super();
        mHandle = nativeCreateWithURI(templateUrl);
    }

    /**
     * Returns the subdomain names used in constructing the tile request URL.
     */
    public CoreArray getSubDomains() {
        return CoreArray.createFromHandle(nativeGetSubDomains(getHandle()));
    }

    /**
     * Returns the template URI of this layer.
     */
    public String getTemplateURI() {
        // The native side returns UTF-8 bytes. A null array is returned as null.
        final byte[] r = nativeGetTemplateURI(getHandle());
        if (r != null) {
            return new String(r, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }


    // Native methods
    private static native long nativeCreateWithSubDomains(String templateUrl, long subDomains);
    private static native long nativeCreateWithTileInfo(String templateUri, long tileInfo, long fullExtent);
    private static native long nativeCreateWithTileInfoAndSubDomains(String templateUri, long subDomains, long tileInfo, long fullExtent);
    private static native long nativeCreateWithURI(String templateUrl);
    private static native long nativeGetSubDomains(long nativeHandle);
    private static native byte[] nativeGetTemplateURI(long nativeHandle);
}
