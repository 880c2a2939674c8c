package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overall result of an offline map sync. The protected constructor means instances come only from
 * native handles.
 */
public class CoreOfflineMapSyncResult implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreOfflineMapSyncResult owned by the caller
     * @&#160;return Instance of CoreOfflineMapSyncResult
     */
    public static CoreOfflineMapSyncResult createCoreOfflineMapSyncResultFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle != 0)
        {
            // The protected constructor leaves mHandle at 0, so the destroy branch is not taken.
            CoreOfflineMapSyncResult obj = new CoreOfflineMapSyncResult();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapSyncResult.nativeDestroy(obj.mHandle);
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
     * Instantiates a CoreOfflineMapSyncResult object.
     */
    protected CoreOfflineMapSyncResult() {
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A boolean indicating whether the synchronization had errors.
     * @return True if the synchronization had errors.
     */
    public boolean getHasErrors() {
        return CoreOfflineMapSyncResult.nativeGetHasErrors(getHandle());
    }

    /**
     * A boolean indicating whether the mobile map package should be reopened.
     * @return True if the mobile map should be reopened.
     */
    public boolean getIsMobileMapPackageReopenRequired() {
        // Read from the native side on every call.
        return CoreOfflineMapSyncResult.nativeGetIsMobileMapPackageReopenRequired(getHandle());
    }

    /**
     * A dictionary containing the synchronization result of each layer in the map or mobile map package.
     * @return A CoreDictionary of all layer results.
     */
    public CoreDictionary getLayerResults() {
        // Each call wraps a fresh dictionary handle that the caller owns. It is null if the native
        // side yields 0.
        return CoreDictionary.createCoreDictionaryFromHandle(CoreOfflineMapSyncResult.nativeGetLayerResults(getHandle()));
    }

    /**
     * A dictionary containing the synchronization result of each standalone table in the map or mobile map package.
     * @return A CoreDictionary of all standalone table results.
     */
    public CoreDictionary getTableResults() {
        // Each call wraps a fresh dictionary handle that the caller owns. It is null if the native
        // side yields 0.
        return CoreDictionary.createCoreDictionaryFromHandle(CoreOfflineMapSyncResult.nativeGetTableResults(getHandle()));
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
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncResult.\n" + e.getMessage());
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
        // Only the first disposal reaches nativeDestroy. After that the handle reads as 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    //endregion Closeable

    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetHasErrors(long handle);
    private static native boolean nativeGetIsMobileMapPackageReopenRequired(long handle);
    private static native long nativeGetLayerResults(long handle);
    private static native long nativeGetTableResults(long handle);
}
