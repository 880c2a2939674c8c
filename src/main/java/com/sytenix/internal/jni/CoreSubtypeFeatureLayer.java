package com.sytenix.internal.jni;

/**
 * ArcGIS feature layer that supports categorization of features based on subtype values.
 * 
 */
public class CoreSubtypeFeatureLayer extends CoreFeatureLayer {

    /**
    * Internal JNI helper function.
    */
    public static CoreSubtypeFeatureLayer createCoreSubtypeFeatureLayerFromHandle(long handle) {
        // A zero handle means there is no native object, so callers get null rather than a wrapper
        // around nothing.
        if(handle == 0) {
            return null;
        }
        // Use a private constructor to bypass the calling of the public native creation function.
        CoreSubtypeFeatureLayer retVal = new CoreSubtypeFeatureLayer();
        // Releases any native object the base constructor may have created, so that replacing the
        // handle does not leak it.
        if(retVal.mHandle != 0)
            nativeDestroy(retVal.mHandle);
        // From here the wrapper owns the given handle.
        retVal.mHandle = handle;
        return retVal;
    }
    
    /**
    * Use a private constructor to bypass the calling of the native creation function in CoreFeatureLayer.
    */
    private CoreSubtypeFeatureLayer() {}

    /**
     * Create "subtype feature layer" with a feature table
     */
    public CoreSubtypeFeatureLayer(CoreArcGISFeatureTable table) {
        // A null table is passed to native code as handle 0.
        mHandle = nativeCreateWithFeatureTable(table != null ? table.getHandle() : 0);
    }
    
    /**
     * Create "subtype feature layer" with a portal item
     */
    public CoreSubtypeFeatureLayer(CoreItem item, long layerId) {
        // A null item is passed as handle 0; layerId goes through unchanged.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0, layerId);
    }

    /**
     * The subtype sublayers.
     */
    public CoreVector getSubtypeSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSubtypeSublayers(getHandle()));
    }

    /**
     * The subtype sublayers.
     */
    public void setSubtypeSublayers(CoreVector subtypeSublayers) {
        nativeSetSubtypeSublayers(getHandle(), subtypeSublayers != null ? subtypeSublayers.getHandle() : 0);
    }

    /**
     * Gets a subtype sublayer based on a subtype code value.
     */
    public CoreSubtypeSublayer getSublayerWithSubtypeCode(CoreElement subtypeCode) {
        // A null code is passed as handle 0, and a zero result comes back as null instead of a
        // sublayer.
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeCode(getHandle(), subtypeCode != null ? subtypeCode.getHandle() : 0));
    }

    /**
     * Gets a subtype sublayer based on a subtype name value.
     */
    public CoreSubtypeSublayer getSublayerWithSubtypeName(String subtypeName) {
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeName(getHandle(), subtypeName));
    }

    private native static long nativeCreateWithFeatureTable(long handle);
    private native static long nativeCreateWithItem(long handle,long layerId);

    private native static long nativeGetSubtypeSublayers(long handle);

    private native static void nativeSetSubtypeSublayers(long handle,long subtypeSublayers);

    private native static long nativeGetSublayerWithSubtypeCode(long handle,long subtypeCode);

    private native static long nativeGetSublayerWithSubtypeName(long handle,String subtypeName);

}
