/*
 * Wraps a native popup attachment held as a long handle, passing each getter and action to a
 * static native method that takes that handle. Instances come from
 * createCorePopupAttachmentFromHandle, which takes over a pointer made on the native side, and
 * strings come back as UTF-8 byte arrays that are decoded here. load, cancelLoad and retryLoad
 * drive native loading. The protected on... methods pass each loading event to a listener that is
 * held only weakly, and all three registrations share one reference helper. dispose, close and the
 * finalizer all lead into a one-shot disposeInner, which unregisters callbacks, frees the helper
 * and then destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupAttachment implements Closeable, CoreInstanceId , CoreLoadable {

    /**
     * Native pointer passed to every native call; 0 means there is no native object, and
     * disposeInner resets it to 0, so calls made after disposal pass 0.
     */
    protected long mHandle;

    /**
     * A zero pointer yields null, so an absent native object maps straight to null. Otherwise the
     * new wrapper stores cptr as its handle, and disposing the wrapper later passes cptr to
     * nativeDestroy.
     */
    public static CorePopupAttachment createCorePopupAttachmentFromHandle(long cptr) {
        if (cptr != 0) {
            CorePopupAttachment centity = new CorePopupAttachment();
            if (centity.getHandle() != 0) {
                nativeDestroy(centity.getHandle());
            }
            centity.mHandle = cptr;
            return centity;
        }

        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Leaves the handle at 0 until createCorePopupAttachmentFromHandle assigns one.
     */
    protected CorePopupAttachment() { }

    /**
     * Each call wraps the returned pointer in a new CoreAttachment; a zero pointer gives null.
     */
    public CoreAttachment getAttachment() {
        return CoreAttachment.createCoreAttachmentFromHandle(nativeGetAttachment(getHandle()));
    }

    public String getContentType() {
        // A null array maps to a null string, not an empty one; bytes {0x61, 0x62} decode as "ab".
        byte[] nativeArray = nativeGetContentType(getHandle());
        if (nativeArray != null) {
            String javaString = new String(nativeArray, java.nio.charset.StandardCharsets.UTF_8);
            return javaString;
        }
        return null;
    }

    public String getFilePath() {
        byte[] nativeArray = nativeGetFilePath(getHandle());
        if (nativeArray != null) {
            String javaString = new String(nativeArray, java.nio.charset.StandardCharsets.UTF_8);
            return javaString;
        }
        return null;
    }

    /**
     * Cached on first read; volatile so other threads see the stored value. Two threads racing on
     * first use may both make the native call, and the last write wins.
     */
    private volatile Long mInstanceId;
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsLocal() {
        return nativeGetIsLocal(getHandle());
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // fromValue throws UnsupportedOperationException if the native code matches no
        // CoreLoadStatus constant.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public String getName() {
        byte[] nativeArray = nativeGetName(getHandle());
        if (nativeArray != null) {
            String javaString = new String(nativeArray, java.nio.charset.StandardCharsets.UTF_8);
            return javaString;
        }
        return null;
    }

    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public CorePopupAttachmentType getType() {
        // Throws UnsupportedOperationException for a native code outside 0 to 3.
        return CorePopupAttachmentType.fromValue(nativeGetType(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
        
    }

    /**
     * Returns a new task wrapper, or null if the native call returns a zero pointer.
     */
    public CoreTask createFullImageAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateFullImageAsync(getHandle()));
    }

    /**
     * width and height reach the native call unchecked.
     */
    public CoreTask createThumbnailAsync(int width, int height) {
        return CoreTask.createCoreTaskFromHandle(nativeCreateThumbnailAsync(getHandle(), width, height));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
        
    }

    /**
     * One helper shared by all three callback setters. It is created on the first registration and
     * freed only in disposeInner, so replacing a listener reuses it.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Copies the field to a local before testing it, so a setter running at the same time cannot
     * clear it between the check and the call. With no live listener, the wrapped error is
     * disposed here; the listener gets it otherwise.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        WeakReference<CoreDoneLoadingCallbackListener> weakCallbackListener = mDoneLoadingCallbackListener;
        CoreDoneLoadingCallbackListener callbackListener = (weakCallbackListener != null) ? weakCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.doneLoading(error);
        } else {
            // Since ownership has been passed, cleanup any unwanted error
            if (error != null) error.dispose();
        }
    }

    /**
     * Weakly held, so the caller must keep its own strong reference. Once the listener is
     * collected, events are dropped and errors are disposed.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Registration handle returned by the native setter; 0 means nothing is registered.
     */
    private long mDoneLoadingCallbackHandle;
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        // Clear any previous native callback
        disposeDoneLoadingCallback();
        // And store the user listener
        if (callback != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(callback);

            if (mWeakGlobalReferenceHelper == 0) {
                // When needed, create a reference helper for listeners
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // Passes the shared helper rather than this object. The returned handle is later given
            // to the matching native destroy call.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Only an int arrives, so there is nothing to dispose when no listener is live.
     */
    protected void onLoadStatusChanged(int loadStatus) {
        WeakReference<CoreLoadStatusChangedCallbackListener> weakCallbackListener = mLoadStatusChangedCallbackListener;
        CoreLoadStatusChangedCallbackListener callbackListener = (weakCallbackListener != null) ? weakCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        // Clear any previous native callback
        disposeLoadStatusChangedCallback();
        // And store the user listener
        if (callback != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callback);

            if (mWeakGlobalReferenceHelper == 0) {
                // When needed, create a reference helper for listeners
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same pattern as onDoneLoading. The wrapped request goes to the listener, or is disposed here
     * when none is live.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        WeakReference<CoreRequestRequiredCallbackListener> weakCallbackListener = mRequestRequiredCallbackListener;
        CoreRequestRequiredCallbackListener callbackListener = (weakCallbackListener != null) ? weakCallbackListener.get() : null;
        if (callbackListener != null) {
            callbackListener.requestRequired(request);
        } else {
            // Since ownership has been passed, cleanup any unwanted request
            if (request != null) request.dispose();
        }
    }

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        // Clear any previous native callback
        disposeRequestRequiredCallback();
        // And store the user listener
        if (callback != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(callback);

            if (mWeakGlobalReferenceHelper == 0) {
                // When needed, create a reference helper for listeners
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
        
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CorePopupAttachment.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        // Dispose of the unmanaged memory
        disposeInner();
    }

    /**
     * compareAndSet lets only the first of dispose, close or the finalizer do the teardown, even
     * if they race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are unregistered first because each native destroy call still needs the
            // live handle.
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Reset so that later getters pass 0 rather than a freed pointer.
            mHandle = 0;
        }
    }

    // Clear callbacks
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing when no registration exists. The listener reference is cleared only when a
     * native registration is torn down.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyPopupAttachmentDoneLoadingCallback(getHandle(), mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyPopupAttachmentLoadStatusChangedCallback(getHandle(), mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyPopupAttachmentRequestRequiredCallback(getHandle(), mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    static {
        // Runs when the class loads, so the environment is initialized before any native method
        // here is called.
        ArcGISEnvironment.initialize();
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetAttachment(long handle);

    private static native byte[] nativeGetContentType(long handle);

    private static native byte[] nativeGetFilePath(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native boolean nativeGetIsLocal(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native long nativeGetSize(long handle);

    private static native int nativeGetType(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateFullImageAsync(long handle);

    private static native long nativeCreateThumbnailAsync(long handle, int width, int height);

    private static native void nativeLoad(long handle);

    /**
     * Each set/destroy pair works with the same registration handle: set returns it, and destroy
     * takes it back with the attachment handle.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, long mWeakGlobalReferenceHelper);
    private static native void nativeDestroyPopupAttachmentDoneLoadingCallback(long nPopupAttachment, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long mWeakGlobalReferenceHelper);
    private static native void nativeDestroyPopupAttachmentLoadStatusChangedCallback(long nPopupAttachment, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, long mWeakGlobalReferenceHelper);
    private static native void nativeDestroyPopupAttachmentRequestRequiredCallback(long nPopupAttachment, long callbackHandle);

    private static native void nativeRetryLoad(long handle);

}
