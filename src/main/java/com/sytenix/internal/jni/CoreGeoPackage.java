/*
 * Wraps a native GeoPackage created from a file path, which loads through the native side and
 * exposes its feature tables and rasters as arrays. load, cancelLoad and retryLoad call native
 * methods directly. Results come back through onDoneLoading, onLoadStatusChanged and
 * onRequestRequired, which pass them to listeners registered with the matching set...Callback
 * methods. Listeners are held only through weak references. All three callbacks share one weak
 * global reference helper, which is handed to the native side at registration. dispose and the
 * finalizer remove the callbacks first, then free the helper, then free the native object, and
 * this happens only once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

public class CoreGeoPackage implements com.sytenix.internal.jni.CoreInstanceId, com.sytenix.internal.jni.CoreLoadable {
    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native package; 0 before the factory assigns a handle and after disposal.
     */
    protected long mHandle;

    protected CoreGeoPackage() {
    }

    public CoreGeoPackage(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    /**
     * A 0 handle gives null. Otherwise the wrapper takes over the handle; the destroy branch
     * cannot fire because the protected constructor leaves mHandle at 0.
     */
    public static com.sytenix.internal.jni.CoreGeoPackage createCoreGeoPackageFromHandle(long handle) {
        if (handle != 0) {
            com.sytenix.internal.jni.CoreGeoPackage instance = new com.sytenix.internal.jni.CoreGeoPackage();
            if (instance.mHandle != 0) {
                com.sytenix.internal.jni.CoreGeoPackage.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    //region properties
    public long getHandle() {
        return mHandle;
    }

    public com.sytenix.internal.jni.CoreArray getGeoPackageFeatureTables() {
        return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetGeoPackageFeatureTables(getHandle()));
    }

    public com.sytenix.internal.jni.CoreArray getGeoPackageRasters() {
        return com.sytenix.internal.jni.CoreArray.createFromHandle(nativeGetGeoPackageRasters(getHandle()));
    }

    /**
     * Cached instance id; volatile, so a value written by one thread is visible to the others.
     */
    private volatile Long mInstanceId;
    @Override
    public Long getInstanceId() {
        // Only the first call asks the native side; after that the cached Long is returned, even
        // after disposal has set mHandle to 0.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    @Override
    public com.sytenix.internal.jni.CoreError getLoadError() {
        return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
        return com.sytenix.internal.jni.CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * The path comes back as UTF-8 bytes; null bytes become a null string.
     */
    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }
    //endregion

    //region methods
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Only calls native close on the package. mHandle and any registered callbacks are kept, and
     * only dispose releases them.
     */
    public void close() {
        nativeClose(getHandle());
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * error is a native handle. If no live listener exists, the wrapper built from it is disposed
     * here so its native object is released; otherwise it is passed to the listener without being
     * disposed.
     */
    protected void onDoneLoading(long error) {
        com.sytenix.internal.jni.CoreError runnableError = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(error);
        // Since only a weak reference is kept, get() returns null once the listener has been
        // garbage collected; that case is handled the same as having no listener.
        com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener == null) {
            if (runnableError != null) {
                runnableError.dispose();
            }
            return;
        }
        listener.doneLoading(runnableError);
    }
    /**
     * The int code is turned into a CoreLoadStatus before the listener sees it; without a live
     * listener the code is dropped.
     */
    protected void onLoadStatusChanged(int loadStatus) {
        com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener == null) {
            return;
        }
        listener.loadStatusChanged(com.sytenix.internal.jni.CoreLoadStatus.fromValue(loadStatus));
    }
    /**
     * Follows the same rule as onDoneLoading: a request wrapper that no listener receives is
     * disposed here.
     */
    protected void onRequestRequired(long request) {
        com.sytenix.internal.jni.CoreRequest runnableRequest = com.sytenix.internal.jni.CoreRequest.createFromHandle(request);
        com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener == null) {
            if (runnableRequest != null) {
                runnableRequest.dispose();
            }
            return;
        }
        listener.requestRequired(runnableRequest);
    }
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }
    //endregion

    //region Callbacks
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoPackage.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // The order matters. Each callback is unregistered through a native call that takes
        // mHandle, so that happens while the handle is still valid; only then are the shared
        // helper and the native object freed.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            // The helper exists only if a callback was registered at some point.
            if(mWeakGlobalReferenceHelper != 0) {
                com.sytenix.internal.jni.JniHelper .destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Lets disposeInner run its teardown for one caller only, even if dispose and the finalizer
     * both run.
     */
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Held weakly, so registering a listener does not keep it alive; the caller needs its own
     * strong reference or doneLoading stops being delivered.
     */
    private WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Token returned by native registration and needed to unregister; 0 means nothing is
     * registered.
     */
    private long mDoneLoadingCallbackHandle;

    @Override
    public void setDoneLoadingCallback(com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener) {
        // Any earlier registration is removed first, so at most one done-loading listener is
        // active; passing null only clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Created on the first registration of any kind and then reused by all three callback
            // kinds.
            if(mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private void disposeDoneLoadingCallback() {
        // The token check makes this a no-op when nothing is registered; the listener reference is
        // cleared together with the token.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeoPackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;

    @Override
    public void setLoadStatusChangedCallback(com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener) {
        // Same replace-then-register steps as setDoneLoadingCallback, with its own token and weak
        // listener.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if(mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeoPackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private java.lang.ref.WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    @Override
    public void setRequestRequiredCallback(com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener) {
        // Same replace-then-register steps again, sharing the weak global reference helper with
        // the other two callbacks.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if(mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeoPackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    /**
     * Address of the shared weak global reference helper; 0 until the first callback is set and
     * again after disposal.
     */
    protected long mWeakGlobalReferenceHelper;
    //endregion

    //region natives
    private static native long nativeGetGeoPackageFeatureTables(long handle);
    private static native long nativeGetGeoPackageRasters(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, long weakHandle);
    private static native void nativeDestroyGeoPackageDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeGetInstanceId(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native byte[] nativeGetPath(long handle);
    private static native long nativeCreateWithPath(String path);
    private static native void nativeCancelLoad(long handle);
    private static native void nativeClose(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakHandle);
    private static native void nativeDestroyGeoPackageLoadStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long weakHandle);
    private static native void nativeDestroyGeoPackageRequestRequiredCallback(long handle, long callbackHandle);
    //endregion
}
