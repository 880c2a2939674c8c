/*
 * Wraps a native closest-facility task object, held as a long handle, and forwards every property
 * read and operation to static native methods that take that handle. A task is built from a
 * service URL, a transportation network dataset, or a geodatabase path with a network name, or it
 * adopts an existing handle. Loading, retrying and cancelling are native calls, and progress comes
 * back through three optional callbacks. Each callback keeps its Java listener only weakly, all
 * three share one weak global reference helper, and each native registration handle is stored so
 * it can be removed later. Disposal runs once and tears down the callbacks, then the helper, then
 * the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable {
    
    static {
        // Runs the environment setup when the class is first initialized, so it happens before any
        // native method of this class can be reached.
        ArcGISEnvironment.initialize();
    }

    /**
     * Lets disposeInner run its teardown at most once, even when close, dispose and the finalizer
     * all reach it, possibly on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreClosestFacilityTask() {
    }

    /**
     * Adopts an existing native handle. Zero yields null; any other value becomes owned by the new
     * wrapper, which destroys it when disposed or finalized.
     */
    public static CoreClosestFacilityTask createCoreClosestFacilityTaskFromHandle(long handle) {
        if (handle != 0) {
            CoreClosestFacilityTask obj = new CoreClosestFacilityTask();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    public CoreClosestFacilityTask(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    /**
     * A null dataset is passed to native code as handle 0.
     */
    public CoreClosestFacilityTask(CoreTransportationNetworkDataset transportationNetworkDataset) {
        mHandle = nativeCreateWithDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0);
    }

    public CoreClosestFacilityTask(String geodatabasePath, String networkName) {
        mHandle = nativeCreateWithGeodatabase(geodatabasePath, networkName);
    }

    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Address of the native task; it is reset to 0 by disposeInner, so any call made after dispose
     * passes 0 to native code.
     */
    protected long mHandle;

    /**
     * One helper serves all three callback registrations; 0 means none has been created yet, and
     * disposeInner destroys it.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Native code returns the key as UTF-8 bytes, decoded here; a null array from native code is
     * returned as null.
     */
    public String getAPIKey() {
        String result;
        byte[] resultBytes = nativeGetAPIKey(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    /**
     * Decoded from UTF-8 in the same way as getAPIKey, with null from native code kept as null.
     */
    public String getURL() {
        String result;
        byte[] resultBytes = nativeGetURL(getHandle());
        if (resultBytes != null) {
            result = new String(resultBytes, StandardCharsets.UTF_8);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Each call returns a new wrapper around the handle native code returns, or null when that
     * handle is 0; the same rule holds for getLoadError and getTransportationNetworkDataset.
     */
    public CoreClosestFacilityTaskInfo getClosestFacilityTaskInfo() {
        return CoreClosestFacilityTaskInfo.createCoreClosestFacilityTaskInfoFromHandle(nativeGetClosestFacilityTaskInfo(getHandle()));
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Starts native work and returns a task wrapper for the pending operation, or null if native
     * code returns handle 0.
     */
    public CoreTask createDefaultParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Receives the native error handle when loading finishes and wraps it first, so the Java side
     * owns it. A live listener is handed the error; otherwise the error is disposed here so its
     * native object is released. A listener already reclaimed by the garbage collector counts as
     * absent.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = null;
        CoreDoneLoadingCallbackListener callbackListener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (callbackListener != null) {
            listener = callbackListener;
        }
        if (listener != null) {
            listener.doneLoading(error);
        } else if (error != null) {
            error.dispose();
        }
    }

    /**
     * The raw int status is mapped through CoreLoadStatus.fromValue before delivery; with no live
     * listener the call does nothing, since there is nothing to release.
     */
    protected void onLoadStatusChanged(int loadStatusValue) {
        CoreLoadStatusChangedCallbackListener listener = null;
        CoreLoadStatusChangedCallbackListener callbackListener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (callbackListener != null) {
            listener = callbackListener;
        }
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusValue));
        }
    }

    /**
     * Follows the same ownership rule as onDoneLoading: the wrapped request goes to a live
     * listener, or is disposed when no listener is set or it has been collected.
     */
    protected void onRequestRequired(long clientRequestHandle) {
        CoreRequest clientRequest = CoreRequest.createFromHandle(clientRequestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        CoreRequestRequiredCallbackListener callbackListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (callbackListener != null) {
            listener = callbackListener;
        }
        if (listener != null) {
            listener.requestRequired(clientRequest);
        } else if (clientRequest != null) {
            clientRequest.dispose();
        }
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Removes any earlier registration first, so passing null only clears the callback. The
     * listener is held weakly, so the caller must keep its own strong reference or callbacks stop
     * reaching it. The returned native registration handle is kept for disposeDoneLoadingCallback.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The helper is created lazily on first use and then reused by the other two setters.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(
                getHandle(),
                mWeakGlobalReferenceHelper
            );
        }
    }

    /**
     * Uses the same steps as setDoneLoadingCallback: clear the old registration, store the
     * listener weakly, ensure the shared helper, then register natively.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(
                getHandle(),
                mWeakGlobalReferenceHelper
            );
        }
    }

    /**
     * Uses the same steps as setDoneLoadingCallback, and the registration handle is kept for
     * disposeRequestRequiredCallback.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(
                getHandle(),
                mWeakGlobalReferenceHelper
            );
        }
    }

    /**
     * A null provider is passed to native code as handle 0.
     */
    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
    }

    /**
     * Null parameters are sent as handle 0; the returned task wraps the native solve operation, or
     * is null when native code returns 0.
     */
    public CoreTask solveClosestFacilityAsync(CoreClosestFacilityParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeSolveClosestFacilityAsync(getHandle(),  parameters != null ? parameters.getHandle() : 0));
    }

    private static native long nativeCreateWithDataset(long transportationNetworkDataset);

    private static native long nativeCreateWithGeodatabase(String geodatabasePath, String networkName);

    private static native long nativeCreateWithURL(String url);

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native void nativeSetAPIKey(long handle, String apiKey);

    private static native byte[] nativeGetURL(long handle);

    private static native long nativeGetClosestFacilityTaskInfo(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetTransportationNetworkDataset(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateDefaultParametersAsync(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

    private static native void nativeDestroyClosestFacilityTaskDoneLoadingCallback(long handle, long listener);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

    private static native void nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(long handle, long listener);

    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

    private static native void nativeDestroyClosestFacilityTaskRequestRequiredCallback(long handle, long listener);

    private static native void nativeSetResourceProvider(long handle, long resourceProvider);

    private static native long nativeSolveClosestFacilityAsync(long handle, long parameters);

    /**
     * Acts as a fallback for wrappers that were never closed. A teardown exception is printed to
     * standard error instead of escaping, and super.finalize runs in every case.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreClosestFacilityTask.class.getSimpleName() + ".\n" + e.getMessage());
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

    /**
     * The order matters. Callback registrations are removed while mHandle is still valid, because
     * each removal passes it to native code; next the shared helper is destroyed; last, the native
     * object itself. Zeroing mHandle makes later getHandle calls return 0.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if(mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    /**
     * A weak reference keeps registration from holding the listener alive; each paired long is the
     * native registration handle, 0 while nothing is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    private long mDoneLoadingCallbackHandle;

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private long mLoadStatusChangedCallbackHandle;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    private long mRequestRequiredCallbackHandle;

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing when no callback is registered; otherwise it unregisters natively and clears
     * both handle and listener, so a later set or dispose does not repeat the removal.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskDoneLoadingCallback(getHandle(), mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskLoadStatusChangedCallback(getHandle(), mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyClosestFacilityTaskRequestRequiredCallback(getHandle(), mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
}
