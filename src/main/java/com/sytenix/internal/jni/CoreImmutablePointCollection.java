package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper over a native point collection. It owns a single handle, released on close,
 * dispose or finalization.
 */
public class CoreImmutablePointCollection implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        // Class loading triggers environment initialization before any native method here runs.
        ArcGISEnvironment.initialize();
    }

    protected CoreImmutablePointCollection()
    {
    }

    /**
     * Returns the inner object pointed by this handle.
     *
     * @param handle of the {@link CoreImmutablePointCollection}
     * @return object
     */
    public static CoreImmutablePointCollection createCoreImmutablePointCollectionFromHandle(long handle)
    {
        // The native side signals "no collection" with 0, which becomes null here.
        if (handle == 0)
        {
            return null;
        }
        CoreImmutablePointCollection obj = new CoreImmutablePointCollection();
        long oldHandle = obj.mHandle;
        if (oldHandle != 0)
        {
            CoreImmutablePointCollection.nativeDestroy(oldHandle);
        }
        // Ownership of the handle passes to this wrapper. Disposing it calls nativeDestroy on the
        // handle.
        obj.mHandle = handle;
        return obj;
    }

    /**
     * Returns the native handle for this CoreImmutablePointCollection.
     *
     * @return native handle
     */
    public long getHandle()
    {
        return mHandle;
    }

    /**
     * Is empty
     *
     * @return <c>true</c> if this instance is empty, <c>false</c> otherwise.
     */
    public boolean getIsEmpty()
    {
        return nativeGetIsEmpty(getHandle());
    }

    /**
     * The number of Points in the ImmutablePointCollection
     *
     * @return the number of Points in the ImmutablePointCollection
     */
    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    /**
     * Returns the spatial reference instance.
     *
     * @return {@link CoreSpatialReference}
     */
    public CoreSpatialReference getSpatialReference()
    {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    /**
     * Gets the Point at the given index
     *
     * @param index Index to query
     * @return Point at the given index.
     */
    public CorePoint getPoint(long index)
    {
        // Returns a new CorePoint owning its own handle on each call, or null for a zero handle.
        return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), index));
    }

    /**
     * Gets the index of the specified point.
     *
     * @param obj Point to get the index of.
     * @return Zero-based Index of the specified point.
     */
    public long indexOf(CorePoint obj)
    {
        // A null point is sent as handle 0. The native side decides what index that yields.
        return nativeIndexOf(getHandle(), (obj != null ? obj.getHandle() : 0));
    }

    /**
     * Frees the native resources associated with this object.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImmutablePointCollection.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Identical to dispose()
     */
    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Frees the native resources associated with this object. Identical to close()
     */
    public void dispose()
    {
        disposeInner();
    }

    /**
     * Does the nuts and bolts of disposing the object.
     */
    private void disposeInner()
    {
        // compareAndSet makes disposal idempotent: only the first caller destroys the handle.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                CoreImmutablePointCollection.nativeDestroy(getHandle());
            }
            // Later calls see handle 0 rather than a handle already passed to nativeDestroy.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetSize(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetPoint(long handle, long index);
    private static native long nativeIndexOf(long handle, long obj);
}
