/*
 * Wraps a native collection of mutable parts behind a long handle. It is either created in a
 * spatial reference or adopted from an existing handle, and it is released at most once through
 * dispose, close or the finalizer. Parts go in as their handles, with null sent as 0. getPart
 * wraps each native result in a fresh CoreMutablePart, or returns null for 0. Part indices are
 * passed on unchecked.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePartCollection implements Closeable {
    /**
     * Ensures nativeDestroy runs at most once across dispose, close and finalization.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreMutablePartCollection() {}
    public CoreMutablePartCollection(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference((spatialReference != null) ? spatialReference.getHandle() : 0);
    }

    /**
     * Takes ownership of a given handle, or returns null for 0.
     */
    public static CoreMutablePartCollection createCoreMutablePartCollectionFromHandle(long handle) {
        if (handle != 0) {
            CoreMutablePartCollection object = new CoreMutablePartCollection();
            // Frees any handle the constructor created before it is overwritten.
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
     * A null part reaches native code as handle 0; the returned long is whatever the native call
     * reports.
     */
    public long addPart(CoreMutablePart part) {
        long temp = nativeAddPart(getHandle(), (part != null) ? part.getHandle() : 0);
        return temp;
    }

    /**
     * Each call builds a separate part wrapper that destroys the handle it was given when disposed
     * or finalized. A native result of 0 gives null.
     */
    public CoreMutablePart getPart(long partIndex) {
        long temp = nativeGetPart(getHandle(), partIndex);
        return CoreMutablePart.createCoreMutablePartFromHandle(temp);
    }

    /**
     * The part is matched by its handle, and null is looked up as 0.
     */
    public long indexOf(CoreMutablePart part) {
        long temp = nativeIndexOf(getHandle(), (part != null) ? part.getHandle() : 0);
        return temp;
    }

    public void insertPart(long partIndex, CoreMutablePart part) {
        nativeInsertPart(getHandle(), partIndex, (part != null) ? part.getHandle() : 0);
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    public void removePart(long partIndex) {
        nativeRemovePart(getHandle(), partIndex);
    }

    public void setPart(long partIndex, CoreMutablePart part) {
        nativeSetPart(getHandle(), partIndex, (part != null) ? part.getHandle() : 0);
    }

    private static native long nativeCreateWithSpatialReference(long spatialReferenceHandle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetSize(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeAddPart(long handle, long partHandle);
    private static native long nativeGetPart(long handle, long partIndex);
    private static native long nativeIndexOf(long handle, long partHandle);
    private static native void nativeInsertPart(long handle, long partIndex, long partHandle);
    private static native void nativeRemoveAll(long handle);
    private static native void nativeRemovePart(long handle, long partIndex);
    private static native void nativeSetPart(long handle, long partIndex, long partHandle);
    protected static native void nativeDestroy(long handle);

    static {
        // Initializes the environment before any constructor or native method of this class can
        // run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Releases the handle if it was not disposed, printing any exception so super.finalize still
     * runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePartCollection.\n" + exception.getMessage());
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
        // Only the first call wins the flag and destroys the handle; the handle is then zeroed so
        // later calls pass 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
