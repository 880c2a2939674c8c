/*
 * Wraps a native service feature table held as a long handle in the inherited mHandle field, and
 * forwards every getter, setter and operation to a static native method that takes that handle
 * first. Object arguments are passed as their handles, with null sent as 0, and enum arguments are
 * passed as their integer values. String results come back as UTF-8 byte arrays and are decoded
 * here, and a null array gives a null string. Long-running operations return a native task handle,
 * which is wrapped as a CoreTask so the caller gets the outcome through that task.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreServiceFeatureTable extends CoreArcGISFeatureTable implements CoreAPIKeyResource {

    /**
     * Used only by the factory below, so a wrapper can exist before it is given a handle that
     * native code already created.
     */
    private CoreServiceFeatureTable() {
    }

    /**
     * Wraps an existing native handle instead of creating a new object. A handle of 0 gives null
     * rather than an empty wrapper, so a native lookup that finds nothing, such as
     * CoreServiceGeodatabase.getTable, reaches the caller as null. Any handle the fresh instance
     * already holds is destroyed before it is overwritten.
     */
    public static CoreServiceFeatureTable createCoreServiceFeatureTableFromHandle(long handle) {
        CoreServiceFeatureTable result = null;
        if (handle != 0) {
            result = new CoreServiceFeatureTable();

            if (result.getHandle() != 0) {
                nativeDestroy(result.getHandle());
            }

            result.mHandle = handle;
        }
        return result;
    }

    public CoreServiceFeatureTable(String uri) {
        mHandle = nativeCreateFromURI(uri);
    }

    /**
     * A null table or relationship info is sent as handle 0, and the native create call decides
     * how to treat it.
     */
    public CoreServiceFeatureTable(CoreServiceFeatureTable featureTable, CoreRelationshipInfo relationshipInfo) {
        mHandle = nativeCreateFromTable(
                featureTable != null ? featureTable.getHandle() : 0,
                relationshipInfo != null ? relationshipInfo.getHandle() : 0
        );
    }

    /**
     * A null item is sent as handle 0.
     */
    public CoreServiceFeatureTable(CoreItem item) {
        mHandle = nativeCreateWithFeatureLayerItem(
                item != null ? item.getHandle() : 0
        );
    }

    /**
     * Same as the item-only constructor, plus layerId to pick one layer of the item.
     */
    public CoreServiceFeatureTable(CoreItem item, long layerId) {
        mHandle = nativeCreateWithItem(
                item != null ? item.getHandle() : 0,
                layerId
        );
    }

    @Override
    public String getAPIKey() {
        String result = null;

        // The key arrives as raw bytes and is decoded as UTF-8. A null array means no key is set
        // and gives null.
        byte[] data = nativeGetAPIKey(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    @Override
    public void setAPIKey(String value) {
        // Unlike the getter, the setter hands the Java String straight to native code without
        // encoding it here.
        nativeSetAPIKey(
                getHandle(),
                value
        );
    }


    public String getURI() {
        String result = null;

        byte[] data = nativeGetURI(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    public double getBufferFactor() {
        // Read from native code on every call and never cached on the Java side.
        return nativeGetBufferFactor(getHandle());
    }

    public void setBufferFactor(double value) {
        nativeSetBufferFactor(
                getHandle(),
                value
        );
    }

    public String getDefinitionExpression() {
        String result = null;

        byte[] data = nativeGetDefinitionExpression(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    public void setDefinitionExpression(String value) {
        nativeSetDefinitionExpression(
                getHandle(),
                value
        );
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        // The native integer is mapped back to the enum with fromValue.
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode value) {
        // A null mode throws NullPointerException at getValue before any native call is made.
        nativeSetFeatureRequestMode(
                getHandle(),
                value.getValue()
         );
    }

    public String getGeodatabaseVersion() {
        String result = null;

        byte[] data = nativeGetGeodatabaseVersion(getHandle());
        if (data != null) {
            result = new String(data, StandardCharsets.UTF_8);
        }

        return result;
    }

    public void setGeodatabaseVersion(String value) {
        nativeSetGeodatabaseVersion(
                getHandle(),
                value
        );
    }

    public CoreItem getItem() {
        // Each call wraps the native item handle again through CoreItem.createFromHandle.
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public CoreServiceGeodatabase getServiceGeodatabase() {
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));
    }

    /**
     * Returns at once. The outcome of sending edits is reported through the returned task.
     */
    public CoreTask applyEdits() {
        return CoreTask.createCoreTaskFromHandle(
                nativeApplyEdits(getHandle())
        );
    }

    /**
     * The flag is passed through unchanged, and it decides whether local edits are dropped along
     * with the cache.
     */
    public void clearCache(boolean clearLocalEdits) {
        nativeClearCache(
                getHandle(),
                clearLocalEdits
        );
    }

    /**
     * A null extent is sent as 0.
     */
    public CoreTask loadOrRefreshFeatures(CoreVector extent) {
        return CoreTask.createCoreTaskFromHandle(
                nativeLoadOrRefreshFeatures(
                        getHandle(),
                        extent != null ? extent.getHandle() : 0
                )
        );
    }

    /**
     * The query and extent may be null and are then sent as 0. clearCache is passed through
     * unchanged.
     */
    public CoreTask populateFromService(CoreQueryParameters query, boolean clearCache, CoreVector extent) {
        return CoreTask.createCoreTaskFromHandle(
                nativePopulateFromService(
                        getHandle(),
                        query != null ? query.getHandle() : 0,
                        clearCache,
                        extent != null ? extent.getHandle() : 0
                )
        );
    }

    /**
     * Only the query is null-guarded. A null queryFeatureFields throws NullPointerException at
     * getValue.
     */
    public CoreTask queryFeaturesWithFieldOptions(CoreQueryParameters query, CoreQueryFeatureFields queryFeatureFields) {
        return CoreTask.createCoreTaskFromHandle(
                nativeQueryFeaturesWithFieldOptions(
                        getHandle(),
                        query != null ? query.getHandle() : 0,
                        queryFeatureFields.getValue()
                )
        );
    }

    /**
     * The feature and parameters are null-guarded and sent as 0, but queryFeatureFields must not
     * be null.
     */
    public CoreTask queryRelatedFeaturesWithFieldOptions(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters, CoreQueryFeatureFields queryFeatureFields) {
        return CoreTask.createCoreTaskFromHandle(
                nativeQueryRelatedFeaturesWithFieldOptions(
                        getHandle(),
                        feature != null ? feature.getHandle() : 0,
                        parameters != null ? parameters.getHandle() : 0,
                        queryFeatureFields.getValue()
                )
        );
    }

    public void setUsername(String username) {
        nativeSetUsername(
                getHandle(),
                username
        );
    }

    public CoreTask undoLocalEdits() {
        return CoreTask.createCoreTaskFromHandle(
                nativeUndoLocalEdits(getHandle())
        );
    }

    /**
     * All natives are static and take the handle explicitly, so mHandle is the only state that
     * ties this wrapper to its native object.
     */
    private static native long nativeCreateFromURI(String uri);

    private static native long nativeCreateFromTable(long sourceHandle, long relationshipInfoHandle);

    private static native long nativeCreateWithFeatureLayerItem(long featureLayerItem);

    private static native long nativeCreateWithItem(long item, long layerId);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native void nativeSetAPIKey(long handle, String apiKey);

    private static native byte[] nativeGetURI(long handle);

    private static native double nativeGetBufferFactor(long handle);

    private static native void nativeSetBufferFactor(long handle, double bufferFactor);

    private static native byte[] nativeGetDefinitionExpression(long handle);

    private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    private static native void nativeSetGeodatabaseVersion(long handle, String geodatabaseVersion);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetServiceGeodatabase(long handle);

    private static native long nativeApplyEdits(long handle);

    private static native void nativeClearCache(long handle, boolean clearLocalEdits);

    private static native long nativeLoadOrRefreshFeatures(long handle, long extent);

    private static native long nativePopulateFromService(long handle, long query, boolean clearCache, long outFields);

    private static native long nativeQueryFeaturesWithFieldOptions(long handle, long query, int featureQueryFields);

    private static native long nativeQueryRelatedFeaturesWithFieldOptions(long handle, long feature, long parameters, int featureQueryFields);

    private static native void nativeSetUsername(long handle, String username);

    private static native long nativeUndoLocalEdits(long handle);
}
