/*
 * Wraps a native scene object behind a long handle, created empty, from a basemap, a basemap
 * style, an item, a tiling scheme or a URI string, or adopted from an existing handle. Accessors
 * pass the handle to static native methods and wrap what comes back: object results as new wrapper
 * instances, enum results through fromValue.
 */
package com.sytenix.internal.jni;

public class CoreScene extends CoreGeoModel {

    // Static Factory method

    public static CoreScene createCoreSceneFromHandle(long handle){
        // A zero handle yields null. Otherwise the no-arg constructor has already allocated a
        // native scene, so that handle is destroyed before the given one is adopted, and the
        // wrapper then holds only the caller's handle.
        if (handle != 0) {
            CoreScene obj = new CoreScene();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    // Constructors
    public  CoreScene() {
        this.mHandle = nativeCreate();
    }

    public  CoreScene(CoreBasemap basemap) {
        // A null basemap is sent as handle 0 rather than throwing.
        this.mHandle = nativeCreateWithBasemap(
            basemap != null ? basemap.getHandle() : 0
        );
    }

    public  CoreScene(CoreBasemapStyle style) {
        // Unlike the basemap overload, a null style throws NullPointerException here, and so does
        // a null scheme in the tiling-scheme constructor.
        this.mHandle = nativeCreateWithBasemapStyle(
            style.getValue()
        );
    }

    public  CoreScene(CoreItem portalItem) {
        this.mHandle = nativeCreateWithItem(
            portalItem != null ? portalItem.getHandle() : 0
        );
    }

    public  CoreScene(CoreSceneViewTilingScheme scheme) {
        this.mHandle = nativeCreateWithTilingScheme(
            scheme.getValue()
        );
    }

    public  CoreScene(String uri) {
        this.mHandle = nativeCreateWithURI(
            uri
        );
    }


    // Properties

    public CoreSurface getBaseSurface() {
        // Each call builds a new wrapper around whatever handle the native side returns for the
        // current base surface.
        return CoreSurface.createCoreSurfaceFromHandle(nativeGetBaseSurface(getHandle()));
    }

    public void setBaseSurface(CoreSurface value) {
        nativeSetBaseSurface(getHandle(), value != null ? value.getHandle() : 0);
    }


    public CoreSceneViewTilingScheme getSceneViewTilingScheme() {
        return CoreSceneViewTilingScheme.fromValue(nativeGetSceneViewTilingScheme(getHandle()));
    }


    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }


    // Public Static Methods 

    public static CoreScene fromJSON(String value) {
        // Goes through the handle factory, so a native result of 0 comes back as null.
        return createCoreSceneFromHandle(nativeFromJSON(
            value));
    }


    // Native Methods
    private static native long nativeCreate();

    private static native long nativeCreateWithBasemap(long basemap);

    private static native long nativeCreateWithBasemapStyle(int style);

    private static native long nativeCreateWithItem(long portalItem);

    private static native long nativeCreateWithTilingScheme(int scheme);

    private static native long nativeCreateWithURI(String uri);


    private static native long nativeFromJSON(String value);


    private static native long nativeGetBaseSurface(long handle);

    private static native void nativeSetBaseSurface(long handle, long value);


    private static native int nativeGetSceneViewTilingScheme(long handle);


    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);



}
