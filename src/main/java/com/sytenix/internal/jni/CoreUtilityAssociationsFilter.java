/*
 * Wraps a native associations filter held as a long handle. Four public constructors create the
 * native filter from a filter type alone or from a filter type with an asset group, asset type or
 * network source, and createCoreUtilityAssociationsFilterFromHandle adopts an existing native
 * handle. Getters and setters pass the handle to static native methods, and strings come back as
 * UTF-8 bytes that are decoded here. The object owns its handle until close, dispose or the
 * finalizer reaches disposeInner, which destroys it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociationsFilter implements Closeable {

    /**
     * Guards disposal so that nativeDestroy runs at most once for this object.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Load the binaries.
     */
    static {
        // Runs during class initialization, before any native method of this class is called.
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
     * @hidden
     */
    protected CoreUtilityAssociationsFilter() {
    }

    public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType associationsFilterType) {
        // A null filter type throws NullPointerException on getValue before the native call is
        // made.
        mHandle = nativeCreate(associationsFilterType.getValue());
    }

    public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType associationsFilterType, CoreUtilityAssetGroup assetGroup) {
        // A null asset group is sent as handle 0; only the handle goes to native code, and this
        // filter never disposes the asset group wrapper passed in.
        mHandle = nativeCreateWithAssetGroup(associationsFilterType.getValue(), (assetGroup != null) ? assetGroup.getHandle() : 0);
    }

    public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType associationsFilterType, CoreUtilityAssetType assetType) {
        // Follows the same pattern for an asset type: null becomes handle 0.
        mHandle = nativeCreateWithAssetType(associationsFilterType.getValue(), (assetType != null) ? assetType.getHandle() : 0);
    }

    public CoreUtilityAssociationsFilter(CoreUtilityAssociationsFilterType associationsFilterType, CoreUtilityNetworkSource networkSource) {
        // Follows the same pattern for a network source: null becomes handle 0.
        mHandle = nativeCreateWithNetworkSource(associationsFilterType.getValue(), (networkSource != null) ? networkSource.getHandle() : 0);
    }

    private static native long nativeCreate(int associationsFilterType);
    private static native long nativeCreateWithAssetGroup(int associationsFilterType, long assetGroupHandle);
    private static native long nativeCreateWithAssetType(int associationsFilterType, long assetTypeHandle);
    private static native long nativeCreateWithNetworkSource(int associationsFilterType, long networkSourceHandle);

    public static CoreUtilityAssociationsFilter createCoreUtilityAssociationsFilterFromHandle(long handle) {
        // A zero handle returns null; a nonzero handle is taken over and later released by
        // disposeInner.
        if (handle != 0) {
            CoreUtilityAssociationsFilter obj = new CoreUtilityAssociationsFilter();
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
     * Gets the asset group used in the associations filter.
     *
     */
    public CoreUtilityAssetGroup getAssetGroup() {
        // Builds a new wrapper on each call; if native code returns 0, the result is null, so
        // callers must check for it, and a non-null result owns its own handle and must be
        // disposed separately.
        return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
    }

    private static native long nativeGetAssetGroup(long pHandle);

    /**
     * Gets the asset type used in the associations filter.
     *
     */
    public CoreUtilityAssetType getAssetType() {
        // Follows the same rules as getAssetGroup: 0 from native code gives null, and any other
        // handle gives a new wrapper on each call.
        return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
    }

    private static native long nativeGetAssetType(long pHandle);

    /**
     * Get the description of the associations filter.
     *
     */
    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        if (bytes != null) {
            // Native code returns raw UTF-8 bytes; null bytes give a null string rather than an
            // empty one.
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Sets the description of the associations filter.
     *
     */
    public void setDescription(String input) {
        // Passes the Java String straight to native code, unlike the getter, which decodes bytes
        // here.
        nativeSetDescription(getHandle(), input);
    }

    private static native byte[] nativeGetDescription(long pHandle);

    private static native void nativeSetDescription(long pHandle, String input);

    /**
     * The associations filter type.
     *
     */
    public CoreUtilityAssociationsFilterType getFilterType() {
        return CoreUtilityAssociationsFilterType.fromValue(nativeGetFilterType(getHandle()));
    }

    private static native int nativeGetFilterType(long pHandle);

    /**
     * Gets the network source used in the associations filter.
     *
     */
    public CoreUtilityNetworkSource getNetworkSource() {
        // The returned handle is not cached on this filter; each call goes back to native code.
        return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
    }

    private static native long nativeGetNetworkSource(long pHandle);

    /**
     * Gets the title of the associations filter.
     *
     */
    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        if (bytes != null) {
            // Decodes as UTF-8, with the same null handling as getDescription.
            return new String(bytes, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /**
     * Sets the title of the associations filter.
     *
     */
    public void setTitle(String input) {
        nativeSetTitle(getHandle(), input);
    }

    private static native byte[] nativeGetTitle(long pHandle);

    private static native void nativeSetTitle(long pHandle, String input);

    /**
     * {@inheritDoc}
     *
     */
    @Override
    protected void finalize() throws Throwable {

        try {
            // Errors during disposal in the finalizer are written to standard error instead of
            // propagating, and super.finalize still runs.
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFilter.\n" + e.getMessage());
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
        // Only the first of close, dispose or finalize gets past this check.
        if(mDisposed.compareAndSet(false, true))
        {
            // Free resources
            if(getHandle() != 0) {
                nativeDestroy(getHandle());

            }
            // Set to 0 after destruction so that getHandle no longer returns the freed handle.
            mHandle = 0;
        }
    }
}
