package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native ENC cell handle. The handle is freed at most once, by close, dispose or the
 * finalizer. Native callbacks reach this object through a single weak global reference helper
 * shared by all three callback kinds.
 */
public class CoreENCCell implements Closeable, CoreLoadable {

    // Ensures the native resources are released only once
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs when the class is initialized, before any native method here can be called, so the
        // environment is always set up first.
        ArcGISEnvironment.initialize();
    }

    /**
     * Handle to the JniHelper structure holding a weak global reference to this object,
     * passed to the native layer so that it can call back into this object.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * The handle to the native callback object.
     */
    private long mDoneLoadingCallbackHandle;

    /**
     * Internal reference to the callback listener instance that language binding code will register with us.
     * Every time language binding calls setCallback, we set this to the new instance the caller passed in.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    /**
     * Replaces any earlier registration. Passing null only removes the existing callback and
     * registers nothing new.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {

        // Dispose any previously existing references.
        disposeDoneLoadingCallback();

        // Hold a reference to the listener every time it is set.
        if (listener != null) {
            // The listener is held weakly, so registering it does not keep it alive. Once it is
            // collected, callbacks find no listener and are dropped.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The helper is created once, on the first registration of any callback kind, and
            // reused by the others. It is freed only in disposeInner.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is needed to unregister this callback later, by the next set
            // call or by disposal.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The handle to the native callback object.
     */
    private long mLoadStatusChangedCallbackHandle;

    /**
     * Internal reference to the callback listener instance that language binding code will register with us.
     * Every time language binding calls setCallback, we set this to the new instance the caller passed in.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {

        // Dispose any previously existing references.
        disposeLoadStatusChangedCallback();

        // Hold a reference to the listener every time it is set.
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * The handle to the native callback object.
     */
    private long mRequestRequiredCallbackHandle;

    /**
     * Internal reference to the callback listener instance that language binding code will register with us.
     * Every time language binding calls setCallback, we set this to the new instance the caller passed in.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {

        // Dispose any previously existing references.
        disposeRequestRequiredCallback();

        // Hold a reference to the listener every time it is set.
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * This is the native handle to the underlying implementation. It may be zero.
     */
    protected long mHandle;

    protected CoreENCCell() {  }

    public CoreENCCell(CoreENCDataset dataset) {

        // A null dataset is passed to the native layer as handle 0.
        mHandle = CoreENCCell.nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0);
    }

    public CoreENCCell(String path) {

        mHandle = CoreENCCell.nativeCreateWithPath(path);
    }

    /**
     * Adopts an existing native handle, which this wrapper then destroys on dispose. Handle 0
     * yields null, not a wrapper.
     */
    public static CoreENCCell createCoreENCCellFromHandle(long handle) {

        if (handle == 0) return null;

        CoreENCCell result = new CoreENCCell();

        // The protected constructor leaves mHandle at 0, so this destroy does not run here.
        if (result.mHandle != 0)
            nativeDestroy(result.mHandle);

        result.mHandle = handle;
        return result;
    }

    /**
     * @return the mHandle, the native handle to this object.
     */
    public long getHandle() {

        return mHandle;
    }

    public CoreENCDataset getDataset() {
        // Each call wraps the returned handle in a new object that frees it on dispose. A 0 handle
        // gives null.
        return CoreENCDataset.createCoreENCDatasetFromHandle(nativeGetDataset(getHandle()));
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public String getPath() {
        // The native layer returns UTF-8 bytes. A null array becomes a null path, not an empty
        // string.
        byte[] resultBytes = nativeGetPath(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
    }

    @Override
    public void cancelLoad() {

        CoreENCCell.nativeCancelLoad(getHandle());
    }

    @Override
    public void load() {

        CoreENCCell.nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {

        CoreENCCell.nativeRetryLoad(getHandle());
    }

//region finalizers and dispose

    /**
     * Finalizer is called by Java garbage collection.
     * Signal to native layer that it may be freed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCCell.\n" + e.getMessage());
            e.printStackTrace(System.err);
        } finally {
            super.finalize();
        }
    }

    /**
     * Close the native layer.
     */
    @Override
    public void close() {

        dispose();
    }

    /**
     * Dispose the native layer.
     */
    public void dispose() {

        disposeInner();
    }

    /**
     * Dispose callbacks and handle
     */
    private void disposeInner() {

        // compareAndSet lets only the first of close, dispose or finalize do the work, even if
        // they race on different threads.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered while mHandle is still valid, because each destroy call
            // passes it.
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0) {
                // Freed only after all callbacks are unregistered, so no native callback can still
                // reach it.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0)
                nativeDestroy(getHandle());

            // After disposal, getters pass 0 to the native layer instead of a freed handle.
            mHandle = 0;
        }
    }

    /**
     * Dispose of the Java Callbacks instances
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // A handle of 0 means nothing is registered. That makes repeated calls from the setters
        // and from disposal harmless.
        if (mDoneLoadingCallbackHandle != 0) {
            CoreENCCell.nativeDestroyENCCellDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;

            // Clear the listener reference.
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            CoreENCCell.nativeDestroyENCCellLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;

            // Clear the listener reference.
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            CoreENCCell.nativeDestroyENCCellRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;

            // Clear the listener reference.
            mRequestRequiredCallbackListener = null;
        }
    }
//endregion

    // region native callbacks

    // These methods are called from native code and forward the call to the
    // listener registered for the callback.
    protected void onDoneLoading(long errorHandle) {

        // The error is wrapped before the listener lookup so it can still be freed when nobody
        // receives it. A 0 handle gives null.
        CoreError errorObject = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listenerObject = null;

        if (mDoneLoadingCallbackListener != null) {
            listenerObject = mDoneLoadingCallbackListener.get();
        }

        if (listenerObject != null) {
            // The listener receives the error object and this method does not dispose it.
            listenerObject.doneLoading(errorObject);
        } else if (errorObject != null) {
            // No listener, so ensure that the native object is disposed
            errorObject.dispose();
        }
    }

    protected void onLoadStatusChanged(int loadStatus) {

        CoreLoadStatusChangedCallbackListener listenerObject = null;

        if (mLoadStatusChangedCallbackListener != null) {
            listenerObject = mLoadStatusChangedCallbackListener.get();
        }

        // If no listener is set, or it has been collected, the status change is silently dropped.
        if (listenerObject != null) {
            listenerObject.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }

    }

    protected void onRequestRequired(long request) {

        // Wrapped up front so the native request is disposed when no live listener takes it.
        CoreRequest requestObject = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener listenerObject = null;

        if (mRequestRequiredCallbackListener != null) {
            listenerObject = mRequestRequiredCallbackListener.get();
        }

        if (listenerObject != null) {
            listenerObject.requestRequired(requestObject);
        } else if (requestObject != null) {
            // No listener, so ensure that the native object is disposed
            requestObject.dispose();
        }
    }

    //endregion

    /*
     * Native C++ bridge functions to wrap ENC cell methods.
     */

    //region NativeMethods

    protected static native void nativeDestroy(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateWithDataset(long datasetHandle);

    private static native long nativeCreateWithPath(String cellPath);

    private static native long nativeGetDataset(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native byte[] nativeGetPath(long handle);

    private static native void nativeLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long objectHandle, long weakGlobalRefHelperHandle);

    private static native void nativeDestroyENCCellDoneLoadingCallback(long objectHandle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long objectHandle, long weakGlobalRefHelperHandle);

    private static native void nativeDestroyENCCellLoadStatusChangedCallback(long objectHandle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long objectHandle, long weakGlobalRefHelperHandle);

    private static native void nativeDestroyENCCellRequestRequiredCallback(long objectHandle, long callbackHandle);

    private static native void nativeRetryLoad(long handle);

    //endregion
}
