/*
 * Wraps a native geoprocessing task object held as a long handle and exposes its URL, task info,
 * job creation, default-parameter creation and load lifecycle through static native calls that
 * each take that handle. An instance is built either from a URL or by adopting a handle in the
 * factory. Three optional callbacks (done loading, load status changed, request required) are
 * registered with native code through one shared weak global reference helper. Native code then
 * calls the on... methods, which forward to listeners held only weakly. Teardown runs at most once
 * through dispose, close or the finalizer, releasing callbacks first, then the helper, then the
 * native object.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingTask implements java.io.Closeable, com.sytenix.internal.jni.CoreLoadable {
    static {
        // Runs environment initialization when the class is first initialized, which happens
        // before any of its static native methods can be invoked.
        com.sytenix.ArcGISEnvironment.initialize();
    }
    /**
     * Native object handle passed to every native call; zero means no object, and disposeInner
     * sets it back to zero.
     */
    protected long mHandle;

    /**
     * Created lazily by the first setter that receives a non-null listener, shared by all three
     * callbacks, and destroyed in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Makes disposeInner run its body only once, even when dispose, close and the finalizer all
     * reach it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    /**
     * Registration handles returned by the native set calls; zero means nothing is registered, and
     * a non-zero value is what the matching dispose method unregisters.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    /**
     * Listeners are held weakly, so a listener that is garbage collected is silently skipped when
     * native code calls back.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    
    /**
     * Leaves mHandle at zero; the handle factory uses it and then fills in the handle.
     */
    protected CoreGeoprocessingTask() { }

    public CoreGeoprocessingTask(String url) {
        mHandle = nativeCreateWithURL(url);
    }
    
    /**
     * Takes ownership of a non-zero handle, so disposing the result destroys that native object; a
     * zero handle yields null.
     */
    public static CoreGeoprocessingTask createCoreGeoprocessingTaskFromHandle(
            long handle) {
        if (handle != 0) {
            CoreGeoprocessingTask result = new CoreGeoprocessingTask();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }
    
    /**
     * Native code returns UTF-8 bytes, which are decoded here; a null array maps to a null String.
     */
    public String getURL() {
        byte[] result = nativeGetURL(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }
    /**
     * Wraps the returned task info handle as a new owned object, or yields null when the handle is
     * zero.
     */
    public com.sytenix.internal.jni.CoreGeoprocessingTaskInfo getGeoprocessingTaskInfo() {
        return
            com.sytenix.internal.jni.CoreGeoprocessingTaskInfo.createCoreGeoprocessingTaskInfoFromHandle(
                nativeGetGeoprocessingTaskInfo(getHandle()));
    }

    /**
     * A null parameters object is sent to native code as a zero handle.
     */
    public com.sytenix.internal.jni.CoreGeoprocessingJob createJob(com.sytenix.internal.jni.CoreGeoprocessingParameters parameters) {
        return
            com.sytenix.internal.jni.CoreGeoprocessingJob.createCoreGeoprocessingJobFromHandle(
                nativeCreateJob(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    /**
     * Returns a CoreTask built from the handle of the native asynchronous operation.
     */
    public com.sytenix.internal.jni.CoreTask createDefaultParametersAsync() {
        return
            com.sytenix.internal.jni.CoreTask.createCoreTaskFromHandle(
                nativeCreateDefaultParametersAsync(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreError getLoadError() {
        return
            com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(
                nativeGetLoadError(getHandle()));
    }

    @Override
    public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
        return
            com.sytenix.internal.jni.CoreLoadStatus.fromValue(
                nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }
    
    @Override
    public void setDoneLoadingCallback(
            com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener) {
        // Unregisters any earlier callback first, so a second call replaces the registration, and
        // passing null only clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener =
                new WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener>(
                        listener);
            // The helper is created once and reused by the other two callback setters.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Keeps the registration handle so disposeDoneLoadingCallback can later unregister it
            // with mHandle.
            mDoneLoadingCallbackHandle =
                nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferneceHelperHandle);
    private static native void nativeDestroyGeoprocessingTaskDoneLoadingCallback(long handle, long callbackHandle);
    
    @Override
    public void setLoadStatusChangedCallback(
            com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener) {
        // Same replace-or-clear pattern as setDoneLoadingCallback, with its own registration
        // handle.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener =
                new WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener>(
                        listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle =
                nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferneceHelperHandle);
    private static native void nativeDestroyGeoprocessingTaskLoadStatusChangedCallback(long handle, long callbackHandle);
    @Override
    public void setRequestRequiredCallback(
            com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener) {
        // Same replace-or-clear pattern, with its own registration handle and weak listener.
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener =
                new WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener>(
                        listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper =
                    JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle =
                nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferneceHelperHandle);
    private static native void nativeDestroyGeoprocessingTaskRequestRequiredCallback(long handle, long callbackHandle);
    
    // Invoked from native code; the error is disposed here if no listener takes it.
    protected void onDoneLoading(long coreErrorHandle) {
        com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener = null;
        // The wrapper is built before the listener check so that the error is still disposed when
        // no listener exists or the listener has been collected.
        com.sytenix.internal.jni.CoreError error =
            com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(
                coreErrorHandle);
        if (mDoneLoadingCallbackListener != null) {
            listener = this.mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            // The listener receives the error and becomes responsible for it.
            listener.doneLoading(error);
        } else if (error != null) {
            error.dispose();
        }
        
    }
    
    /**
     * The status arrives as an int and is converted with CoreLoadStatus.fromValue only when a live
     * listener exists; there is nothing to dispose otherwise.
     */
    protected void onLoadStatusChanged(int coreLoadStatus_value) {
        com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = this.mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.loadStatusChanged(
                com.sytenix.internal.jni.CoreLoadStatus.fromValue(
                    coreLoadStatus_value));
        }
        
    }
    
    // Invoked from native code; the request is disposed here if no listener takes it.
    protected void onRequestRequired(long coreRequestHandle) {
        com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = null;
        // Built first for the same reason as in onDoneLoading: an unclaimed request is disposed
        // below.
        com.sytenix.internal.jni.CoreRequest request =
            com.sytenix.internal.jni.CoreRequest.createFromHandle(
                coreRequestHandle);
        if (mRequestRequiredCallbackListener != null) {
            listener = this.mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(request);
        } else if (request != null) {
            request.dispose();
        }
        
    }
    
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (java.lang.Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native long nativeCreateWithURL(String url);

    protected static native void nativeDestroy(long objectId);

    private static native byte[] nativeGetURL(long handle);

    private static native long nativeGetGeoprocessingTaskInfo(long handle);

    private static native long nativeCreateJob(long handle, long parametersHandle);

    private static native long nativeCreateDefaultParametersAsync(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    @Override
    public void close() {
        dispose();
    }
    
    /**
     * Repeated calls are harmless, because disposeInner checks mDisposed.
     */
    public void dispose() {
        disposeInner();     
    }
    
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first because their native destroy calls still need a
            // valid mHandle. The helper is released next, and the native object last.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later accessor calls pass zero instead of a destroyed
            // handle.
            mHandle = 0;
        }
    }
    
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
    
    /**
     * Does nothing when no callback is registered. Otherwise it also drops the weak listener, so a
     * late callback finds no listener.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeoprocessingTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeoprocessingTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeoprocessingTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

}
