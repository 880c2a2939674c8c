/*
 * Wraps a native asynchronous task behind a handle. Java code can cancel it, wait on it, poll its
 * state, read its result element or error, and register one completion listener. The listener is
 * held through a weak reference and reached from native code through a weak global reference
 * helper created for this wrapper, so the task does not keep the listener alive. Teardown runs
 * once and first unregisters the callback, then frees the helper, then destroys the native task.
 * This order is required because unregistering still needs the task handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTask implements Closeable {
    /**
     * Ensures teardown runs at most once across dispose, close and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Token that native code returned when the callback was registered; zero means none is
     * registered.
     */
    private long mTaskCompletedCallbackHandle;

    /**
     * Weak, so a caller that drops its listener stops receiving completions without unregistering
     * it.
     */
    private WeakReference<CoreCompletedCallbackListener> mTaskCompletedCallbackListener;

    //--------------------------------------------------------------------------

    static {
        ArcGISEnvironment.initialize();
    }

    //--------------------------------------------------------------------------

    protected CoreTask() {
    }

    //--------------------------------------------------------------------------

    public static CoreTask createCoreTaskFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreTask c = new CoreTask();
        if (c.mHandle != 0) {
            nativeDestroy(c.mHandle);
        }
        c.mHandle = handle;
        return c;
    }
    //--------------------------------------------------------------------------
    public long getHandle() {
        return mHandle;
    }

    /**
     * Cancels the task.
     */
    public boolean cancel() {
        return nativeCancel(getHandle());
    }

    /**
     * Returns the result of the task.
     */
    public CoreElement get() {
        return CoreElement.createCoreElementFromHandle(nativeGet(getHandle()));
    }

    /**
     * If the task caused an error, it can be retrieved with this.
     */
    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
    }

    /**
     * True if this task is canceled.
     */
    public boolean isCanceled() {
        return nativeIsCanceled(getHandle());
    }

    /**
     * True for a completed task.
     */
    public boolean isDone() {
        return nativeIsDone(getHandle());
    }

    protected void onTaskCompleted() {
        // Does nothing when no listener was set or the listener has been garbage collected.
        CoreCompletedCallbackListener listenerInstance = mTaskCompletedCallbackListener != null ? mTaskCompletedCallbackListener.get() : null;
        if (listenerInstance != null) {
            listenerInstance.completed();
        }
    }

    /**
     * A callback that is triggered upon completion of the task.
     */
    public void setTaskCompletedCallback(CoreCompletedCallbackListener listener) {
        // Unregisters any earlier callback first, so at most one is active; passing null just
        // clears it.
        disposeTaskCompletedCallback();
        if (listener != null) {
            mTaskCompletedCallbackListener = new WeakReference<>(listener);
            // The helper is created once per wrapper and reused by later registrations; it is
            // freed only in disposeInner.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTaskCompletedCallbackHandle = nativeSetTaskCompletedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Waits on the task and returns its status.
     */
    public CoreTaskStatus waitNative() {
        // The native status code is mapped through CoreTaskStatus.fromValue, so 1 becomes CANCELED
        // and 2 becomes NOTCOMPLETE, while a code outside -1 to 2 makes fromValue throw
        // UnsupportedOperationException.
        return CoreTaskStatus.fromValue(nativeWait(getHandle()));
    }

    //--------------------------------------------------------------------------

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTask.\n" + ex.getMessage());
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
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first because their removal passes mHandle to native code, which must
            // still be valid then.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so later calls see no handle rather than a released one.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeTaskCompletedCallback();
    }

    private void disposeTaskCompletedCallback() {
        // Clearing both the token and the listener makes a second call a no-op.
        if (mTaskCompletedCallbackHandle != 0) {
            nativeDestroyTaskTaskCompletedCallback(mHandle, mTaskCompletedCallbackHandle);
            mTaskCompletedCallbackHandle = 0;
            mTaskCompletedCallbackListener = null;
        }
    }

    //--------------------------------------------------------------------------

    private static native boolean nativeCancel(long handle);

    protected static native void nativeDestroy(long handle);

    private static native void nativeDestroyTaskTaskCompletedCallback(long handle, long callback);

    private static native long nativeGet(long handle);

    private static native long nativeGetError(long handle);

    private static native boolean nativeIsCanceled(long handle);

    private static native boolean nativeIsDone(long handle);

    private static native long nativeSetTaskCompletedCallback(long handle, long weakGlobalReferenceHelper);

    private static native int nativeWait(long handle);
}
