package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A model contains information about a 2D or 3D world. The model typically stores multiple Layers, each of which contain references to the full underlying geographic data model.
 * GeoModel holds the information related to display of 2D or 3D world data and is the fundamental unit used to display geographic data.
 */
public class CoreGeoModel implements Closeable, CoreInstanceId, CoreLoadable {
    static {
        // Runs once when the class is initialized, so the environment is set up before any native
        // method here can be reached.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    /**
     * Zero until the first callback is registered. After that, one helper is shared by all four
     * callbacks, and disposeInner destroys it once.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Picks the wrapper subclass from the native object type, so a map handle becomes a CoreMap
     * and a scene handle a CoreScene. A zero handle gives null. Any other type throws instead of
     * falling back to the base class.
     */
    public static CoreGeoModel createFromHandle(long handle) {
        if (handle != 0) {
            CoreGeoModelType objectType = CoreGeoModelType.fromValue(nativeGetObjectType(handle));
            switch(objectType) {
                case MAP:
                    return CoreMap.createCoreMapFromHandle(handle);
                case SCENE:
                    return CoreScene.createCoreSceneFromHandle(handle);
                default:
                    throw new UnsupportedOperationException(
                        "Unable to create Java wrapper for handle of type: " + objectType.toString());
            }
        }
        return null;
    }

    /**
     * Wraps the handle in a plain CoreGeoModel without looking at its type. Use createFromHandle
     * when the subclass matters.
     */
    public static CoreGeoModel createCoreGeoModelFromHandle(long handle) {
        if (handle != 0) {
            final CoreGeoModel instance = new CoreGeoModel();
            // Releases anything the protected constructor may have created before the field takes
            // the given handle.
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }

            instance.mHandle = handle;

            return instance;
        } else {
            return null;
        }
    }

    /**
     * Returns 0 once disposed, so any native call made afterwards receives 0.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Allocates no native object; mHandle stays 0 until a factory or subclass sets it.
     */
    protected CoreGeoModel() {

    }

    /**
     * Gets the type of GeoModel.
     *
     * @return the type of GeoModel.
     */
    public CoreGeoModelType getObjectType() {
        return CoreGeoModelType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Gets the Basemap which contains the collection of base layers.
     *
     * @return the base map.
     */
    public CoreBasemap getBasemap() {
        return CoreBasemap.createCoreBasemapFromHandle(nativeGetBasemap(getHandle()));
    }

    /**
     * Sets the Basemap which contains the collection of base layers.
     *
     * @param basemap the new basemap.
     */
    public void setBasemap(CoreBasemap basemap) {
        nativeSetBasemap(getHandle(), basemap != null ? basemap.getHandle() : 0);
    }

    /**
     * Gets the Bookmarks which contain the collection of bookmarks.
     *
     * @return the bookmarks.
     */
    public CoreVector getBookmarks() {
        return CoreVector.createCoreVectorFromHandle(nativeGetBookmarks(getHandle()));
    }

    /**
     * Sets the Bookmarks which contain the collection of bookmarks.
     *
     * @param bookmarks the list of bookmarks.
     */
    public void setBookmarks(CoreVector bookmarks) {
        nativeSetBookmarks(getHandle(), bookmarks != null ? bookmarks.getHandle() : 0);
    }

    /**
     * Gets the floor definition for specifying a floors feature layer, floor levels in the GeoModel.
     *
     * @return the floor definitions
     *
     * @see CoreGeoModelFloorDefinition
     */
    public CoreGeoModelFloorDefinition getFloorDefinition() {
        return CoreGeoModelFloorDefinition.createCoreGeoModelFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));
    }

    /**
     * Sets the floor definition for specifying a floors feature layer, floor levels in the GeoModel.
     *
     * @see CoreGeoModelFloorDefinition
     */
    public void setFloorDefinition(CoreGeoModelFloorDefinition floorDefinition) {
        nativeSetFloorDefinition(getHandle(), floorDefinition != null ? floorDefinition.getHandle() : 0);
    }

    /**
     * Gets the CoreFloorManager for this GeoModel.
     *
     * @return the floor manager
     * @see CoreFloorManager
     */
    public CoreFloorManager getFloorManager() {
        return CoreFloorManager.createCoreFloorManagerFromHandle(nativeGetFloorManager(getHandle()));
    }

    /**
     * Gets the GeotriggersInfo of this GeoModel.
     *
     * @return the info about the trigger
     * @see CoreGeotriggersInfo
     */
    public CoreGeotriggersInfo getGeotriggersInfo() {
        return CoreGeotriggersInfo.createCoreGeotriggersInfoFromHandle(nativeGetGeotriggersInfo(getHandle()));
    }

    /**
     * Gets the initial viewpoint of the GeoModel.
     *
     * @return the viewpoint.
     */
    public CoreViewpoint getInitialViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetInitialViewpoint(getHandle()));
    }

    /**
     * Sets the initial viewpoint of the GeoModel.
     *
     * @param viewpoint the new viewpoint.
     */
    public void setInitialViewpoint(CoreViewpoint viewpoint) {
        nativeSetInitialViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
    }

    /**
     * Gets the CoreInstanceId of this object.
     *
     * @note Java objects are not unique, pointer equality cannot be guaranteed to match in cases where two Java
     * objects represent the same underlying Core object.
     */
    private volatile Long mInstanceId; // Lazily cached; volatile so other threads see the cached value
    /**
     * The cache is filled once and never cleared. Two threads can both miss it and each ask native
     * code, and the last write wins. After dispose, an id cached earlier is still returned, but a
     * first call then passes handle 0.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Gets the item for this GeoModel.
     *
     * @return the item.
     */
    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    /**
     * Sets the item for this GeoModel.
     *
     * @param item the item.
     */
    public void setItem(CoreItem item) {
        nativeSetItem(getHandle(), item != null ? item.getHandle() : 0);
    }

    /**
     * Gets the operational layers of this GeoModel.
     *
     * @return the operational layers.
     */
    public CoreVector getOperationalLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetOperationalLayers(getHandle()));
    }

    /**
     * Sets the operational layers of this GeoModel.
     *
     * @param operationalLayers the operational layers.
     */
    public void setOperationalLayers(CoreVector operationalLayers) {
        nativeSetOperationalLayers(getHandle(), operationalLayers != null ? operationalLayers.getHandle() : 0);
    }

    /**
     * Gets the spatial reference of this GeoModel.
     *
     * @return the spatial reference.
     */
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    /**
     * Gets the tables of this GeoModel.
     *
     * @return the tables.
     */
    public CoreVector getTables() {
        return CoreVector.createCoreVectorFromHandle(nativeGetTables(getHandle()));
    }

    /**
     * Sets the tables of this GeoModel.
     *
     * @param tables the tables.
     */
    public void setTables(CoreVector tables) {
        nativeSetTables(getHandle(), tables != null ? tables.getHandle() : 0);
    }

    /**
     * Gets the transportation networks of this GeoModel.
     *
     * @return the transportation networks.
     */
    public CoreArray getTransportationNetworks() {
        return CoreArray.createFromHandle(nativeGetTransportationNetworks(getHandle()));
    }

    /**
     * Gets the unused JSON as a UTF-8 string, or null if there is none.
     *
     * @return the unused JSON.
     */
    public String getUnusedJSON() {
        // A null array means there is no JSON, so this returns null. An empty array decodes to an
        // empty string, not null.
        byte[] bytes = nativeGetUnusedJSON(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Gets the version as a UTF-8 string, or null if there is none.
     *
     * @return the version.
     */
    public String getVersion() {
        // A null array gives null; any other bytes are decoded as UTF-8.
        byte[] bytes = nativeGetVersion(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    // the following methods contribute to CoreLoadable

    /**
     * Cancels model loading.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Creates a clone of this object.
     *
     * @return a clone of the object.
     */
    @Override
    public CoreGeoModel clone() {
        // Goes through createFromHandle, so cloning a map yields a CoreMap and cloning a scene a
        // CoreScene.
        return CoreGeoModel.createFromHandle(nativeClone(getHandle()));
    }

    /**
     * Checks if the GeoModel equals another GeoModel.
     *
     * @param compareTo the geo model to compare with
     * @return true if the two objects are the same
     */
    public boolean equals(CoreGeoModel compareTo) {
        // This overloads equals rather than overriding equals(Object), so a caller holding an
        // Object reference gets identity comparison. A null argument is compared as handle 0.
        return nativeEquals(getHandle(), compareTo != null ? compareTo.getHandle() : 0);
    }

    /**
     * Gets the load error.
     *
     * @return the load error.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Gets the CoreLoadSettings.
     *
     * @return the load settings.
     */
    public CoreLoadSettings getLoadSettings() {
        return CoreLoadSettings.createCoreLoadSettingsFromHandle(nativeGetLoadSettings(getHandle()));
    }

    /**
     * Sets the load settings.
     *
     * @param loadSettings the load settings.
     */
    public void setLoadSettings(CoreLoadSettings loadSettings) {
        nativeSetLoadSettings(getHandle(), loadSettings != null ? loadSettings.getHandle() : 0);
    }

    /**
     * Gets the loading status.
     *
     * @return the load status.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Loads the model. Starts the loading process.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * The wrapper is built before the listener lookup. If a live listener exists, it receives the
     * basemap and becomes responsible for disposing it. Otherwise the basemap is disposed here so
     * the native reference is not held.
     */
    protected void onBasemapChanged(long basemapHandle) {
        CoreBasemap basemap = CoreBasemap.createCoreBasemapFromHandle(basemapHandle);
        CoreBasemapChangedCallbackListener listener = null;
        // Reads the field once into a local, so a concurrent unregister that sets it to null
        // cannot fail between the null check and get().
        WeakReference<CoreBasemapChangedCallbackListener> listenerReference = mBasemapChangedCallbackListener;
        if (listenerReference != null) {
            listener = listenerReference.get();
        }

        if (listener != null) {
            listener.basemapChanged(basemap);
        } else {
            if (basemap != null) {
                basemap.dispose();
            }
        }
    }

    /**
     * The error wrapper may be null. When no listener is alive it is disposed here; otherwise the
     * listener takes it over.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = null;
        WeakReference<CoreDoneLoadingCallbackListener> listenerReference = mDoneLoadingCallbackListener;
        if (listenerReference != null) {
            listener = listenerReference.get();
        }

        if (listener != null) {
            listener.doneLoading(error);
        } else {
            if (error != null) {
                error.dispose();
            }
        }
    }

    /**
     * The status is a plain int, so nothing needs releasing when no listener is alive.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = null;
        WeakReference<CoreLoadStatusChangedCallbackListener> listenerReference = mLoadStatusChangedCallbackListener;
        if (listenerReference != null) {
            listener = listenerReference.get();
        }

        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    /**
     * When no listener is alive, the request wrapper is disposed here; otherwise it is handed to
     * the listener, which then owns it.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        WeakReference<CoreRequestRequiredCallbackListener> listenerReference = mRequestRequiredCallbackListener;
        if (listenerReference != null) {
            listener = listenerReference.get();
        }

        if (listener != null) {
            listener.requestRequired(request);
        } else {
            if (request != null) {
                request.dispose();
            }
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Any earlier registration is torn down first, so at most one native registration exists for
     * this event. Passing null only unregisters. The listener is held weakly, so the caller must
     * keep its own strong reference. Otherwise, once the listener is collected, events are dropped
     * and their payloads disposed.
     */
    public void setBasemapChangedCallback(CoreBasemapChangedCallbackListener listener) {
        disposeBasemapChangedCallback();
        if (listener != null) {
            mBasemapChangedCallbackListener = new WeakReference<CoreBasemapChangedCallbackListener>(listener);
            // The helper is created on the first registration and reused by all later ones.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mBasemapChangedCallbackHandle = nativeSetBasemapChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Clean up all objects and release any memory allocated.
     */
    @Override
    protected void finalize() throws Throwable {
        // A failure during cleanup is logged rather than rethrown, so super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoModel.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Safe to call repeatedly: close, dispose and the finalizer share disposeInner, which acts
     * only once.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // mDisposed.compareAndSet ensures only one thread ever gets past the condition below,
        // so the native resources are released exactly once.
        if (mDisposed.compareAndSet(false, true)) {
            // First, cleanup callbacks
            disposeCallbacks();

            // The helper is destroyed only after every callback is unregistered, since each
            // registration was given it.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0; // To avoid redundant future calls of destroyWeakGlobalReferenceHelper
            }

            // Destroys the native object last, because the callback teardown above still passes
            // mHandle to native code.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Later calls through getHandle then pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }

    /**
     * Must run while mHandle is still valid, because each teardown passes it to native code.
     */
    private void disposeCallbacks() {
        disposeBasemapChangedCallback();
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Keyed on the callback handle, so calling it when nothing is registered does nothing.
     * Clearing the handle and the listener makes a second call a no-op.
     */
    private void disposeBasemapChangedCallback() {
        if (mBasemapChangedCallbackHandle != 0) {
            nativeDestroyGeoModelBasemapChangedCallback(mHandle, mBasemapChangedCallbackHandle);
            mBasemapChangedCallbackHandle = 0;
            mBasemapChangedCallbackListener = null;
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeoModelDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeoModelLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeoModelRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private native static long nativeSetBasemapChangedCallback(long h, long helperHandle);
    private long mBasemapChangedCallbackHandle;
    private WeakReference<CoreBasemapChangedCallbackListener> mBasemapChangedCallbackListener;
    private native static void nativeDestroyGeoModelBasemapChangedCallback(long h, long callbackHandle);

    private native static long nativeSetDoneLoadingCallback(long h, long helperHandle);
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private native static void nativeDestroyGeoModelDoneLoadingCallback(long h, long callbackHandle);

    private native static long nativeSetLoadStatusChangedCallback(long h, long helperHandle);
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private native static void nativeDestroyGeoModelLoadStatusChangedCallback(long h, long callbackHandle);

    private native static long nativeSetRequestRequiredCallback(long h, long helperHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private native static void nativeDestroyGeoModelRequestRequiredCallback(long h, long callbackHandle);

    private native static void nativeLoad(long h);

    private native static void nativeCancelLoad(long h);

    private native static void nativeRetryLoad(long h);

    private native static long nativeGetBasemap(long h);

    private native static void nativeSetBasemap(long h, long valueHandle);

    private native static long nativeGetBookmarks(long h);

    private native static void nativeSetBookmarks(long h, long valueHandle);

    private native static long nativeGetInitialViewpoint(long h);

    private native static void nativeSetInitialViewpoint(long h, long valueHandle);

    private native static long nativeGetFloorDefinition(long h);

    private native static void nativeSetFloorDefinition(long h, long valueHandle);

    private native static long nativeGetFloorManager(long h);

    private native static long nativeGetGeotriggersInfo(long h);

    private native static long nativeGetItem(long h);

    private native static void nativeSetItem(long h, long valueHandle);

    private native static long nativeGetTables(long h);

    private native static void nativeSetTables(long h, long valueHandle);

    private native static long nativeGetOperationalLayers(long h);

    private native static void nativeSetOperationalLayers(long h, long valueHandle);

    private native static long nativeGetInstanceId(long h);

    private native static long nativeGetLoadError(long h);

    private native static long nativeGetLoadSettings(long h);

    private native static void nativeSetLoadSettings(long h, long valueHandle);

    private native static int nativeGetLoadStatus(long h);

    private native static int nativeGetObjectType(long h);

    private native static long nativeGetSpatialReference(long h);

    private native static long nativeGetTransportationNetworks(long h);

    private native static byte[] nativeGetUnusedJSON(long h);

    private native static byte[] nativeGetVersion(long h);

    private native static long nativeClone(long h);

    private native static boolean nativeEquals(long h, long h1);

    protected static native void nativeDestroy(long h);
}
