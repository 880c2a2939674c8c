package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains information about tiling scheme, level (resolution) of detail, tile size, etc.
 */
public class CoreTileInfo implements Closeable {

    static {
        // Runs once at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Makes disposal run at most once, even when close, dispose and the finalizer overlap.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    protected CoreTileInfo() {}

    /**
     * Adopts an existing native handle, or returns null for 0. Any handle the fresh object already
     * holds is destroyed first.
     */
    public static CoreTileInfo createCoreTileInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreTileInfo obj = new CoreTileInfo();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public CoreTileInfo(int _dpi, CoreTileImageFormat format, CoreArray lods, CorePoint origin, CoreSpatialReference spatialReference, int tileWidth, int tileHeight) {
        // format must be non-null, because getValue is called on it directly. Null lods, origin or
        // spatial reference are passed as handle 0.
        mHandle = nativeCreateWith(_dpi, format.getValue(), lods != null ? lods.getHandle() : 0, origin != null ? origin.getHandle() : 0, spatialReference != null ? spatialReference.getHandle() : 0, tileWidth, tileHeight);
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the Dots Per Inch.
     */
    public int getDPI() {
        return nativeGetDPI(getHandle());
    }

    /**
     * Returns the compression quality.
     */
    public float getCompressionQuality() {
        return nativeGetCompressionQuality(getHandle());
    }

    /**
     * Specifies the image type that a tiled layer uses.
     */
    public CoreTileImageFormat getFormat() {
        // Throws UnsupportedOperationException if the native code has no matching
        // CoreTileImageFormat.
        return CoreTileImageFormat.fromValue(nativeGetFormat(getHandle()));
    }

    /**
     * Returns the level (resolution) of detail at each scale.
     */
    public CoreArray getLevelsOfDetail() {
        // Each call wraps the returned native handle in a new object.
        return CoreArray.createFromHandle(nativeGetLevelsOfDetail(getHandle()));
    }

    /**
     * Returns the origin point of the tiling scheme.
     */
    public CorePoint getOrigin() {
        return CorePoint.createCorePointFromHandle(nativeGetOrigin(getHandle()));
    }

    /**
     * Returns the spatial reference of the tiling scheme.
     */
    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    /**
     * Returns the height of each tile.
     */
    public int getTileHeight() {
        return nativeGetTileHeight(getHandle());
    }

    /**
     * Returns the width of each tile.
     */
    public int getTileWidth() {
        return nativeGetTileWidth(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        // Last-resort cleanup. Exceptions are logged rather than thrown, and super.finalize always
        // runs.
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTileInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        //Closeable close() method
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Inner dispose that is guaranteed to not be overridden
     *
     */
    private void disposeInner() {
        // Only the first caller destroys the native object. The handle is then zeroed so later
        // calls pass 0.
        if(mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                //Call JNI dispose
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWith(int _dpi, int format, long lods, long origin, long spatialReference, int tileWidth, int tileHeight);

    protected static native void nativeDestroy(long handle);

    private static native float nativeGetCompressionQuality(long mHandle);

    private static native int nativeGetDPI(long mHandle);

    private static native int nativeGetFormat(long mHandle);

    private static native long nativeGetLevelsOfDetail(long mHandle);

    private static native long nativeGetOrigin(long mHandle);

    private static native long nativeGetSpatialReference(long mHandle);

    private static native int nativeGetTileHeight(long mHandle);

    private static native int nativeGetTileWidth(long mHandle);
}
