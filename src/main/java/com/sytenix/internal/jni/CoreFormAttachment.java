package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A form attachment. These can reference to local device locations or URLs to an online location.
 */
public class CoreFormAttachment implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Runs once when the class is first used, so the native environment is set up before any
        // native method here can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means there is no native peer: either none was attached or dispose has already run.
     * Native calls made after that receive 0.
     */
    protected long mHandle;
    /**
     * One helper is shared by all three callbacks. It is created with the first listener and
     * destroyed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Flips once, so the teardown runs a single time even if dispose, close and the finalizer all
     * reach it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Listeners are held weakly. The caller must keep its own strong reference, or the callback
     * stops firing once the listener is collected.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    /**
     * Filled lazily by getInstanceId. Two threads may both fetch it from native code, and the last
     * write is kept.
     */
    private volatile Long mInstanceId;
    
    /**
     * The default constructor.
     */
    protected CoreFormAttachment() {
    }

    /**
     * Create a CoreFormAttachment from an existing native peer.
     * Requires a valid native peer handle.
     * 
     * @param handle the handle to a native peer
     * @return new CoreFormAttachment that wraps the existing native peer handle
     */
    public static CoreFormAttachment createCoreFormAttachmentFromHandle(long handle) {
        // A zero handle gives null rather than an exception, so callers must check the result.
        if (handle != 0) {
            CoreFormAttachment item = new CoreFormAttachment();
            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }
            // The wrapper now owns the peer: dispose or finalization destroys it. Wrapping the
            // same handle twice would destroy it twice.
            item.mHandle = handle;
            return item;
        }
        return null;
    }

    /**
     * Obtains a long representing the underlying natively allocated object.
     *
     * @return a long value that points to the underlying natively allocated object
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The attachment element associated to the form attachment. Note that the attachment may not yet be loaded.
     *
     * @return the attachment
     */
    public CoreAttachment getAttachment() {
        // Each call builds a new wrapper around the handle returned by native code.
        return CoreAttachment.createCoreAttachmentFromHandle(nativeGetAttachment(getHandle()));
    }

    private static native long nativeGetAttachment(long handle);

    /**
     * The content type if known, such as "image/png".
     *
     * @return the content type
     */
    public String getContentType() {
        // A null array from native code becomes null, not an empty string. Bytes are decoded as
        // UTF-8.
        byte[] data = nativeGetContentType(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native byte[] nativeGetContentType(long handle);

    /**
     * The file path if the attachment is local.
     *
     * @return the file path
     */
    public String getFilePath() {
        byte[] data = nativeGetFilePath(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native byte[] nativeGetFilePath(long handle);

    /**
     * Called during finalization, only if {@link #dispose} was not called previously.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are printed rather than rethrown, and super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFormAttachment.\n" +
                e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Implementation of the close method from AutoCloseable, calls dispose().
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes the underlying natively allocated object.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Destroys all of the callbacks associated with this object, destroys the native object it points to,
     * and marks it as disposed.
     */
    private void disposeInner() {
        // compareAndSet lets only the first caller proceed. Later or concurrent calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their native destroy calls take mHandle, which
            // is zeroed below.
            disposeCallbacks();
            // Destroyed only after every callback registered with this helper has been removed.
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed even when it was already 0, so later getters pass 0 to native code instead of
            // a freed pointer.
            mHandle = 0;
        }
    }

    /**
     * Disposes all callbacks associated with this object.
     */
    private void disposeCallbacks() {
       disposeDoneLoadingCallback();
       disposeLoadStatusChangedCallback();
       disposeRequestRequiredCallback();
    }

    /**
     * Disposes the DoneLoading callback for this object. Calls a native method to destroy the native peer and sets
     * the handle to 0.
     */
    private void disposeDoneLoadingCallback() {
        // A zero callback handle means nothing is registered, so repeated calls are no-ops. The
        // listener is cleared along with the native peer.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyFormAttachmentDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Disposes the LoadStatusChanged callback for this object. Calls a native method to destroy the native peer and sets
     * the handle to 0.
     */
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyFormAttachmentLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Disposes the RequestRequired callback for this object. Calls a native method to destroy the native peer and sets
     * the handle to 0.
     */
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyFormAttachmentRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Destroys the native peer.
     *
     * @param handle to the native peer
     */
    protected static native void nativeDestroy(long handle);

    /**
     * Destroys the native callback peer for DoneLoading callback.
     *
     * @param handle to the native peer
     * @param callbackHandle to the native DoneLoading callback peer
     */
    private static native void nativeDestroyFormAttachmentDoneLoadingCallback(long handle, long callbackHandle);

    /**
     * Destroys the native callback peer for RequestRequired callback.
     *
     * @param handle to the native peer
     * @param callbackHandle to the native RequestRequired callback peer
     */
    private static native void nativeDestroyFormAttachmentRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Destroys the native callback peer for LoadStatusChanged callback.
     *
     * @param handle to the native peer
     * @param callbackHandle to the native LoadStatusChanged callback peer
     */
    private static native void nativeDestroyFormAttachmentLoadStatusChangedCallback(long handle, long callbackHandle);

    /**
     * Returns the error that has caused the object to go to the failed to load state.
     *
     * @param handle to the native peer
     * @return the CoreError
     */
    private static native long nativeGetLoadError(long handle);

    /**
     * Returns the current status of the load operation.
     *
     * @param handle to the native peer
     * @return the current status of the load operation
     */
    private static native int nativeGetLoadStatus(long handle);

    /**
     * Cancel the current loading operation.
     *
     * @param handle to the native peer
     */
    private static native void nativeCancelLoad(long handle);

    /**
     * Retries the load operation for an object for which the previous call to load failed.
     *
     * @param handle to the native peer
     */
    private static native void nativeRetryLoad(long handle);

    /**
     * Begins an asynchronous operation to load the object.
     *
     * @param handle to the native peer
     */
    private static native void nativeLoad(long handle);

    /**
     * Sets the DoneLoading callback for the object.
     *
     * @param handle to the native peer
     * @param weakGlobalReferenceHelper helper used to determine
     * if the Java callback object is still valid or has been GC'd
     * @return the handle to the native callback peer
     */
    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

    /**
     * Sets the RequestRequired callback for the object.
     *
     * @param handle to the native peer
     * @param weakGlobalReferenceHelper helper used to determine
     * if the Java callback object is still valid or has been GC'd
     * @return the handle to the native callback peer
     */
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

    /**
     * Sets the LoadStatusChanged callback for the object.
     *
     * @param handle to the native peer
     * @param weakGlobalReferenceHelper helper used to determine
     * if the Java callback object is still valid or has been GC'd
     * @return the handle to the native callback peer
     */
    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

    /**
     * The unique ID used for comparing Java wrappers around the underlying
     * C++ object.
     *
     * @return the instance ID of the internal object
     */
    @Override
    public Long getInstanceId() {
      // Boxed once and cached. Later calls do not return to native code.
      if (mInstanceId == null) {
        mInstanceId = new Long(nativeGetInstanceId(getHandle()));
      }
      return mInstanceId;
    }

    /**
     * Returns the instance ID of the internal object.
     *
     * @param handle to the native peer
     * @return the instance ID
     */
    private static native long nativeGetInstanceId(long handle);

    /**
     * True if the attachment is local.
     *
     * @return the boolean value of local vs remote
     */
    public boolean getIsLocal() {
        return nativeGetIsLocal(getHandle());
    }

    /**
     * Returns whether the attachment is local to the device or a URL to an online attachment.
     *
     * @param handle to the native peer
     * @return the is local flag
     */
    private static native boolean nativeGetIsLocal(long handle);

    /**
     * Returns the error that has caused the object to go to the failed to load state.
     *
     * @return the CoreError
     */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /**
     * Returns the current status of the load operation.
     *
     * @return the current status of the load operation
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * The name of the attachment element.
     *
     * @return the name
     */
    public String getName() {
        byte[] data = nativeGetName(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the name property.
     * @param newValue The name
     */
    public void setName(String newValue) {
        // The setter passes a Java String, while the getter receives UTF-8 bytes.
        nativeSetName(getHandle(), newValue);
    }

    /**
     * Returns the name of the attachment element.
     *
     * @param handle to the native peer
     * @return the name of the attachment element
     */
    private static native byte[] nativeGetName(long handle);

    /**
     * Sets the name property.
     *
     * @param handle to the native peer
     * @param newValue the name
     */
    private static native void nativeSetName(long handle, String newValue);

    /**
     * The attachment element's size in bytes if available.
     *
     * @return the attachment element's size in bytes if available
     */
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    /**
     * Returns the attachment element's size in bytes if available.
     *
     * @param handle to the native peer
     * @return the attachment element's size in bytes if available
     */
    private static native long nativeGetSize(long handle);

    /**
     * The type of the attachment element.
     *
     * @return the type of the attachment element
     */
    public CoreFormAttachmentType getType() {
        // fromValue throws UnsupportedOperationException if native code returns a value with no
        // CoreFormAttachmentType constant.
        return CoreFormAttachmentType.fromValue(nativeGetType(getHandle()));
    }

    /**
     * Returns the type of the attachment element.
     *
     * @param handle to the native peer
     * @return the type of the attachment element
     */
    private static native int nativeGetType(long handle);

    /**
     * Create a task that will fetch an embedded thumbnail image of the attachment, if available.
     *
     * @param width the width of the thumbnail
     * @param height the height of the thumbnail
     * @return the CoreTask object
     */
    public CoreTask createThumbnailAsync(int width, int height) {
        // Width and height are passed to native code without any check here.
        return CoreTask.createCoreTaskFromHandle(nativeCreateThumbnailAsync(getHandle(), width, height));
    }

    /**
     * Returns the task that will fetch an embedded thumbnail image of the attachment.
     *
     * @param handle to the native peer
     * @param width the width of the thumbnail
     * @param height the height of the thumbnail
     * @return the task that will fetch an embedded thumbnail image of the attachment if available
     */
    private static native long nativeCreateThumbnailAsync(long handle, int width, int height);

    /**
     * Create a task that will fetch the image of the attachment in its full resolution, if available.
     *
     * @return the CoreTask object
     */
    public CoreTask createFullImageAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeCreateFullImageAsync(getHandle()));
    }

    /**
     * Returns the task that will fetch an embedded image of the attachment in its full resolution.
     *
     * @param handle to the native peer
     * @return the CoreTask object
     */
    private static native long nativeCreateFullImageAsync(long handle);

    /**
     * Cancels the current loading operation.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Load the object asynchronously. After the operation completes, if the object has successfully loaded,
     * the {@link #getLoadStatus} property will change to Loaded. In case of loading errors, the
     * {@link #getLoadStatus} will change to FailedToLoad, and the errors will be available in
     * {@link #getLoadError}. This method has no actions and throws no errors if the object
     * is already loaded.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Callback triggered when load has completed.
     *
     * @param handle to native peer
     */
    protected void onDoneLoading(long handle) {
        // The error is wrapped before the listener lookup. If no listener takes it, it is disposed
        // here instead.
        CoreError error = CoreError.createCoreErrorFromHandle(handle);
        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
          // get() returns null once the listener has been garbage collected, and the event is then
          // dropped.
          listener = mDoneLoadingCallbackListener.get();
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
     * Callback triggered when load status has changed.
     *
     * @param loadStatus current load status
     */
    protected void onLoadStatusChanged(int loadStatus) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
          listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
          listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    /**
     * Callback triggered when a request to set details about the object is required.
     *
     * @param handle to the native peer
     */
    protected void onRequestRequired(long handle) {
        // Same ownership rule as onDoneLoading: the listener receives the request, or the request
        // is disposed here.
        CoreRequest request = CoreRequest.createFromHandle(handle);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
          listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
          listener.requestRequired(request);
        } else {
          if (request != null) {
              request.dispose();
          }
        }
    }

    /**
     * Retries the load operation for an object for which the previous call to load failed.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Callback triggered when done loading.
     * @param listener to handle callback
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
      // The old registration is removed first, so there is at most one native DoneLoading
      // callback. Passing null only unregisters.
      disposeDoneLoadingCallback();
      if (listener != null) {
        mDoneLoadingCallbackListener = new WeakReference<>(listener);
        // The helper is created lazily and then reused by the other setters.
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }

    /**
     * Callback triggered when a request to set details about the object is required.
     * @param listener to handle callback
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
      // Replaces any earlier RequestRequired registration. Passing null leaves none.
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
     * Callback triggered when load status has changed.
     * @param listener to handle callback
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
      // Replaces any earlier LoadStatusChanged registration. Passing null leaves none.
      disposeLoadStatusChangedCallback();
      if (listener != null) {
        mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
        if (mWeakGlobalReferenceHelper == 0) {
          mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        }
        mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
      }
    }

}
