/*
 * Adds GeoPackage-specific reads to the raster wrapper: a description decoded from UTF-8 and the
 * package that owns the raster. The constructor is private, so instances come only from
 * createCoreGeoPackageRasterFromHandle, which returns null for a 0 handle.
 */
package com.sytenix.internal.jni;

public class CoreGeoPackageRaster extends com.sytenix.internal.jni.CoreRaster {
    public static com.sytenix.internal.jni.CoreGeoPackageRaster createCoreGeoPackageRasterFromHandle(long handle) {
        if (handle != 0) {
            com.sytenix.internal.jni.CoreGeoPackageRaster instance = new com.sytenix.internal.jni.CoreGeoPackageRaster();
            if (instance.mHandle != 0) {
                com.sytenix.internal.jni.CoreGeoPackageRaster.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    private CoreGeoPackageRaster() { }

    //region properties
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public com.sytenix.internal.jni.CoreGeoPackage getGeoPackage() {
        // A new CoreGeoPackage wrapper is made on each call, so repeated calls give separate
        // objects, or null when the handle is 0.
        return com.sytenix.internal.jni.CoreGeoPackage.createCoreGeoPackageFromHandle(nativeGetGeoPackage(getHandle()));
    }
    //endregion

    //region natives
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetGeoPackage(long handle);
    //endregion
}
