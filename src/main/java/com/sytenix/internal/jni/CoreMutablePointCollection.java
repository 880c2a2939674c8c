/*
 * Wraps a native, editable point collection behind a long handle that every method passes to a
 * static native function. Points can be added as wrappers or as raw x, y or x, y, z coordinates.
 * Whole collections can be appended from a mutable or an immutable source, each passed by its
 * handle. Null wrapper arguments are sent as handle 0. The collection owns its handle and releases
 * it at most once, through dispose, close or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePointCollection implements Closeable {
    /**
     * Guards release so the native collection is destroyed at most once, even under concurrent
     * dispose and finalization.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Owned native handle; 0 means none or already released.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Leaves the handle at 0 for the factory to fill.
     */
    protected CoreMutablePointCollection() {}
    /**
     * Creates an empty native collection in the given spatial reference; null is sent as handle 0.
     */
    public CoreMutablePointCollection(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    /**
     * Adopts an existing handle and returns null for 0. The wrapper then owns that handle and
     * destroys it when disposed.
     */
    public static CoreMutablePointCollection createCoreMutablePointCollectionFromHandle(long handle) {
        if (handle != 0) {
            CoreMutablePointCollection object = new CoreMutablePointCollection();
            // Frees any handle the constructor produced before the given one replaces it.
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getIsEmpty() {
        boolean temp = nativeGetIsEmpty(getHandle());
        return temp;
    }

    public long getSize() {
        long temp = nativeGetSize(getHandle());
        return temp;
    }

    public CoreSpatialReference getSpatialReference() {
        long temp = nativeGetSpatialReference(getHandle());
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(temp);
    }

    /**
     * Each add method returns the long reported by its native call; the coordinate forms build the
     * point in native code without a Java point wrapper.
     */
    public long addPoint(CorePoint point) {
        long temp = nativeAddPoint(getHandle(), (point != null) ? point.getHandle() : 0);
        return temp;
    }

    public long addPointXY(double x, double y) {
        long temp = nativeAddPointXY(getHandle(), x, y);
        return temp;
    }

    public long addPointXYZ(double x, double y, double z) {
        long temp = nativeAddPointXYZ(getHandle(), x, y, z);
        return temp;
    }

    /**
     * Appends the other collection's points by passing its handle; a null collection is sent as 0.
     */
    public void addPoints(CoreMutablePointCollection collection) {
        nativeAddPoints(getHandle(), (collection != null) ? collection.getHandle() : 0);
    }

    /**
     * Same append, but the source is an immutable collection, which goes through its own native
     * entry point.
     */
    public void addPointsFromImmutable(CoreImmutablePointCollection collection) {
        nativeAddPointsFromImmutable(getHandle(), (collection != null) ? collection.getHandle() : 0);
    }

    /**
     * The result comes through the point factory, so a native result of 0 yields whatever that
     * factory returns for 0.
     */
    public CorePoint getPoint(long pointIndex) {
        long temp = nativeGetPoint(getHandle(), pointIndex);
        return CorePoint.createCorePointFromHandle(temp);
    }

    /**
     * Looks the point up by its handle, with null looked up as 0; the returned long comes straight
     * from native code.
     */
    public long indexOf(CorePoint point) {
        long temp = nativeIndexOf(getHandle(), (point != null) ? point.getHandle() : 0);
        return temp;
    }

    /**
     * Insert, remove and set pass the index unchecked, so range errors surface only from native
     * code.
     */
    public void insertPoint(long pointIndex, CorePoint point) {
        nativeInsertPoint(getHandle(), pointIndex, (point != null) ? point.getHandle() : 0);
    }

    public void insertPointXY(long pointIndex, double x, double y) {
        nativeInsertPointXY(getHandle(), pointIndex, x, y);
    }

    public void insertPointXYZ(long pointIndex, double x, double y, double z) {
        nativeInsertPointXYZ(getHandle(), pointIndex, x, y, z);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public void removePoint(long pointIndex) {
        nativeRemovePoint(getHandle(), pointIndex);
    }

    public void setPoint(long pointIndex, CorePoint point) {
        nativeSetPoint(getHandle(), pointIndex, (point != null) ? point.getHandle() : 0);
    }

    /**
     * Each native function takes the collection handle first, followed by indices, coordinates or
     * handles.
     */
    private static native long nativeCreateWithSpatialReference(long spatialReferenceHandle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetSize(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeAddPoint(long handle, long pointHandle);
    private static native long nativeAddPointXY(long handle, double x, double y);
    private static native long nativeAddPointXYZ(long handle, double x, double y, double z);
    private static native void nativeAddPoints(long handle, long collectionHandle);
    private static native void nativeAddPointsFromImmutable(long handle, long collectionHandle);
    private static native long nativeGetPoint(long handle, long pointIndex);
    private static native long nativeIndexOf(long handle, long pointHandle);
    private static native void nativeInsertPoint(long handle, long pointIndex, long pointHandle);
    private static native void nativeInsertPointXY(long handle, long pointIndex, double x, double y);
    private static native void nativeInsertPointXYZ(long handle, long pointIndex, double x, double y, double z);
    private static native void nativeRemoveAll(long handle);
    private static native void nativeRemovePoint(long handle, long pointIndex);
    private static native void nativeSetPoint(long handle, long pointIndex, long pointHandle);
    protected static native void nativeDestroy(long handle);

    static {
        // Initializes the environment before any constructor or native call of this class runs.
        ArcGISEnvironment.initialize();
    }

    /**
     * Fallback release for collections never disposed; an exception is printed so super.finalize
     * still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePointCollection.\n" + exception.getMessage());
            exception.printStackTrace();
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
        // The first caller to flip the flag destroys the handle, and later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing makes any later call pass 0 rather than a freed handle.
            mHandle = 0;
        }
    }
}
