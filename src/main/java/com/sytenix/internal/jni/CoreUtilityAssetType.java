package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer of a native asset type. It owns mHandle and releases it exactly once, on close,
 * dispose or finalization.
 */
public class CoreUtilityAssetType implements Closeable, CoreInstanceId {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Cached instance id
    private volatile Long mInstanceId;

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
    protected CoreUtilityAssetType() {
    }

    /**
     * Adopts the handle, and disposal of the returned object destroys it. A zero handle returns
     * null, which callers such as the asset-group lookup rely on to signal no match.
     */
    public static CoreUtilityAssetType createCoreUtilityAssetTypeFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityAssetType obj = new CoreUtilityAssetType();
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
     * The association deletion semantics of this asset type.
     *
     */
    public CoreUtilityAssociationDeletionSemantics getAssociationDeletionSemantics() {
        // fromValue throws UnsupportedOperationException if native code returns a code outside
        // NONE, CASCADE and RESTRICTED.
        return CoreUtilityAssociationDeletionSemantics.fromValue(nativeGetAssociationDeletionSemantics(getHandle()));
    }

    private static native int nativeGetAssociationDeletionSemantics(long pHandle);

    /**
     * The default association role of this asset type.
     *
     */
    public CoreUtilityAssociationRole getAssociationRole() {
        // An integer outside 0 to 2 makes fromValue throw rather than return null.
        return CoreUtilityAssociationRole.fromValue(nativeGetAssociationRole(getHandle()));
    }

    private static native int nativeGetAssociationRole(long pHandle);

    /**
     * The category tags that describe this asset type.
     *
     */
    public CoreArray getCategories() {
        return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
    }

    private static native long nativeGetCategories(long pHandle);

    /**
     * The code of this asset type.
     *
     */
    public int getCode() {
        return  nativeGetCode(getHandle());
    }

    private static native int nativeGetCode(long pHandle);

    /**
     * The container split policy of this asset type.
     *
     */
    public CoreUtilityContainerSplitPolicy getContainerSplitPolicy() {
        return CoreUtilityContainerSplitPolicy.fromValue(nativeGetContainerSplitPolicy(getHandle()));
    }

    private static native int nativeGetContainerSplitPolicy(long pHandle);

    /**
     * The container view scale of this asset type.
     *
     */
    public double getContainerViewScale() {
        return  nativeGetContainerViewScale(getHandle());
    }

    private static native double nativeGetContainerViewScale(long pHandle);

    /**
     * The globally unique identifier (hash code) of the object.
     *
     * @return The globally unique identifier (hash code) of the object.
     * @ingroup Common
     */
    @Override
    public Long getInstanceId()
    {
        // Lazily cached after the first native call. A concurrent first access may query native
        // code twice before the volatile field is set.
        if (mInstanceId == null)
        {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long objectHandle);

    /**
     * The connectivity policy along a line feature of this asset type.
     *
     */
    public CoreUtilityConnectivityPolicy getLinearConnectivityPolicy() {
        return CoreUtilityConnectivityPolicy.fromValue(nativeGetLinearConnectivityPolicy(getHandle()));
    }

    private static native int nativeGetLinearConnectivityPolicy(long pHandle);

    /**
     * The name of the asset type.
     *
     */
    public String getName() {
        // The name crosses JNI as UTF-8 bytes. Null stays null instead of becoming an empty
        // string.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetName(long pHandle);

    /**
     * The terminal configuration of this asset type.
     *
     */
    public CoreUtilityTerminalConfiguration getTerminalConfiguration() {
        return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(nativeGetTerminalConfiguration(getHandle()));
    }

    private static native long nativeGetTerminalConfiguration(long pHandle);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        // Exceptions from disposal are only logged, so super.finalize in the finally block still
        // runs and the finalizer never propagates an Exception.
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetType.\n" + e.getMessage());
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
        // The atomic flag makes repeated or concurrent disposal a no-op after the first call.
        if(mDisposed.compareAndSet(false, true))
        {
            // Free resources
            if(getHandle() != 0) {
                nativeDestroy(getHandle());

            }
            // Zeroing marks the peer as released. Getters called afterwards hand 0 to native code.
            mHandle = 0;
        }
    }
}
