package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native basemap through mHandle. The native object is freed once, by
 * whichever of close, dispose or the finalizer runs first.
 */
public class CoreBasemap implements Closeable, CoreAPIKeyResource, CoreInstanceId, CoreJSONSerializable, CoreLoadable {

    static {
        // Runs before the first use of the class, so the environment is set up before any of the
        // static native methods below can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Fetched lazily and then cached. It is volatile so that a value stored by one thread is
     * visible to the others.
     */
    private volatile Long mInstanceId;

    private long mDoneLoadingCallbackHandle;

    private long mLoadStatusChangedCallbackHandle;

    private long mRequestRequiredCallbackHandle;

    /**
     * The three listeners are held weakly. The caller must keep its own strong reference, or
     * callbacks stop reaching the listener once it is collected.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Zero means there is no native object. It is set back to zero after disposal.
     */
    protected long mHandle;

    /**
     * A single native helper shared by all three callbacks. It is created on the first
     * registration and freed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Guards disposeInner so the native object and the helper are freed at most once, even when
     * dispose and the finalizer both run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @SuppressWarnings({"unused", "PMD.UnnecessaryConstructor"})
    public CoreBasemap() {
        mHandle = nativeCreate();
    }

    /**
     * Constructs a basemap from a `BasemapStyle`.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(CoreBasemapStyle style) {
        // style must not be null, since its value is read here. Only its integer code crosses to
        // native code.
        mHandle = nativeCreateWithStyle(style.getValue());
    }

    /**
     * Constructs a basemap from a `BasemapStyle`, and a
     * `BasemapStyleParameters`.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(CoreBasemapStyle style, CoreBasemapStyleParameters parameters) {
        // A null parameters object is passed as handle 0.
        mHandle = nativeCreateWithStyleAndParameters(style.getValue(), parameters != null ? parameters.getHandle() : 0);
    }

    /**
     * Constructs a basemap from a basemap `PortalItem`.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(CoreItem item) {
        // A null item is passed as handle 0. The layer and layer-vector constructors below apply
        // the same rule to each argument.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    /**
     * Constructs a basemap from an `Layer`.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(CoreLayer layer) {
        mHandle = nativeCreateWithBaseLayer(layer != null ? layer.getHandle() : 0);
    }

    /**
     * Constructs a basemap from a `Vector` of base layers, and
     * another `Vector` of reference layers.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(CoreVector baseLayerVector, CoreVector referenceLayerVector) {
        mHandle = nativeCreateWithLayers(baseLayerVector != null ? baseLayerVector.getHandle() : 0, referenceLayerVector != null ? referenceLayerVector.getHandle() : 0);
    }

    /**
     * Constructs a basemap from either the URI of a "baseMapDetails.json"
     * file, or of a `Map` that is used to define a basemap.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    public CoreBasemap(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithBaseLayer(long baseLayerHandle);

    private static native long nativeCreateWithItem(long itemHandle);

    private static native long nativeCreateWithLayers(long baseLayerVectorHandle, long referenceLayerVectorHandle);

    private static native long nativeCreateWithStyle(int style);

    private static native long nativeCreateWithStyleAndParameters(int style, long parametersHandle);

    private static native long nativeCreateWithURI(String uri);

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native long nativeGetBaseLayers(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetReferenceLayers(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native void nativeSetAPIKey(long handle, String apiKey);

    private static native void nativeSetBaseLayers(long handle, long baseLayers);

    private static native void nativeSetName(long handle, String name);

    private static native void nativeSetReferenceLayers(long handle, long referenceLayers);

    private static native byte[] nativeToJSON(long handle);

    /**
     * Wraps a native handle and takes ownership of it, so the returned object destroys the handle
     * on dispose. A handle of 0 gives null instead of an empty wrapper.
     */
    public static CoreBasemap createCoreBasemapFromHandle(long handle) {
        if (handle != 0) {
            CoreBasemap handledObject = new CoreBasemap();
            if (handledObject.mHandle != 0) {
                // The no-argument constructor has already allocated a native basemap. It is
                // destroyed here so that the wrapper owns only the adopted handle.
                CoreBasemap.nativeDestroy(handledObject.mHandle);
            }
            handledObject.mHandle = handle;
            return handledObject;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the API key for the basemap.
     */
    @Override
    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        // Native strings arrive as UTF-8 bytes. A null result stays null rather than becoming an
        // empty string; the other string getters follow the same rule.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sets the API key for the basemap.
     */
    @Override
    public void setAPIKey(String value) {
        nativeSetAPIKey(getHandle(), value);
    }

    /**
     * The URI of this basemap object. The URI of the basemap identifies
     * the `baseMapDetails.json` file containing a list of layer urls.
     */
    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The group of base layers that make up the basemap.
     */
    public CoreVector getBaseLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetBaseLayers(getHandle()));
    }

    /**
     * The group of base layers that make up the basemap.
     */
    public void setBaseLayers(CoreVector value) {
        // Passing null sends handle 0 to native code.
        nativeSetBaseLayers(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * Provides a unique identifier each time a `CoreFramework` native
     * `Object` is constructed.
     */
    @Override
    public Long getInstanceId() {
        // Read once from native code and then served from the cache for the life of this wrapper.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }

        return mInstanceId;
    }

    /**
     * The `PortalItem` that this basemap was created from (if any).
     */
    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    /**
     * Returns any error stemming either from when an attempt is made
     * to load a `CoreBasemap` object, as a result of reading a layer
     * (the base layer or a layer in the group of reference layers),
     * or as a result of loading a workmap created from a basemap item.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Returns an immutable `LoadStatus` struct indicating the load
     * status of a basemap.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * The friendly name of this basemap.
     */
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The friendly name of this basemap.
     */
    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    /**
     * The group of reference layers that make up the basemap.
     */
    public CoreVector getReferenceLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetReferenceLayers(getHandle()));
    }

    /**
     * The group of reference layers that make up the basemap.
     */
    public void setReferenceLayers(CoreVector value) {
        nativeSetReferenceLayers(getHandle(), value != null ? value.getHandle() : 0);
    }

    /**
     * `Key`/`value` pairs from the web map JSON that
     * weren't supported or whose `value` type doesn't match the
     * `Object` type specified in the ArcGIS Maps SDK API.
     */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /**
     * A map of any `key`/`value` pairs from the web map JSON that
     * contains unsupported JSON objects.
     */
    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    private static native void nativeCancelLoad(long handle);

    /**
     * Cancels the load operation if currently loading.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    private static native long nativeClone(long handle);

    /**
     * Creates and returns an copy of this `Basemap` object.
     */
    @Override
    public CoreBasemap clone() {
        // The copy gets its own wrapper, which owns the returned handle and must be disposed
        // separately. A 0 handle yields null.
        return createCoreBasemapFromHandle(nativeClone(getHandle()));
    }

    private static native long nativeFromJSON(String json);

    /**
     * Creates a `Basemap` object from JSON.
     */
    public static CoreBasemap fromJSON(String json) {
        // Returns null when native code yields handle 0.
        return createCoreBasemapFromHandle(nativeFromJSON(json));
    }

    private static native void nativeLoad(long handle);

    /**
     * Loads the basemap. Upon completion, `doneLoading()` is called
     * on the registered listener.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Creates a `CoreError` from C++ error handle, then calls
     * `mDoneLoadingCallbackListener`'s `.doneLoading()`.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    protected void onDoneLoading(long error) {
        // When a listener is present, it takes ownership of the error. Otherwise the error is
        // disposed here so it is not left unreleased. A zero handle gives a null error, which is
        // passed on as is.
        CoreError mirError = CoreError.createCoreErrorFromHandle(error);
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            listener.doneLoading(mirError);
        } else if (mirError != null) {
            mirError.dispose();
        }
    }

    /**
     * Called by the native code to notify the listener that the `loadStatus`
     * of the object has changed. Calls the
     * `loadStatusChangedCallbackListener.loadStatusChanged()`.
     */
    @SuppressWarnings("unused")
    protected void onLoadStatusChanged(int newCoreLoadStatus) {
        // If no listener was set, or it has been collected, the status change is dropped.
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(newCoreLoadStatus));
        }
    }

    /**
     * Called by the native code to notify the listener that a request is required to be handled listener side.
     */
    @SuppressWarnings({"unused", "PMD.NullAssignment"})
    protected void onRequestRequired(long request) {
        // Follows the same ownership rule as onDoneLoading: the listener receives the request, and
        // otherwise the request is disposed here.
        CoreRequest mirRequest = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(mirRequest);
        } else if (mirRequest != null) {
            mirRequest.dispose();
        }
    }

    private static native void nativeRetryLoad(long handle);

    /**
     * Retries loading the basemap.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @SuppressWarnings("SameParameterValue")
    private static native long nativeSetDoneLoadingCallback(long handle, long behaviourSubjectHelper);

    @Override
    @SuppressWarnings("SameParameterValue")
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Any previous registration is torn down first, so each callback kind has at most one
        // native registration. Passing null only unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Created on first need and reused by the other two callback setters.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static native long nativeSetLoadStatusChangedCallback(long handle, long behaviourSubjectHelper);

    @Override
    @SuppressWarnings("SameParameterValue")
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static native long nativeSetRequestRequiredCallback(long handle, long behaviourSubjectHelper);

    @Override
    @SuppressWarnings({"SameParameterValue", "unused"})
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Creates a JSON representation of the basemap, which follows
     * the Web Map Specification.
     */
    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged rather than thrown, and super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBasemap.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @SuppressWarnings({"PMD.NullAssignment", "PMD.AvoidSynchronizedStatement"})
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first because their teardown passes mHandle, which must
            // still be valid. The helper and then the native basemap are freed after that.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    @SuppressWarnings("PMD.NullAssignment")
    private void disposeDoneLoadingCallback() {
        // Only a registered callback is torn down. The weak listener reference is cleared together
        // with the handle.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyBasemapDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    @SuppressWarnings("PMD.NullAssignment")
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyBasemapLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    @SuppressWarnings("PMD.NullAssignment")
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyBasemapRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native void nativeDestroyBasemapDoneLoadingCallback(long handle, long listenerHandle);

    private static native void nativeDestroyBasemapLoadStatusChangedCallback(long handle, long listenerHandle);

    private static native void nativeDestroyBasemapRequestRequiredCallback(long handle, long listenerHandle);
}
