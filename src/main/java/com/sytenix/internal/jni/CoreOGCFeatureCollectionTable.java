/*
 * Wraps a native feature collection table behind a long handle inherited from CoreFeatureTable,
 * and passes each getter, setter and population call to a static native method with that handle. A
 * table is built from a collection info object, from a URL plus an id, or by adopting an existing
 * handle through the static factory. A null object argument is sent to native code as handle 0.
 * Native results come back as handles or ints, which are turned into Java types by each type's own
 * factory or fromValue.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreOGCFeatureCollectionTable extends CoreFeatureTable {

    /**
     * Returns null for handle 0. Otherwise the new wrapper adopts the handle. If the superclass
     * construction already produced a native object, that object is destroyed first, so the
     * wrapper owns only the given handle.
     */
    public static CoreOGCFeatureCollectionTable createCoreOGCFeatureCollectionTableFromHandle(long handle) {

        if(handle != 0) {
            CoreOGCFeatureCollectionTable obj = new CoreOGCFeatureCollectionTable();

            if(obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;

            return obj;
        }
        else {
            return null;
        }
    }

    private CoreOGCFeatureCollectionTable() {}

    public CoreOGCFeatureCollectionTable(CoreOGCFeatureCollectionInfo featureCollectionInfo) {
        mHandle = nativeCreateWithFeatureCollectionInfo(featureCollectionInfo != null ? featureCollectionInfo.getHandle() : 0);
    }

    public CoreOGCFeatureCollectionTable(String url, String id) {
        mHandle = nativeCreateWithURLAndTableName(url, id);
    }

    public String getURL() {
        byte[] byteArr = nativeGetURL(getHandle());
        // The native side returns the URL as UTF-8 bytes, and a null array becomes a null string
        // rather than an empty one.
        return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
    }

    public CoreOGCFeatureCollectionInfo getFeatureCollectionInfo() {
        return CoreOGCFeatureCollectionInfo.createCoreOGCFeatureCollectionInfoFromHandle(nativeGetFeatureCollectionInfo(getHandle()));
    }

    public CoreFeatureRequestMode getFeatureRequestMode() {
        return CoreFeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
    }

    public void setFeatureRequestMode(CoreFeatureRequestMode value) {
        // value must not be null, because its getValue is called directly.
        nativeSetFeatureRequestMode(getHandle(), value.getValue());
    }

    public CoreTask populateFromService(CoreQueryParameters queryParameters, boolean append, CoreVector cancellationToken) {
        // A null query parameters object or a null cancellation token is sent as handle 0, and
        // append is passed through unchanged. The native result is wrapped by CoreTask's factory.
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromService(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, append, cancellationToken != null ? cancellationToken.getHandle() : 0));
    }

    public CoreTask populateFromServiceWithQueryLanguage(CoreQueryParameters queryParameters, boolean append, CoreVector cancellationToken, String queryLanguage) {
        // Works like populateFromService and also hands queryLanguage to native code as a Java
        // string.
        return CoreTask.createCoreTaskFromHandle(nativePopulateFromServiceWithQueryLanguage(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, append, cancellationToken != null ? cancellationToken.getHandle() : 0, queryLanguage));
    }

    private static native byte[] nativeGetURL(long handle);

    private static native long nativeGetFeatureCollectionInfo(long handle);

    private static native long nativeCreateWithFeatureCollectionInfo(long featureCollectionInfo);

    private static native long nativeCreateWithURLAndTableName(String url, String id);

    private static native int nativeGetFeatureRequestMode(long handle);

    private static native void nativeSetFeatureRequestMode(long handle, int value);

    private static native long nativePopulateFromService(long handle, long queryParameters, boolean append, long cancellationToken);

    private static native long nativePopulateFromServiceWithQueryLanguage(long handle, long queryParameters, boolean append, long cancellationToken, String queryLanguage);
}
