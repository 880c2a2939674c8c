package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer of a native asset group, addressed through mHandle. The object owns that handle and
 * frees it once, on close, dispose or finalization.
 */
public class CoreUtilityAssetGroup implements Closeable, CoreInstanceId {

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
    protected CoreUtilityAssetGroup() {
    }

    /**
     * Takes ownership of the given native handle, so the returned object destroys it when
     * disposed. A zero handle yields null rather than a wrapper around nothing.
     */
    public static CoreUtilityAssetGroup createCoreUtilityAssetGroupFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityAssetGroup obj = new CoreUtilityAssetGroup();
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
     * The asset types in this asset group.
     *
     */
    public CoreArray getAssetTypes() {
        return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
    }

    private static native long nativeGetAssetTypes(long pHandle);

    /**
     * The code for this asset group.
     *
     */
    public int getCode() {
        return  nativeGetCode(getHandle());
    }

    private static native int nativeGetCode(long pHandle);

    /**
     * The globally unique identifier (hash code) of the object.
     *
     * @return The globally unique identifier (hash code) of the object.
     * @ingroup Common
     */
    @Override
    public Long getInstanceId()
    {
        // The id is fetched from native code once and then cached. Two threads racing here may
        // each make the native call, and the last store wins.
        if (mInstanceId == null)
        {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeGetInstanceId(long objectHandle);

    /**
     * The name of this asset group.
     *
     */
    public String getName() {
        // Native code returns the name as UTF-8 bytes. A null array passes through as a null
        // String.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetName(long pHandle);

    /**
     * Retrieves the unique asset type with the specified name.
     *
     */
    public CoreUtilityAssetType getAssetType(String name) {
        // A zero handle from the lookup yields null. Otherwise the caller gets a new wrapper that
        // owns the handle and should close it.
        return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle(), name));
    }

    private static native long nativeGetAssetType(long pHandle, String name);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetGroup.\n" + e.getMessage());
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
        // compareAndSet lets only the first of dispose, close or the finalizer reach
        // nativeDestroy, so the handle is never freed twice.
        if(mDisposed.compareAndSet(false, true))
        {
            // Free resources
            if(getHandle() != 0) {
                nativeDestroy(getHandle());

            }
            // After disposal the handle reads 0, so later getters pass 0 to native code.
            mHandle = 0;
        }
    }
}
