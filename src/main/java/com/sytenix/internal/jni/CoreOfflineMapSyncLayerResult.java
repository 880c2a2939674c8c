package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sync outcome for one layer or table. It is read-only from Java and owns its native handle.
 */
public class CoreOfflineMapSyncLayerResult implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreOfflineMapSyncLayerResult owned by the caller
     * @&#160;return Instance of CoreOfflineMapSyncLayerResult
     */
    public static CoreOfflineMapSyncLayerResult createCoreOfflineMapSyncLayerResultFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle != 0)
        {
            // The protected constructor leaves mHandle at 0, so no native object is destroyed
            // here.
            CoreOfflineMapSyncLayerResult obj = new CoreOfflineMapSyncLayerResult();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapSyncLayerResult.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Instantiates a CoreOfflineMapSyncLayerResult object.
     */
    protected CoreOfflineMapSyncLayerResult() {
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets a collection of errors that occurred with edits.
     * @return Edit errors contained in the layer result.
     */
    public CoreArray getEditErrors() {
        // Wraps a new array handle on each call, and the caller owns it.
        return CoreArray.createFromHandle(CoreOfflineMapSyncLayerResult.nativeGetEditErrors(getHandle()));
    }

    /**
     * Gets the error.
     * @return The error if the synchronization failed with error.
     */
    public CoreError getError() {
        // Wraps the native error handle on each call.
        return CoreError.createCoreErrorFromHandle(CoreOfflineMapSyncLayerResult.nativeGetError(getHandle()));
    }

    /**
     * Gets whether the synchronization had errors.
     */
    public boolean getHasErrors() {
        // Read straight from the native side on every call. Nothing is cached in Java.
        return CoreOfflineMapSyncLayerResult.nativeGetHasErrors(getHandle());
    }

    //region Closeable

    /**
     * Disposes underlying native resources when the garbage collector removes a bound
     * instance of this class.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncLayerResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Disposes underlying native resources.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes native resources.
     */
    public void dispose(){
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer reaches nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    //endregion Closeable

    protected static native void nativeDestroy(long handle);
    private static native long nativeGetEditErrors(long handle);
    private static native long nativeGetError(long handle);
    private static native boolean nativeGetHasErrors(long handle);

}
