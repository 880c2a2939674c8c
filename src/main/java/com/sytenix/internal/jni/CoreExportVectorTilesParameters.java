/*
 * Holds the settings for a vector-tile export in a native object: area of interest, maximum level
 * and a download option. Each getter and setter goes straight to native code on every call. Unlike
 * the other wrappers here, a plain new instance creates its own native object through a field
 * initializer. getInstanceId caches the native id after the first query, and teardown destroys the
 * native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesParameters implements Closeable, CoreInstanceId {

    private static native long nativeClone(long j);

    private static native long nativeCreate();

    protected static native void nativeDestroy(long j);

    private static native long nativeGetAreaOfInterest(long j);

    private static native int nativeGetEsriVectorTilesDownloadOption(long j);

    private static native long nativeGetInstanceId(long j);

    private static native int nativeGetMaxLevel(long j);

    private static native void nativeSetAreaOfInterest(long j, long j2);

    private static native void nativeSetEsriVectorTilesDownloadOption(long j, int i);

    private static native void nativeSetMaxLevel(long j, int i);

    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Runs on every construction, including the one inside the handle factory, so each instance
     * starts with its own native object unless the factory replaces it.
     */
    protected long mHandle = nativeCreate();
    private volatile Long mInstanceId;
    protected long mWeakGlobalReferenceHelper;

    /**
     * The constructor has just created a native object, so it is destroyed before the given handle
     * is adopted; without that step it would leak. A zero handle gives null.
     */
    public static CoreExportVectorTilesParameters createCoreExportVectorTilesParametersFromHandle(long handle) {
        if (handle != 0) {
            CoreExportVectorTilesParameters h = new CoreExportVectorTilesParameters();
            if (h.mHandle != 0) {
                nativeDestroy(h.mHandle);
            }
            h.mHandle = handle;
            return h;
        }
        return null;
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreGeometry getAreaOfInterest() {
        return CoreGeometry.createFromHandle(nativeGetAreaOfInterest(getHandle()));
    }

    public void setAreaOfInterest(CoreGeometry coreGeometry) {
        // A null geometry is sent as handle zero.
        nativeSetAreaOfInterest(getHandle(), coreGeometry != null ? coreGeometry.getHandle() : 0L);
    }

    public CoreEsriVectorTilesDownloadOption getEsriVectorTilesDownloadOption() {
        return CoreEsriVectorTilesDownloadOption.fromValue(nativeGetEsriVectorTilesDownloadOption(getHandle()));
    }

    public void setEsriVectorTilesDownloadOption(CoreEsriVectorTilesDownloadOption coreEsriVectorTilesDownloadOption) {
        // The option must not be null: calling getValue on null throws NullPointerException before
        // native code is reached.
        nativeSetEsriVectorTilesDownloadOption(getHandle(), coreEsriVectorTilesDownloadOption.getValue());
    }

    /**
     * The first call asks native code and stores the boxed id; later calls return the stored value
     * without another native call, even after dispose.
     */
    @Override // com.sytenix.internal.jni.CoreInstanceId
    public Long getInstanceId() {
        if (this.mInstanceId == null) {
            this.mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return this.mInstanceId;
    }

    public int getMaxLevel() {
        return nativeGetMaxLevel(getHandle());
    }

    public void setMaxLevel(int i) {
        nativeSetMaxLevel(getHandle(), i);
    }

    /**
     * nativeClone yields a separate native object, which is wrapped on its own, so the copy needs
     * its own dispose.
     */
    public CoreExportVectorTilesParameters clone() {
        return createCoreExportVectorTilesParametersFromHandle(nativeClone(getHandle()));
    }

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Runs once; later calls find the flag already set and do nothing.
     */
    private void disposeInner() {
        if (this.mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            this.mHandle = 0;
        }
    }
}
