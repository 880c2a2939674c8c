/*
 * Wraps a native offline map sync task behind a Java object that owns one native handle and
 * forwards each getter, load call, update check and sync request to a static native method taking
 * that handle. The native side calls back into onDoneLoading, onLoadStatusChanged and
 * onRequestRequired through a single weak global reference helper, and those methods pass results
 * on to weakly held listeners. Each setter replaces any earlier callback of its kind, and disposal
 * tears down callbacks, then the helper, then the native object, exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncTask implements Closeable, CoreLoadable {

    static {
        // Runs once when the class is initialized, so the environment is set up before any
        // constructor or native method of this class executes.
        ArcGISEnvironment.initialize();
    }

    /**
     * Guards disposeInner so that close, dispose and the finalizer together release native
     * resources only once, even when called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Zero until the first callback is registered; one helper is then shared by all three callback
     * kinds and freed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Zero means no native object; disposeInner resets it to zero after destroying it.
     */
    protected long mHandle;

    /**
     * Each callback handle is nonzero only while a native callback of that kind is registered, and
     * its paired listener is held weakly so this object does not keep the receiver alive.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected CoreOfflineMapSyncTask() {
    }

    public CoreOfflineMapSyncTask(CoreMap map) {
        // A null map is passed to native code as handle 0.
        mHandle = nativeCreateWithMap(map != null ? map.getHandle() : 0);
    }

    /**
     * Adopts an existing native handle without creating a new one; a zero handle yields null
     * instead of an object.
     */
    public static CoreOfflineMapSyncTask createCoreOfflineMapSyncTaskFromHandle(long handle) {
        if (handle != 0) {
            CoreOfflineMapSyncTask result = new CoreOfflineMapSyncTask();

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

    @Override
    public CoreError getLoadError() {
        // Each getter wraps the returned native handle in a new Java wrapper through the matching
        // factory.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreMap getMap() {
        return CoreMap.createCoreMapFromHandle(nativeGetMap(getHandle()));
    }

    public CoreArrayObservable getPortalItems() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetPortalItems(getHandle()));
    }

    public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
        return CoreOfflineMapUpdateCapabilities.createCoreOfflineMapUpdateCapabilitiesFromHandle(nativeGetUpdateCapabilities(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreTask checkForUpdatesAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCheckForUpdatesAsync(getHandle()));
    }

    public CoreTask createDefaultOfflineMapSyncParametersAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultOfflineMapSyncParametersAsync(getHandle()));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    protected void onDoneLoading(long error) {
        // The error is wrapped before the listener check so it can be disposed when nobody
        // receives it.
        CoreError coreError = CoreError.createCoreErrorFromHandle(error);

        // Send callback to registered receiver (if it still exists)
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (listener != null) {
            listener.doneLoading(coreError);
        } else // No listener: dispose of error (avoids memory leak)
            if (coreError != null) {
                coreError.dispose();
            }
    }

    protected void onLoadStatusChanged(int loadStatus) {
        // Send callback to registered receiver (if it still exists)
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    protected void onRequestRequired(long request) {
        // As in onDoneLoading, an unclaimed request is disposed here, because the wrapper owns its
        // native handle.
        CoreRequest coreRequest = CoreRequest.createFromHandle(request);

        // Create callback to registered receiver (if it still exists)
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (listener != null) {
            listener.requestRequired(coreRequest);
        } else // No listener: dispose of request (avoids memory leak)
            if (coreRequest != null) {
                coreRequest.dispose();
            }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallback) {
        // Removing the earlier registration first keeps at most one native done-loading callback
        // alive; passing null therefore just unregisters.
        disposeDoneLoadingCallback();

        // Add callback for new receiver
        if (doneLoadingCallback != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(doneLoadingCallback);
            // Created lazily and reused, so registering a second or third kind of callback does
            // not allocate another helper.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Uses mHandle directly; the native side will call onDoneLoading on this object
            // through the helper.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallback) {
        disposeLoadStatusChangedCallback();

        // Add callback for new receiver
        if (loadStatusChangedCallback != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusChangedCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(
            CoreRequestRequiredCallbackListener requestRequiredCallback) {

        disposeRequestRequiredCallback();

        // Add callback for new receiver
        if (requestRequiredCallback != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallback);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public CoreOfflineMapSyncJob syncOfflineMap(CoreOfflineMapSyncParameters parameters) {
        // Null parameters are passed as handle 0; the returned job wraps a new native handle.
        return CoreOfflineMapSyncJob.createCoreOfflineMapSyncJobFromHandle(nativeSyncOfflineMap(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Dispose this object (unless already disposed)
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // dispose of any callbacks that exist
            disposeCallbacks();
            // dispose of this object's weak global reference helper
            if (mWeakGlobalReferenceHelper != 0) {
                // Destroyed after the callbacks, since no registered callback may still refer to
                // the helper.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            // destroy native object
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Cleared even when already zero, so later calls see a handle of 0.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        // Each removal is a no-op when its handle is zero, so this is correct after partial
        // registration.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Remove any existing callback
        if (mDoneLoadingCallbackHandle != 0) {
            // Clearing the handle and listener afterwards makes a second call do nothing, which
            // setDoneLoadingCallback and disposeCallbacks both rely on.
            nativeDestroyOfflineMapSyncTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        // Remove any existing callback
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyOfflineMapSyncTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        // Remove any existing callback
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyOfflineMapSyncTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native void nativeCancelLoad(long jHandle);

    private static native long nativeCheckForUpdatesAsync(long jHandle);

    private static native long nativeCreateDefaultOfflineMapSyncParametersAsync(long jHandle);

    private static native long nativeCreateWithMap(long jMap);

    /**
     * Protected, unlike the other natives, so the factory and subclasses can call it.
     */
    protected static native void nativeDestroy(long jHandle);

    private static native void nativeDestroyOfflineMapSyncTaskDoneLoadingCallback(long jHandle, long callbackHandle);

    private static native void nativeDestroyOfflineMapSyncTaskLoadStatusChangedCallback(long jHandle, long callbackHandle);

    private static native void nativeDestroyOfflineMapSyncTaskRequestRequiredCallback(long jHandle, long callbackHandle);

    private static native long nativeGetLoadError(long jHandle);

    private static native int nativeGetLoadStatus(long jHandle);

    private static native long nativeGetMap(long jHandle);

    private static native long nativeGetPortalItems(long jHandle);

    private static native long nativeGetUpdateCapabilities(long jHandle);

    private static native void nativeLoad(long jHandle);

    private static native void nativeRetryLoad(long jHandle);

    /**
     * Each setter native returns the handle that the matching destroy native needs later to
     * unregister the callback.
     */
    private static native long nativeSetDoneLoadingCallback(long jHandle, long jWeakReferenceHelper);

    private static native long nativeSetLoadStatusChangedCallback(long jHandle, long jWeakReferenceHelper);

    private static native long nativeSetRequestRequiredCallback(long jHandle, long jWeakReferenceHelper);

    private static native long nativeSyncOfflineMap(long jHandle, long jParameters);

}
