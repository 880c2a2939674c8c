package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Settings for an offline map sync. The public constructor allocates a native object, and the
 * factory adopts an existing handle.
 */
public class CoreOfflineMapSyncParameters implements Closeable
{
    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreOfflineMapSyncParameters owned by the caller
     * @&#160;return Instance of CoreOfflineMapSyncParameters
     */
    public static CoreOfflineMapSyncParameters createCoreOfflineMapSyncParametersFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle != 0)
        {
            // The public constructor has already allocated a native object. It is destroyed here
            // before the given handle is adopted, so it does not leak.
            CoreOfflineMapSyncParameters obj = new CoreOfflineMapSyncParameters();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapSyncParameters.nativeDestroy(obj.mHandle);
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
     * Instantiates a CoreOfflineMapSyncParameters object.
     */
    public CoreOfflineMapSyncParameters() {
        mHandle = CoreOfflineMapSyncParameters.nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * A boolean indicating whether or not to keep a copy of the geodatabase deltas synced from the server.
     * @return True to keep a copy of the geodatabase deltas.
     */
    public boolean getKeepGeodatabaseDeltas() {
        // Every getter and setter here goes straight through to the native side. No value is
        // cached in Java.
        return CoreOfflineMapSyncParameters.nativeGetKeepGeodatabaseDeltas(getHandle());
    }

    /**
     * A boolean indicating whether or not to keep a copy of the geodatabase deltas synced from the server.
     * @param keepGeodatabaseDeltas True to keep a copy of the geodatabase deltas.
     */
    public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
        CoreOfflineMapSyncParameters.nativeSetKeepGeodatabaseDeltas(getHandle(), keepGeodatabaseDeltas);
    }

    /**
     * An option indicating possible actions when handling scheduled updates which were skipped by the user.
     * @return The scheduled update option.
     */
    public CorePreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
        return CorePreplannedScheduledUpdatesOption.fromValue(CoreOfflineMapSyncParameters.nativeGetPreplannedScheduledUpdatesOption(getHandle()));
    }

    /**
     * An option indicating possible actions when handling scheduled updates which were skipped by the user.
     * @param preplannedScheduledUpdatesOption The scheduled update option.
     */
    public void setPreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption preplannedScheduledUpdatesOption) {
        // A null option throws NullPointerException before any native call. Only the enum's
        // integer code is passed to the native side.
        CoreOfflineMapSyncParameters.nativeSetPreplannedScheduledUpdatesOption(getHandle(), preplannedScheduledUpdatesOption.getValue());
    }

    /**
     * A boolean indicating whether or not to reconcile the synced offline edits with the parent branch version.
     * @return True to reconcile.
     */
    public boolean getReconcileBranchVersion() {
        return CoreOfflineMapSyncParameters.nativeGetReconcileBranchVersion(getHandle());
    }

    /**
     * A boolean indicating whether or not to reconcile the synced offline edits with the parent branch version.
     * @param reconcileBranchVersion True to reconcile.
     */
    public void setReconcileBranchVersion(boolean reconcileBranchVersion) {
        CoreOfflineMapSyncParameters.nativeSetReconcileBranchVersion(getHandle(), reconcileBranchVersion);
    }

    /**
     * Indicates whether the sync operation is rolled back if the sync does not have an overall success status.
     * @return True to indicate the sync is rolled back if not completely successful.
     */
    public boolean getRollbackOnFailure() {
        return CoreOfflineMapSyncParameters.nativeGetRollbackOnFailure(getHandle());
    }

    /**
     * Indicates whether the sync operation is rolled back if the sync does not have an overall success status.
     * @param value True to have the sync roll back if not completely successful.
     */
    public void setRollbackOnFailure(boolean value) {
        CoreOfflineMapSyncParameters.nativeSetRollbackOnFailure(getHandle(), value);
    }

    /**
     * The sync direction, converted from the native integer code.
     */
    public CoreSyncDirection getSyncDirection() {
        return CoreSyncDirection.fromValue(CoreOfflineMapSyncParameters.nativeGetSyncDirection(getHandle()));
    }

    public void setSyncDirection(CoreSyncDirection syncDirection) {
        // A null direction throws NullPointerException before any native call.
        CoreOfflineMapSyncParameters.nativeSetSyncDirection(getHandle(), syncDirection.getValue());
    }

    //region Closeable

    /**
     * Disposes underlying native resources when the garbage collector removes a bound
     * instance of this class.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Only Exception is caught and logged, and super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncParameters.\n" + e.getMessage());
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
        // compareAndSet lets only the first disposal destroy the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    //endregion Closeable

    private static native long nativeCreate();
    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetKeepGeodatabaseDeltas(long handle);
    private static native void nativeSetKeepGeodatabaseDeltas(long handle, boolean keepGeodatabaseDeltas);
    private static native int nativeGetPreplannedScheduledUpdatesOption(long handle);
    private static native void nativeSetPreplannedScheduledUpdatesOption(long handle, int preplannedScheduledUpdatesOption);
    private static native boolean nativeGetReconcileBranchVersion(long handle);
    private static native void nativeSetReconcileBranchVersion(long handle, boolean reconcileBranchVersion);
    private static native boolean nativeGetRollbackOnFailure(long handle);
    private static native void nativeSetRollbackOnFailure(long handle, boolean value);
    private static native int nativeGetSyncDirection(long handle);
    private static native void nativeSetSyncDirection(long handle, int syncDirection);
}
