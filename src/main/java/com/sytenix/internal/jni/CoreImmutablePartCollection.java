package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Read-only wrapper over a native collection of parts. It owns one native handle and releases it
 * on close, dispose or finalization.
 */
public class CoreImmutablePartCollection implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        // Loading the class initializes the environment before any native method here can be
        // called.
        ArcGISEnvironment.initialize();
    }

    protected CoreImmutablePartCollection()
    {
    }

    /**
     * Returns the inner object pointed by this handle.
     *
     * @param handle of the {@link CoreImmutablePartCollection}
     * @return object
     */
    public static CoreImmutablePartCollection createCoreImmutablePartCollectionFromHandle(long handle)
    {
        // A zero handle yields null instead of an empty wrapper.
        if (handle == 0)
        {
            return null;
        }
        CoreImmutablePartCollection obj = new CoreImmutablePartCollection();
        long oldHandle = obj.mHandle;
        if (oldHandle != 0)
        {
            CoreImmutablePartCollection.nativeDestroy(oldHandle);
        }
        // The new wrapper takes ownership of the handle and destroys it when disposed.
        obj.mHandle = handle;
        return obj;
    }

    /**
     * Returns the native handle for this CoreImmutablePartCollection.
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
     * The number of Parts in the ImmutablePartCollection
     *
     * @return the number of Parts in the ImmutablePartCollection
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
     * Gets the Part at the given index
     *
     * @param index Index to query
     * @return Immutable part at the given index
     */
    public CoreImmutablePart getPart(long index)
    {
        // Each call returns a new wrapper with its own handle, so two calls with the same index
        // give distinct Java objects, and each should be closed.
        return CoreImmutablePart.createCoreImmutablePartFromHandle(nativeGetPart(getHandle(), index));
    }

    /**
     * Gets the index of the specified part.
     *
     * @param part Part to get the index of.
     * @return Zero-based Index of the specified part.
     */
    public long indexOf(CoreImmutablePart part)
    {
        // A null part is sent as handle 0. The result then is whatever the native side returns.
        return nativeIndexOf(getHandle(), (part != null ? part.getHandle() : 0));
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
            System.err.println("Error - exception thrown in finalizer of CoreImmutablePartCollection.\n" + e.getMessage());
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
        // The flag is set before destruction, so repeated or concurrent disposal destroys the
        // handle only once.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                CoreImmutablePartCollection.nativeDestroy(getHandle());
            }
            // Zeroing the handle means later calls pass 0 to native code instead of a released
            // handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
    private static native boolean nativeGetIsEmpty(long handle);
    private static native long nativeGetSize(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetPart(long handle, long index);
    private static native long nativeIndexOf(long handle, long part);
}
