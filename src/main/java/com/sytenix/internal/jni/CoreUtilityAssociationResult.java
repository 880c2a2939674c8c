package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer of one association result. It owns mHandle and frees it once.
 */
public class CoreUtilityAssociationResult implements Closeable {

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
    protected CoreUtilityAssociationResult() {
    }

    /**
     * Takes ownership of the handle. A zero handle returns null.
     */
    public static CoreUtilityAssociationResult createCoreUtilityAssociationResultFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityAssociationResult obj = new CoreUtilityAssociationResult();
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
     * The feature object for the association result.
     *
     */
    public CoreArcGISFeature getAssociatedFeature() {
        // Wraps whatever feature handle native code returns in a new object on each call.
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetAssociatedFeature(getHandle()));
    }

    private static native long nativeGetAssociatedFeature(long pHandle);

    /**
     * The association found by association query.
     *
     */
    public CoreUtilityAssociation getAssociation() {
        // The returned association is a separate wrapper with its own handle to close. A zero
        // handle yields null.
        return CoreUtilityAssociation.createCoreUtilityAssociationFromHandle(nativeGetAssociation(getHandle()));
    }

    private static native long nativeGetAssociation(long pHandle);

    /**
     * The title for the association result.
     *
     */
    public String getTitle() {
        // The title is decoded from UTF-8 bytes. Null is preserved.
        byte[] bytes = nativeGetTitle(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetTitle(long pHandle);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationResult.\n" + e.getMessage());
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
        // Only the first disposal frees the handle. Repeats are ignored.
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
