/*
 * Wraps a native export result and exposes its item resource cache and vector tile cache, each
 * fetched from native code and wrapped on every call. Instances come from the handle factory,
 * which adopts the given handle, and dispose, close or the finalizer destroy that handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExportVectorTilesResult implements Closeable {

    private static native long nativeGetItemResourceCache(long j);

    private static native long nativeGetVectorTileCache(long j);

    protected static native void nativeDestroy(long j);

    protected CoreExportVectorTilesResult() {
    }

    static {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * A zero handle gives null. The protected constructor leaves mHandle at zero, so the destroy
     * branch is not taken on this path.
     */
    public static CoreExportVectorTilesResult createCoreExportVectorTilesResultFromHandle(long handle) {
        if (handle != 0) {
            CoreExportVectorTilesResult h = new CoreExportVectorTilesResult();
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

    /**
     * After dispose, this sends handle zero to native code.
     */
    public CoreItemResourceCache getItemResourceCache() {
        return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(nativeGetItemResourceCache(getHandle()));
    }

    public CoreVectorTileCache getVectorTileCache() {
        return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(nativeGetVectorTileCache(getHandle()));
    }

    @Override // java.lang.Object
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesResult.\n" + e.getMessage());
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
     * compareAndSet limits teardown to one run across dispose, close and the finalizer; after that
     * the handle is zero, so later getters send zero.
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
