/*
 * Wraps a native floor definition object, reached through a long handle, that groups facility,
 * level and site layer definitions and can be read from or written to JSON. An instance comes from
 * one of three paths. The three-argument constructor creates a new native object.
 * createCoreGeoModelFloorDefinitionFromHandle and fromJSON adopt a handle the native side already
 * produced. Each getter passes mHandle to a static native method and hands the returned handle to
 * the matching type's factory. dispose, close and the finalizer all go through disposeInner, which
 * frees the native object once.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

public class CoreGeoModelFloorDefinition implements Closeable, com.sytenix.internal.jni.CoreJSONSerializable {
    static {
        // Environment setup runs when the class is first initialized, before any native method of
        // this class can be called.
        com.sytenix.ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object; 0 means none, both before the factory assigns a handle and
     * after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Lets disposeInner run its body for one caller only, so nativeDestroy is not repeated when
     * dispose, close and the finalizer all run.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

    /**
     * Leaves mHandle at 0 so the factory can assign an existing handle without a native object
     * being created first.
     */
    protected CoreGeoModelFloorDefinition() {
    }

    public CoreGeoModelFloorDefinition(com.sytenix.internal.jni.CoreFacilityLayerDefinition coreFacilityLayerDefinition,
            com.sytenix.internal.jni.CoreLevelLayerDefinition coreLevelLayerDefinition,
            com.sytenix.internal.jni.CoreSiteLayerDefinition coreSiteLayerDefinition) {
        // A null argument is sent as handle 0, so any layer definition may be left out; passing
        // only a level definition sends (0, levelHandle, 0).
        mHandle =
                nativeCreateWithProperties(coreFacilityLayerDefinition != null ? coreFacilityLayerDefinition.getHandle() : 0,
                        coreLevelLayerDefinition != null ? coreLevelLayerDefinition.getHandle() : 0,
                        coreSiteLayerDefinition != null ? coreSiteLayerDefinition.getHandle() : 0);
    }

    /**
     * Takes over an existing native handle instead of creating a new object; a 0 handle gives
     * null, not an empty wrapper, so callers of fromJSON must check for null.
     */
    public static com.sytenix.internal.jni.CoreGeoModelFloorDefinition createCoreGeoModelFloorDefinitionFromHandle(long handle) {
        if (handle != 0) {
            com.sytenix.internal.jni.CoreGeoModelFloorDefinition instance = new com.sytenix.internal.jni.CoreGeoModelFloorDefinition();
            // The protected constructor leaves mHandle at 0, so on this path nothing is destroyed
            // before the handle is adopted.
            if (instance.mHandle != 0) {
                com.sytenix.internal.jni.CoreGeoModelFloorDefinition.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    //region J2C
    public long getHandle() {
        return mHandle;
    }

    public com.sytenix.internal.jni.CoreFacilityLayerDefinition getFacilityLayerDefinition() {
        // The returned handle goes straight to the facility definition's factory; this object
        // caches nothing, so each call asks the native side again.
        return com.sytenix.internal.jni.CoreFacilityLayerDefinition.createCoreFacilityLayerDefinitionFromHandle(nativeGetFacilityLayerDefinition(getHandle()));
    }

    public com.sytenix.internal.jni.CoreLevelLayerDefinition getLevelLayerDefinition() {
        return com.sytenix.internal.jni.CoreLevelLayerDefinition.createCoreLevelLayerDefinitionFromHandle(nativeGetLevelLayerDefinition(getHandle()));
    }

    public com.sytenix.internal.jni.CoreSiteLayerDefinition getSiteLayerDefinition() {
        return com.sytenix.internal.jni.CoreSiteLayerDefinition.createCoreSiteLayerDefinitionFromHandle(nativeGetSiteLayerDefinition(getHandle()));
    }

    /**
     * Fields the native parser did not recognise come back as a dictionary, kept apart from the
     * unsupported ones returned by getUnsupportedJSON.
     */
    public com.sytenix.internal.jni.CoreDictionary getUnknownJSON() {
        return com.sytenix.internal.jni.CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public com.sytenix.internal.jni.CoreDictionary getUnsupportedJSON() {
        return com.sytenix.internal.jni.CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public static com.sytenix.internal.jni.CoreGeoModelFloorDefinition fromJSON(String json) {
        // When parsing yields handle 0, the factory turns it into null, so bad JSON gives null
        // here rather than an exception thrown by this method.
        return createCoreGeoModelFloorDefinitionFromHandle(nativeFromJSON(json));
    }

    public String toJSON() {
        // The native side returns UTF-8 bytes; null bytes become a null string, not an empty one.
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    //endregion

    //region Disposable implementation
    @Override
    protected void finalize() throws Throwable {
        try {
            // On the finalizer path, exceptions are printed rather than rethrown, and
            // super.finalize still runs in the finally block.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoModelFloorDefinition.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet changes the flag only for the first caller, so every later call returns
        // without touching the handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Setting the handle to zero makes any later getter pass 0 to native code instead of
            // the address of a freed object.
            mHandle = 0;
        }
    }


    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources releases the native object exactly as an
        // explicit dispose call does.
        dispose();
    }
    //endregion

    //region natives
    private static native long nativeCreateWithProperties(long facilityLayerDefinitionHandle, long levelLayerDefinitionHandle, long siteLayerDefinitionHandle);

    private static native long nativeGetFacilityLayerDefinition(long handle);
    private static native long nativeGetLevelLayerDefinition(long handle);
    private static native long nativeGetSiteLayerDefinition(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native long nativeFromJSON(String json);
    private static native byte[] nativeToJSON(long handle);
    //endregion
}
