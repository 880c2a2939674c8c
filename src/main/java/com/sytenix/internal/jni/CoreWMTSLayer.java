package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Implementation of CoreWMTSLayer API. Represents a Web Map Tile Service (WMTS) layer.
 */
public class CoreWMTSLayer extends CoreImageTiledLayer {
    /**
     * Returns null for a zero handle, so native results can be passed straight through. A non-zero
     * handle becomes owned by the returned wrapper.
     */
    public static CoreWMTSLayer createCoreWMTSLayerFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreWMTSLayer obj = new CoreWMTSLayer();
            // Release any handle created by the default constructor before taking ownership
            if (obj.mHandle != 0)
            {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }
    /**
     * Only the factory uses this constructor, and the factory assigns mHandle right after it.
     */
    private CoreWMTSLayer() {}
    
    /**
     * Create a WMTSLayer with a CorePortalItem.
     *
     * @param portalItem A PortalItem.
     */
    public CoreWMTSLayer(CorePortalItem portalItem) {
        // A null portal item is not rejected here; it reaches native code as a zero handle.
        mHandle = nativeCreateWithPortalItem((portalItem != null) ? portalItem.getHandle() : 0);
        
    }
    
    /**
     * Create a WMTS layer with a URL and layer ID.
     * @param url URL of the WMTS service or the URL of the GetCapabilities request.
     * @param id ID of the WMTSLayerInfo that defines this layer.
     */
    public CoreWMTSLayer(java.lang.String url, java.lang.String id) {
        mHandle = nativeCreateWithURLAndLayerId(url, id);
        
    }
    
    /**
     * Create a WMTS layer with a URL, layer ID, and preferred image format.
     * @param url URL of the WMTS service or the URL of the GetCapabilities request.
     * @param id ID of the WMTSLayerInfo that defines this layer.
     * @param imageFormat Preferred image format for this layer.
     */
    public CoreWMTSLayer(java.lang.String url, java.lang.String id, CoreTileImageFormat imageFormat) {
        // imageFormat is dereferenced without a null check, so a null format throws
        // NullPointerException before any native object is created.
        mHandle = nativeCreateWithURLLayerIdAndImageFormat(url, id, imageFormat.getValue());
        
    }
    
    /**
     * Create a WMTS layer with a URL, layer ID, and matrix set ID.
     * @param url URL of the WMTS service or the URL of the GetCapabilities request.
     * @param id ID of the WMTSLayerInfo that defines this layer.
     * @param matrixSetId ID of the matrix set.
     */
    public CoreWMTSLayer(java.lang.String url, java.lang.String id, java.lang.String matrixSetId) {
        // All three strings are passed to native code unchanged, including null.
        mHandle = nativeCreateWithURLLayerIdAndMatrixSetId(url, id, matrixSetId);
        
    }
    
    /**
     * Create a WMTS layer with a URL, layer ID, matrix set ID, and preferred image format.
     * @param url URL of the WMTS service or the URL of the GetCapabilities request.
     * @param id ID of the WMTSLayerInfo that defines this layer.
     * @param matrixSetId ID of the matrix set.
     * @param imageFormat Preferred image format for this layer.
     */
    public CoreWMTSLayer(java.lang.String url, java.lang.String id, java.lang.String matrixSetId, CoreTileImageFormat imageFormat) {
        // A null imageFormat throws NullPointerException here; null strings are passed through
        // unchanged.
        mHandle = nativeCreateWithURLLayerIdMatrixSetIdAndImageFormat(url, id, matrixSetId, imageFormat.getValue());
        
    }
    
    /**
     * Create a WMTS layer with a WMTSLayerInfo.
     *
     * @param layerInfo WMTSLayerInfo.
     */
    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo) {
        // A null layerInfo is sent as handle 0. The layer does not keep the Java wrapper, only the
        // native handle value.
        mHandle = nativeCreateWithWMTSLayerInfo((layerInfo != null) ? layerInfo.getHandle() : 0);
        
    }
    
    /**
     * Create a WMTS layer with a WMTSLayerInfo and preferred image format.
     *
     * @param layerInfo WMTSLayerInfo.
     * @param imageFormat Preferred image format for this layer.
     */
    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreTileImageFormat imageFormat) {
        // A null layerInfo becomes handle 0, but a null imageFormat throws before the native call.
        mHandle = nativeCreateWithWMTSLayerInfoAndImageFormat((layerInfo != null) ? layerInfo.getHandle() : 0, imageFormat.getValue());
        
    }
    
    /**
     * Create a WMTS layer with a WMTSLayerInfo and WMTSTileMatrixSet.
     *
     * @param layerInfo WMTSLayerInfo.
     * @param tileMatrixSet WMTSTileMatrixSet.
     */
    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet) {
        // Each null argument maps to handle 0 independently, so either may be absent on the Java
        // side.
        mHandle = nativeCreateWithWMTSLayerInfoAndTileMatrixSet((layerInfo != null) ? layerInfo.getHandle() : 0, (tileMatrixSet != null) ? tileMatrixSet.getHandle() : 0);
        
    }
    
    /**
     * Create a WMTS layer with a WMTSLayerInfo, WMTSTileMatrixSet and preferred image format.
     *
     * @param layerInfo WMTSLayerInfo.
     * @param tileMatrixSet WMTSTileMatrixSet.
     * @param imageFormat Preferred image format for this layer.
     */
    public CoreWMTSLayer(CoreWMTSLayerInfo layerInfo, CoreWMTSTileMatrixSet tileMatrixSet, CoreTileImageFormat imageFormat) {
        // Null layerInfo and tileMatrixSet become 0; a null imageFormat throws
        // NullPointerException.
        mHandle = nativeCreateWithWMTSLayerInfoTileMatrixSetAndImageFormat((layerInfo != null) ? layerInfo.getHandle() : 0, (tileMatrixSet != null) ? tileMatrixSet.getHandle() : 0, imageFormat.getValue());
        
    }
    
    /**
     * The URL to the source WMTS data.
     *
     * @return The URL of the WMTS layer, or null.
     */
    public java.lang.String getURL() {
        byte[] _result = nativeGetURL(getHandle());
        // Native strings arrive as UTF-8 bytes. A null array means no value and yields null, not
        // an empty string.
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * Custom parameters, if any are used.
     *
     */
    public CoreDictionary getCustomParameters() {
        long _native_ptr = nativeGetCustomParameters(getHandle());
        // A zero native result gives null; otherwise each call returns a new wrapper around the
        // returned handle.
        return CoreDictionary.createCoreDictionaryFromHandle(_native_ptr);
    }
    
    /**
     * Custom parameters, if any are used.
     *
     */
    public void setCustomParameters(CoreDictionary customParameters) {
        // A null dictionary is sent as handle 0. Only the handle value crosses, not the Java
        // object.
        nativeSetCustomParameters(getHandle(), (customParameters != null) ? customParameters.getHandle() : 0);
    }
    
    /**
     * ID of the WMTS subLayer that defines this layer.
     *
     * @return The ID of the WMTS subLayer, or null.
     */
    public java.lang.String getLayerId() {
        byte[] _result = nativeGetLayerId(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * The WMTSLayerInfo that defines this layer.
     *
     * @return The WMTSLayerInfo, or null.
     */
    public CoreWMTSLayerInfo getLayerInfo() {
        long _native_ptr = nativeGetLayerInfo(getHandle());
        // Each call builds a new Closeable wrapper, so callers should close what they receive. A
        // zero handle gives null.
        return CoreWMTSLayerInfo.createCoreWMTSLayerInfoFromHandle(_native_ptr);
    }
    
    /**
     * Preferred image format to be used when requesting tiles from the service.
     *
     * @return The preferred image format.
     */
    public CoreTileImageFormat getPreferredImageFormat() {
        int _result = nativeGetPreferredImageFormat(getHandle());
        // The int must round-trip with the getValue() codes sent by the constructors.
        return CoreTileImageFormat.fromValue(_result);
    }
    
    /**
     * The WMTSTileMatrixSet describing the level of details of this layer.
     *
     * @return The WMTSTileMatrixSet, or null.
     */
    public CoreWMTSTileMatrixSet getTileMatrixSet() {
        long _native_ptr = nativeGetTileMatrixSet(getHandle());
        // A new wrapper is returned per call, or null when native returns 0.
        return CoreWMTSTileMatrixSet.createCoreWMTSTileMatrixSetFromHandle(_native_ptr);
    }
    
    /**
     * ID of the WMTSTileMatrixSet that describes the level of details for this layer.
     *
     * @return The ID of the WMTSTileMatrixSet, or null.
     */
    public java.lang.String getTileMatrixSetId() {
        byte[] _result = nativeGetTileMatrixSetId(getHandle());
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    // JNI
    private static native long nativeCreateWithPortalItem(long portalItem);
    /**
     * These names and signatures must match the native library exactly. A mismatch fails with
     * UnsatisfiedLinkError when the method is first called.
     */
    private static native long nativeCreateWithURLAndLayerId(java.lang.String url, java.lang.String layerId);
    private static native long nativeCreateWithURLLayerIdAndImageFormat(java.lang.String url, java.lang.String layerId, int imageFormat);
    private static native long nativeCreateWithURLLayerIdAndMatrixSetId(java.lang.String url, java.lang.String layerId, java.lang.String matrixSetId);
    private static native long nativeCreateWithURLLayerIdMatrixSetIdAndImageFormat(java.lang.String url, java.lang.String layerId, java.lang.String matrixSetId, int imageFormat);
    private static native long nativeCreateWithWMTSLayerInfo(long layerInfo);
    private static native long nativeCreateWithWMTSLayerInfoAndImageFormat(long layerInfo, int imageFormat);
    private static native long nativeCreateWithWMTSLayerInfoAndTileMatrixSet(long layerInfo, long tileMatrixSet);
    private static native long nativeCreateWithWMTSLayerInfoTileMatrixSetAndImageFormat(long layerInfo, long tileMatrixSet, int imageFormat);
    private static native byte[] nativeGetURL(long nativeHandle);
    private static native long nativeGetCustomParameters(long nativeHandle);
    private static native void nativeSetCustomParameters(long nativeHandle, long customParameters);
    private static native byte[] nativeGetLayerId(long nativeHandle);
    private static native long nativeGetLayerInfo(long nativeHandle);
    private static native int nativeGetPreferredImageFormat(long nativeHandle);
    private static native long nativeGetTileMatrixSet(long nativeHandle);
    private static native byte[] nativeGetTileMatrixSetId(long nativeHandle);
}
