/*
 * Wraps a native indoor positioning table info record held as a long handle. It fetches its global
 * id and feature table from native code on each call, and frees the native record once through
 * dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorPositioningTableInfo implements Closeable {

    /**
     * Returns null for handle 0; getPositioningTableInfo in the definition relies on this to
     * report missing table info.
     */
    public static CoreIndoorPositioningTableInfo createCoreIndoorPositioningTableInfoFromHandle(long handle)  {
        if (handle != 0L) {
            CoreIndoorPositioningTableInfo coreindoorpositioningtableinfo = new CoreIndoorPositioningTableInfo();
            // release any handle the new object already holds before taking over the given one
            if (coreindoorpositioningtableinfo.mHandle != 0L) {
                CoreIndoorPositioningTableInfo.nativeDestroy(coreindoorpositioningtableinfo.mHandle);
            }
            coreindoorpositioningtableinfo.mHandle = handle;
            return coreindoorpositioningtableinfo;
        } else {
            return null;
        }
    }

    protected long mHandle;
    public long getHandle() {
        return mHandle;
    }

    protected long mWeakGlobalReferenceHelper;

    /**
     * The compareAndSet on this flag ensures the native record is destroyed at most once across
     * dispose, close and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreIndoorPositioningTableInfo() {
    }

    public CoreGUID getGlobalId() {
        // Nothing is cached, so each call asks native code again with the current handle.
        CoreGUID returnCoreGUID = CoreGUID.createCoreGUIDFromHandle(CoreIndoorPositioningTableInfo.nativeGetGlobalId(this.getHandle()));
        return returnCoreGUID;
    }

    public CoreFeatureTable getTable() {
        CoreFeatureTable returnCoreFeatureTable = CoreFeatureTable.createFromHandle(CoreIndoorPositioningTableInfo.nativeGetTable(this.getHandle()));
        return returnCoreFeatureTable;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only releases the record if it was not disposed already; any exception is printed,
            // and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIndoorPositioningTableInfo.\n" + e.getMessage());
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

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                CoreIndoorPositioningTableInfo.nativeDestroy(this.getHandle());
            }
            // After teardown the handle is 0, so later getter calls pass 0 to native code.
            mHandle = 0L;
        }
    }

    /* Native interface methods */
    protected static native void nativeDestroy(long handle);
    /**
     * Both getters return native handles that the calling methods wrap.
     */
    private static native long nativeGetGlobalId(long handle);
    private static native long nativeGetTable(long handle);
}
