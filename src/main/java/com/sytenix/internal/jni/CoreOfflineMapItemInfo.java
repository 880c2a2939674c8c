package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native offline map item info through a raw handle. The instance owns that handle and
 * releases it once, through close, dispose or the finalizer.
 */
public class CoreOfflineMapItemInfo implements Closeable
{
    static {
        // Runs once when the class is initialized, so it happens before any native method of this
        // class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Flips to true on the first disposal, so the native object is destroyed at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Creates a CoreOfflineMapItemInfo owned by the caller
     * @&#160;return Instance of CoreOfflineMapItemInfo
     */
    public static CoreOfflineMapItemInfo createCoreOfflineMapItemInfoFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper, so callers must check the result.
        if (handle != 0)
        {
            // The public constructor allocates a native object of its own. That object is
            // destroyed before the given handle is adopted, so it does not leak.
            CoreOfflineMapItemInfo obj = new CoreOfflineMapItemInfo();
            if (obj.mHandle != 0)
            {
                CoreOfflineMapItemInfo.nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        else
        {
            return null;
        }
    }

    /**
     * Instantiates a CoreOfflineMapItemInfo object.
     */
    public CoreOfflineMapItemInfo() {
        // Allocates a fresh native object that this instance owns.
        mHandle = CoreOfflineMapItemInfo.nativeCreate();
    }

    /**
     * Returns 0 after the instance has been disposed.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Gets the access and usage constraints information.
     * @return The access information.
     */
    public String getAccessInformation() {
        // The native side returns UTF-8 bytes. A null array comes back as a null string.
        byte[] nativeReturnVal = nativeGetAccessInformation(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the access and usage constraints information.
     * @param accessInformation The access information
     */
    public void setAccessInformation(String accessInformation) {
        CoreOfflineMapItemInfo.nativeSetAccessInformation(getHandle(), accessInformation);
    }

    /**
     * Gets the information for the item.
     * @return The description
     */
    public String getDescription() {
        byte[] nativeReturnVal = nativeGetDescription(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the information for the item.
     * @param description The description
     */
    public void setDescription(String description) {
        CoreOfflineMapItemInfo.nativeSetDescription(getHandle(), description);
    }

    /**
     * Gets the snippet or short comment for the item.
     * @return The snippet
     */
    public String getSnippet() {
        byte[] nativeReturnVal = nativeGetSnippet(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the snippet or short comment for the item.
     * @param snippet The snippet
     */
    public void setSnippet(String snippet) {
        CoreOfflineMapItemInfo.nativeSetSnippet(getHandle(), snippet);
    }

    /**
     * Gets the tags (or keywords) for the item.
     * @return The tags
     */
    public CoreVector getTags() {
        // Returns null when the native call yields a zero handle. Each call wraps a new handle
        // that the caller owns.
        return CoreVector.createCoreVectorFromHandle(CoreOfflineMapItemInfo.nativeGetTags(getHandle()));
    }

    /**
     * Sets the tags (or keywords) for the item.
     * @param tags The tags
     */
    public void setTags(CoreVector tags) {
        // A null vector is sent to the native side as handle 0.
        CoreOfflineMapItemInfo.nativeSetTags(getHandle(), (tags != null) ? tags.getHandle() : 0);
    }

    /**
     * Gets the terms of use for the item.
     * @return The terms of use
     */
    public String getTermsOfUse() {
        byte[] nativeReturnVal = nativeGetTermsOfUse(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the terms of use for the item.
     * @param termsOfUse The terms of use
     */
    public void setTermsOfUse(String termsOfUse) {
        CoreOfflineMapItemInfo.nativeSetTermsOfUse(getHandle(), termsOfUse);
    }

    /**
     * Gets the thumbnail image for the item.
     * @return The thumbnail
     */
    public CoreImage getThumbnail() {
        // Returns null when the native call yields a zero handle.
        return CoreImage.createCoreImageFromHandle(CoreOfflineMapItemInfo.nativeGetThumbnail(getHandle()));
    }

    /**
     * Sets the thumbnail image for the item.
     * @param thumbnail The thumbnail
     */
    public void setThumbnail(CoreImage thumbnail) {
        // A null image is sent to the native side as handle 0.
        CoreOfflineMapItemInfo.nativeSetThumbnail(getHandle(), (thumbnail != null) ? thumbnail.getHandle() : 0);
    }

    /**
     * Gets the title of the item.
     * @return The title
     */
    public String getTitle() {
        byte[] nativeReturnVal = nativeGetTitle(getHandle());
        if (nativeReturnVal != null) {
            return new String(nativeReturnVal, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Sets the title of the item.
     * @param title The title
     */
    public void setTitle(String title) {
        CoreOfflineMapItemInfo.nativeSetTitle(getHandle(), title);
    }

    //region Closeable

    /**
     * Disposes underlying native resources when the garbage collector removes a bound
     * instance of this class.
     */
    @Override
    protected void finalize() throws Throwable {
        // Only Exception is caught and logged, so a disposal failure does not escape the
        // finalizer. super.finalize runs in every case.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapItemInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Disposes underlying native resources.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Disposes native resources.
     */
    public void dispose(){
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or the finalizer reach
        // nativeDestroy, even when they race or repeat.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // From here on, getters pass handle 0 to the native side.
            mHandle = 0;
        }
    }

    //endregion Closeable

    private static native long nativeCreate();
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetAccessInformation(long handle);
    private static native void nativeSetAccessInformation(long handle, String accessInformation);
    private static native byte[] nativeGetDescription(long handle);
    private static native void nativeSetDescription(long handle, String description);
    private static native byte[] nativeGetSnippet(long handle);
    private static native void nativeSetSnippet(long handle, String snippet);
    private static native long nativeGetTags(long handle);
    private static native void nativeSetTags(long handle, long tags);
    private static native byte[] nativeGetTermsOfUse(long handle);
    private static native void nativeSetTermsOfUse(long handle, String termsOfUse);
    private static native long nativeGetThumbnail(long handle);
    private static native void nativeSetThumbnail(long handle, long thumbnail);
    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetTitle(long handle, String title);

}
