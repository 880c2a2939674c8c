/*
 * Wraps a native tile cache opened from a path, and passes property reads, tile lookups and load
 * control to static native methods through one handle. load, retryLoad and cancelLoad drive native
 * loading, and results come back through onDoneLoading, onLoadStatusChanged and onRequestRequired.
 * Those methods look up listeners held only by weak references. All three callback registrations
 * share one weak global reference helper, created on the first registration. Disposal, whether
 * from close, dispose or the finalizer, runs once and removes the callbacks, then the helper, then
 * the native handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A cache for storing map or scene tiles and metadata.
 */
public class CoreTileCache implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Runs before any native method of this class can be called, so the environment is set up
        // even when the first use is the handle factory.
        ArcGISEnvironment.initialize();
    }

    /**
     * Set once by disposeInner, so close, dispose and the finalizer free the native objects only
     * one time between them, even across threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    /**
     * Stays zero until the first callback is registered. After that, one helper serves all three
     * callback kinds and is destroyed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * volatile so that a value cached by one thread is seen by others; null means the id has not
     * been fetched yet.
     */
    private volatile Long mInstanceId;

    /**
     * Each callback kind pairs a native registration handle (zero when none) with a weak reference
     * to its listener, so registering a listener does not keep it alive.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected CoreTileCache() {}

    /**
     * Takes over the given native handle, and zero yields null. The protected constructor creates
     * no native object, so the handle is adopted directly.
     */
    public static CoreTileCache createCoreTileCacheFromHandle(long handle) {
        if (handle != 0) {
            CoreTileCache obj = new CoreTileCache();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreTileCache(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns whether to apply antialiasing when rendering tiles from the cache.
     */
    public boolean getAntialiasing() {
        return nativeGetAntialiasing(getHandle());
    }

    /**
     * Returns a value representing the format of the local tile cache.
     */
    public CoreCacheStorageFormat getCacheStorageFormat() {
        return CoreCacheStorageFormat.fromValue(nativeGetCacheStorageFormat(getHandle()));
    }

    /**
     * Returns the maximum extent at which data is available within the cache.
     */
    public CoreEnvelope getFullExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    /**
     * Returns the native instance id, fetched once and then cached.
     */
    @Override
    public Long getInstanceId() {
        // The first call fetches the id from native code and later calls return the stored Long.
        // Two threads racing here may both fetch it.
        if(mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId;
    }

    /**
     * Returns the detailed error info that arises from opening the TileCache.
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Returns a value specifying the status of the Tile Cache.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Returns the path to the local tile cache file.
     */
    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        if(bytes != null){
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The thumbnail corresponding to a local tile cache file.
     */
    public CoreImage getThumbnail() {
        return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
    }

    /**
     * Describes the properties of the tiles in the cache.
     */
    public CoreTileInfo getTileInfo() {
        return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Returns a TileCache that is a copy of this object, it has the same value as this object, but it is not the same instance.
     */
    @Override
    public CoreTileCache clone() {
        // The native copy is wrapped through the handle factory, so a zero handle from native code
        // yields null.
        return CoreTileCache.createCoreTileCacheFromHandle(nativeClone(getHandle()));
    }

    public boolean equals(CoreTileCache other) {
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Returns a hash of this object's state.
     */
    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreByteArray getTileData(CoreTileKey key) {
        // A null key is sent to native code as handle zero.
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetTileData(getHandle(), key != null ? key.getHandle() : 0));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Called when loading is completed.
     * The error is null when loading completed successfully or
     * non-null if loading failed.
     */
    protected void onDoneLoading(long errorHandle) {
        // The error is wrapped before the listener is looked up. If no listener is alive to take
        // ownership of a non-null error, the wrapper is disposed here instead.
        final CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        // A listener that has been garbage collected reads as null here, and the event then goes
        // to no one.
        CoreDoneLoadingCallbackListener callback = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (callback != null) {
            callback.doneLoading(error);
        } else if(error != null) {
            error.dispose();
        }
    }

    /**
     * Called when a load status change occurs.
     */
    protected void onLoadStatusChanged(int loadStatusValue) {
        CoreLoadStatusChangedCallbackListener callback = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (callback != null) {
            // The int status is mapped through CoreLoadStatus.fromValue only when a live listener
            // exists.
            callback.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusValue));
        }
    }

    /**
     * Called when a request is required from the app.
     */
    protected void onRequestRequired(long requestHandle) {
        // Same ownership rule as onDoneLoading: a live listener receives the request, and
        // otherwise the wrapper is disposed here.
        final CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener callback = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (callback != null) {
            callback.requestRequired(request);
        } else if(request != null) {
            request.dispose();
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Set the callback listener (of type CoreDoneLoadingCallbackListener) for this object
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
        // Any earlier registration is removed first, so at most one native done-loading callback
        // exists, and passing null simply unregisters.
        disposeDoneLoadingCallback();
        if(callbackListener != null) {
            this.mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);

            // The helper is created lazily and then reused, so the three callback setters can be
            // called in any order.
            if(this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The registration handle is kept so that disposeDoneLoadingCallback can remove
            // exactly this registration later.
            this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set the callback listener (of type CoreLoadStatusChangedCallbackListener) for this object
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
        // Same pattern as setDoneLoadingCallback, with its own registration handle and listener.
        disposeLoadStatusChangedCallback();
        if(callbackListener != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);

            if(this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set the callback listener (of type CoreRequestRequiredCallbackListener) for this object
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
        // Same pattern as setDoneLoadingCallback, with its own registration handle and listener.
        disposeRequestRequiredCallback();
        if(callbackListener != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);

            if(this.mWeakGlobalReferenceHelper == 0) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are caught and printed so none escape the finalizer, and super.finalize runs
        // either way.
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTileCache.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        //Closeable close() method
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Inner dispose that is guaranteed to not be overridden
     *
     */
    private void disposeInner() {
        // compareAndSet lets exactly one caller through; any later call returns without touching
        // native state.
        if(mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because each removal passes mHandle, which is zeroed at
            // the end of this block.
            disposeCallbacks();

            if(mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                //Call JNI dispose
                nativeDestroy(getHandle());
            }
            // Zeroing the handle means later getters pass zero rather than a freed handle.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // The registration handle guards the removal, so calling this when nothing is registered,
        // as disposeCallbacks and the setters may, does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyTileCacheDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyTileCacheLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyTileCacheRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Native methods are static and receive the handle explicitly. Enum properties come back as
     * ints, and objects as handles that the Java methods above wrap.
     */
    private static native void nativeCancelLoad(long mHandle);

    private static native long nativeClone(long mHandle);

    private static native long nativeCreateWithPath(String path);

    protected static native void nativeDestroy(long handle);

    private static native void nativeDestroyTileCacheDoneLoadingCallback(long mHandle, long handle);

    private static native void nativeDestroyTileCacheLoadStatusChangedCallback(long mHandle, long handle);

    private static native void nativeDestroyTileCacheRequestRequiredCallback(long mHandle, long handle);

    private static native boolean nativeEquals(long mHandle, long other);

    private static native boolean nativeGetAntialiasing(long mHandle);

    private static native int nativeGetCacheStorageFormat(long mHandle);

    private static native long nativeGetFullExtent(long mHandle);

    private static native long nativeGetHash(long mHandle);

    private static native long nativeGetInstanceId(long mHandle);

    private static native long nativeGetLoadError(long mHandle);

    private static native int nativeGetLoadStatus(long mHandle);

    private static native byte[] nativeGetPath(long mHandle);

    private static native long nativeGetThumbnail(long mHandle);

    private static native long nativeGetTileData(long mHandle, long key);

    private static native long nativeGetTileInfo(long mHandle);

    private static native void nativeLoad(long mHandle);

    private static native void nativeRetryLoad(long mHandle);

    /**
     * Each of these returns a registration handle that the matching destroy method needs later.
     */
    private static native long nativeSetDoneLoadingCallback(long mHandle, long callback);

    private static native long nativeSetLoadStatusChangedCallback(long mHandle, long callback);

    private static native long nativeSetRequestRequiredCallback(long mHandle, long callback);
}
