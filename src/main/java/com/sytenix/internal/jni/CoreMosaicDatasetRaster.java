/*
 * Wraps a native mosaic dataset raster that is opened or created by database path, or by
 * geodatabase, and name. Static helpers list dataset names and remove a dataset. Null object
 * arguments are passed to native as handle 0.
 */
package com.sytenix.internal.jni;

public class CoreMosaicDatasetRaster extends CoreRaster {

    /**
     * Returns null for a zero handle, so the static create methods below yield null whenever
     * native creation returns 0.
     */
    public static CoreMosaicDatasetRaster createCoreMosaicDatasetRasterFromHandle(long handle) {
        CoreMosaicDatasetRaster object = null;
        if (handle != 0) {
            object = new CoreMosaicDatasetRaster();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    private CoreMosaicDatasetRaster() {
    }

    public CoreMosaicDatasetRaster(String path, String name) {
        mHandle = nativeCreateFromDatabasePathAndName(path, name);
    }

    /**
     * A null parameters object is sent as handle 0. The result wraps an asynchronous native task.
     */
    public CoreTask addRasters(CoreAddRastersParameters input)
    {
        return CoreTask.createCoreTaskFromHandle(nativeAddRasters(getHandle(), (input != null) ? input.getHandle() : 0));
    }

    /**
     * Unlike the public constructor, this also takes a spatial reference, where null means handle
     * 0.
     */
    public static CoreMosaicDatasetRaster createWithDatabasePathAndName(String path, String name, CoreSpatialReference spatialReference)
    {
        return createCoreMosaicDatasetRasterFromHandle(nativeCreateWithDatabasePathAndName(path, name, (spatialReference != null) ? spatialReference.getHandle() : 0));
    }

    /**
     * Both the geodatabase and the spatial reference may be null, and each is passed as 0.
     */
    public static CoreMosaicDatasetRaster createWithGeodatabaseAndName(CoreGeodatabase geodatabase, String name, CoreSpatialReference spatialReference)
    {
        return createCoreMosaicDatasetRasterFromHandle(nativeCreateWithGeodatabaseAndName(((geodatabase != null) ? geodatabase.getHandle() : 0), name, ((spatialReference != null) ? spatialReference.getHandle() : 0)));
    }

    public static CoreArray getNames(String path)
    {
        return CoreArray.createFromHandle(nativeGetNames(path));
    }

    /**
     * Static; a null geodatabase is passed to native as handle 0.
     */
    public static void remove(CoreGeodatabase geodatabase, String name)
    {
        nativeRemove(((geodatabase != null) ? geodatabase.getHandle() : 0), name);
    }

    private static native long nativeAddRasters(long handle, long inputHandle);

    private static native long nativeCreateFromDatabasePathAndName(String path, String name);

    private static native long nativeCreateWithDatabasePathAndName(String path, String name, long spatialReferenceHandle);

    private static native long nativeCreateWithGeodatabaseAndName(long geodatabaseHandle, String name, long spatialReferenceHandle);

    private static native long nativeGetNames(String path);

    private static native void nativeRemove(long geodatabaseHandle, String name);

}
