package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer of a native association group result. It owns mHandle and releases it once, on close,
 * dispose or finalization.
 */
public class CoreUtilityAssociationGroupResult implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Load the binaries.
     */
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * For internal use only.
     *
     */
    protected long mHandle;

    /**
     * For internal use only.
     *
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Protected constructor.
     */
    protected CoreUtilityAssociationGroupResult() {
    }

    /**
     * Adopts the handle for destruction on dispose. A zero handle yields null instead of an
     * object.
     */
    public static CoreUtilityAssociationGroupResult createCoreUtilityAssociationGroupResultFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityAssociationGroupResult obj = new CoreUtilityAssociationGroupResult();
            if (obj.mHandle != 0) nativeDestroy(obj.mHandle);
            obj.mHandle = handle;
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Protected destructor. Delete the native peer.
     *
     */
    protected static native void nativeDestroy(long handleId);

    public long getHandle()
    {
        return this.mHandle;
    }

    /**
     * An unordered array of the association results.
     *
     */
    public CoreArray getAssociationResults() {
        // The returned array wraps a new native handle. Its elements are unordered, so callers
        // must not depend on their position.
        return CoreArray.createFromHandle(nativeGetAssociationResults(getHandle()));
    }

    private static native long nativeGetAssociationResults(long pHandle);

    /**
     * The name of the association group type used by the server.
     *
     */
    public String getName() {
        // The group name arrives as UTF-8 bytes. A null array maps to a null String.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetName(long pHandle);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationGroupResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources. This method is invoked automatically on objects managed by the try-with-resources statement.
     *
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Release any associated resources.
     *
     */
    public void dispose(){
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet guarantees a single nativeDestroy even if close and the finalizer race.
        if(mDisposed.compareAndSet(false, true))
        {
            // Free resources
            if(getHandle() != 0) {
                nativeDestroy(getHandle());

            }
            mHandle = 0;
        }
    }
}
