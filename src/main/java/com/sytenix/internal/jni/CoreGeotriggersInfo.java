package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native geotriggers-info object held in mHandle and owns it. Dispose, close or
 * finalization release it exactly once, along with any registered callbacks and the weak global
 * reference helper they share.
 */
public class CoreGeotriggersInfo implements Closeable, CoreLoadable {
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Set on the first dispose, so close, dispose and the finalizer release native state only
     * once, even when called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    /**
     * Shared by all three callbacks. The first setter that registers a listener creates it, and
     * only disposeInner releases it; clearing a single callback leaves it in place.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Leaves mHandle at 0. Instances come from createCoreGeotriggersInfoFromHandle, which stores
     * the handle after construction.
     */
    protected CoreGeotriggersInfo() {

    }

    /**
     * Takes ownership of handle. A zero handle yields null rather than a wrapper around nothing.
     */
    public static CoreGeotriggersInfo createCoreGeotriggersInfoFromHandle(long handle) {
        CoreGeotriggersInfo wrapper = null;
        if(handle != 0) {
            wrapper = new CoreGeotriggersInfo();
            // if object already has a handle, destroy the reference to the native object it points to.
            if (wrapper.mHandle != 0) nativeDestroy(wrapper.mHandle);
            // The constructor used here never sets a handle, so the check above does not fire and
            // the given handle is stored as is.
            wrapper.mHandle = handle;
        }
        return wrapper;
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreVector getGeotriggers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGeotriggers(getHandle()));
    }

    /**
     * Returns the load error.
     * */
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /** The loadStatus of the object. */
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /** Cancels the load operation. */
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /** Loads the object. */
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Callback executed when loading is done.
     *
     * @param arg0 A handle to the CoreError returned from the native library.
     */
    protected void onDoneLoading(long arg0) {
        // Called from native code. The error wrapper goes to the listener, which then owns it. If
        // no listener is set, or it has been collected, the error is disposed here so its native
        // handle is not left behind.
        CoreError arg0Object = CoreError.createCoreErrorFromHandle(arg0);
        CoreDoneLoadingCallbackListener callbackListener = null;
        // The listener is held only weakly, so a caller that keeps no strong reference to it
        // silently stops receiving this callback.
        if (mDoneLoadingCallbackListener != null) callbackListener = mDoneLoadingCallbackListener.get();
        if(callbackListener != null)
            callbackListener.doneLoading(arg0Object);
        else if (arg0Object != null)
            arg0Object.dispose();
    }

    /**
     * Callback executed when the load status changes.
     *
     * @param arg0 A value of CoreLoadStatus returned from the native library.
     */
    protected void onLoadStatusChanged(int arg0) {
        CoreLoadStatusChangedCallbackListener callbackListener = null;
        if (mLoadStatusChangedCallbackListener != null) callbackListener = mLoadStatusChangedCallbackListener.get();
        if(callbackListener != null) {
            // The int is converted only when someone is listening, so an unheard status change
            // costs no lookup.
            CoreLoadStatus arg0Object = CoreLoadStatus.fromValue(arg0);
            callbackListener.loadStatusChanged(arg0Object);
        }
    }

    /**
     * Callback executed when a request is required.
     *
     * @param arg0 A handle to the CoreRequest returned from the native library.
     */
    protected void onRequestRequired(long arg0) {
        // Same ownership rule as onDoneLoading: the listener receives the request, otherwise it is
        // disposed here.
        CoreRequest arg0Object = CoreRequest.createFromHandle(arg0);
        CoreRequestRequiredCallbackListener callbackListener = null;
        if (mRequestRequiredCallbackListener != null) callbackListener = mRequestRequiredCallbackListener.get();
        if(callbackListener != null)
            callbackListener.requestRequired(arg0Object);
        else if (arg0Object != null)
            arg0Object.dispose();
    }

    /**
     * Retries loading.
     * */
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    /**
     * Replaces any earlier done-loading listener. Passing null only clears the current
     * registration. Passing the same listener again re-registers it under a new native callback
     * handle.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
        /*
         * If there is a current callback registered, destroy it so we can register a new one.
         * */
        disposeDoneLoadingCallback();

        if (callbackListener != null) {
            // Set mDoneLoadingCallbackListener such that it can be used when running the callback.
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);

            // If there is no weak global reference helper, create one.
            if (mWeakGlobalReferenceHelper == 0) {
                // The native callback reaches this wrapper through the helper, so the helper must
                // exist before the native setter is called.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Set the native callback
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    /**
     * Same contract as setDoneLoadingCallback, for load status changes.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
        /*
         * If there is a current callback registered, destroy it so we can register a new one.
         * */
        disposeLoadStatusChangedCallback();

        if (callbackListener != null) {
            // Set mLoadStatusChangedCallbackListener such that it can be used when running the callback.
            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);

            // If there is no weak global reference helper, create one.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Set the native callback
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Same contract as setDoneLoadingCallback, for request-required notifications.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
        /*
         * If there is a current callback registered, destroy it so we can register a new one.
         * */
        disposeRequestRequiredCallback();

        if (callbackListener != null) {
            // Set mRequestRequiredCallbackListener such that it can be used when running the callback.
            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);

            // If there is no weak global reference helper, create one.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Set the native callback
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Cancels the load operation.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static void nativeCancelLoad(long handle);

    /**
     * Destroys the given object's handle.
     *
     * @param handle The handle of the instance to destroy.
     */
    protected native static void nativeDestroy(long handle);

    /**
     * Destroy the callback handle on the native APIs.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param callbackHandle The handle of the callback on the native API to be destroyed.
     */
    private native static void nativeDestroyGeotriggersInfoDoneLoadingCallback(long arcGISRuntimeInstanceHandle, long callbackHandle);

    /**
     * Destroy the callback handle on the native APIs.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param callbackHandle The handle of the callback on the native API to be destroyed.
     */
    private native static void nativeDestroyGeotriggersInfoLoadStatusChangedCallback(long arcGISRuntimeInstanceHandle, long callbackHandle);

    /**
     * Destroy the callback handle on the native APIs.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param callbackHandle The handle of the callback on the native API to be destroyed.
     */
    private native static void nativeDestroyGeotriggersInfoRequestRequiredCallback(long arcGISRuntimeInstanceHandle, long callbackHandle);

    /**
     * Returns the geotriggers.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetGeotriggers(long handle);

    /**
     * Returns the load error.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static long nativeGetLoadError(long handle);

    /**
     * The loadStatus of the object.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static int nativeGetLoadStatus(long handle);

    /**
     * Loads the object.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static void nativeLoad(long handle);

    /**
     * Retries loading.
     *
     * @param handle The handle of the instance on which to make the call off.
     */
    private native static void nativeRetryLoad(long handle);

    /**
     * Set the callback on the native APIs and return the handle.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param weakGlobalReferenceHelperHandle The handle of the weak reference helper on the native API
     * @return The handle of the callback on the native APIs.
     */
    private native static long nativeSetDoneLoadingCallback(long arcGISRuntimeInstanceHandle, long weakGlobalReferenceHelperHandle);

    /**
     * Set the callback on the native APIs and return the handle.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param weakGlobalReferenceHelperHandle The handle of the weak reference helper on the native API
     * @return The handle of the callback on the native APIs.
     */
    private native static long nativeSetLoadStatusChangedCallback(long arcGISRuntimeInstanceHandle, long weakGlobalReferenceHelperHandle);

    /**
     * Set the callback on the native APIs and return the handle.
     *
     * @param arcGISRuntimeInstanceHandle The handle of the instance on which to make the call off.
     * @param weakGlobalReferenceHelperHandle The handle of the weak reference helper on the native API
     * @return The handle of the callback on the native APIs.
     */
    private native static long nativeSetRequestRequiredCallback(long arcGISRuntimeInstanceHandle, long weakGlobalReferenceHelperHandle);

    @Override
    protected void finalize() throws Throwable {
        // An exception from disposal is printed rather than rethrown so that super.finalize still
        // runs. Errors are not caught.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggersInfo.\n" +
                    e.getMessage());
            e.printStackTrace();
        }
        finally {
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

    private void disposeInner() {
        // Order matters. Callbacks are destroyed first because their native destroy calls still
        // take mHandle, then the helper they referenced, then the native object itself.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) nativeDestroy(getHandle());
            // Zeroed so later getHandle calls return 0 and any native call made afterwards
            // receives 0, not a released handle.
            mHandle = 0;
        }
    }

    /**
     * Each step is a no-op for a callback that was never set or was already cleared.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Guarded by the callback handle, so calling this twice is harmless. The listener
        // reference is dropped only together with the native callback.
        if (mDoneLoadingCallbackHandle != 0) {
            // Destroy the native callback
            nativeDestroyGeotriggersInfoDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            // Destroy the native callback
            nativeDestroyGeotriggersInfoLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            // Destroy the native callback
            nativeDestroyGeotriggersInfoRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
}
