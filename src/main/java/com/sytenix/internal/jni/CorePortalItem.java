package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adds native callback registrations on top of CoreItem. This class must release them before
 * super.dispose() runs, because each destroy call still takes mHandle.
 */
public class CorePortalItem extends CoreItem implements CoreJSONSerializable, CoreLoadable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Each event keeps a native registration handle (0 when none is registered) and a weak
     * reference to its listener. The item therefore does not keep a listener alive, and events
     * arriving after the listener is collected are dropped.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    private CorePortalItem() {
    }

    /** Creates a portal item.
    * @param portal the portal to which the portal item refers.
    */
    public CorePortalItem(CorePortal portal) {
        // A null portal is passed to native code as handle 0.
        mHandle = nativeCreateWithPortal((portal != null) ? portal.getHandle() : 0);
    }

    /** Creates a portal item.
     * @param portal the portal to which the portal item refers.
     * @param folderItemType the type of folder or item.
     */
    public CorePortalItem(CorePortal portal, CorePortalItemType folderItemType) {
        // folderItemType must not be null, or getValue() throws NullPointerException before native
        // code is reached.
        mHandle = nativeCreateWithPortalAndType((portal != null) ? portal.getHandle() : 0, folderItemType.getValue());
    }

    /** Creates a portal item.
     * @param portal the portal to which the portal item refers.
     * @param itemId the portal item id/GUID.
     */
    public CorePortalItem(CorePortal portal, String itemId) {
        mHandle = nativeCreateWithPortalAndItemId((portal != null) ? portal.getHandle() : 0, itemId);
    }

    /** Creates a portal item.
     *
     * @param url the url to the portal item.
     */
    public CorePortalItem(String url) {
        mHandle = nativeCreateWithURL(url);
    }

    /** Creates a portal item.
     * @param jSON JSON describing the portal item.
     * @param portal the portal to which the portal item refers.
     */
    public CorePortalItem(String jSON, CorePortal portal) {
        mHandle = nativeCreateWithJSON(jSON, (portal != null) ? portal.getHandle() : 0);
    }

    /**
     * A zero handle gives null. Otherwise the new instance owns h and releases it through
     * dispose().
     */
    public static CorePortalItem createCorePortalItemFromHandle(long h) {
        if (h == 0) {
            return null;
        }
        CorePortalItem instance = new CorePortalItem();
        if (instance.mHandle != 0)
            CorePortalItem.nativeDestroy(instance.mHandle);
        instance.mHandle = h;
        return instance;
    }

    /** Gets the Global Unique Identifier, or GUID, that identifies the
      * portal item.
      *
      * @return globally unique identifier
      */
    public String getGUID() {
        // Native strings arrive as UTF-8 bytes. A null array gives null, not an empty string; the
        // other string getters below follow the same rule.
        byte[] array = nativeGetGUID(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Gets the URL to the portal item.
      *
      * @return URL to the portal item
      */
    public String getURL() {
        byte[] array = nativeGetURL(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Gets the access to the portal item.
      *
      * @return access to the portal item
      */
    public CorePortalAccess getAccess() {
        return CorePortalAccess.fromValue(nativeGetAccess(getHandle()));
    }

    /** Sets the access to the portal item.
      *
      * @param access access to the portal item
      */
    public void setAccess(CorePortalAccess access) {
        // access must not be null, or getValue() throws NullPointerException.
        nativeSetAccess(getHandle(), access.getValue());
    }

    /** Gets the access and use constraints for the item in html format.
      *
      * @return access and use constraints in an html format
      */
    public String getAccessAndUseConstraintsHTML() {
        byte[] array = nativeGetAccessAndUseConstraintsHTML(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Sets the access and use constraints for the item in html format.
      *
      * @param html access and use constraints in an html format
      */
    public void setAccessAndUseConstraintsHTML(String html) {
        nativeSetAccessAndUseConstraintsHTML(getHandle(), html);
    }

    /** Gets the average rating for the portal item.
      *
      * @return the average rating for the portal item
      */
    public float getAverageRating() {
        return nativeGetAverageRating(getHandle());
    }

    /** Sets the average rating for the portal item.
      *
      * @param averageRating the average rating for the portal item
      */
    public void setAverageRating(float averageRating) {
        nativeSetAverageRating(getHandle(), averageRating);
    }

    /** Gets the number of comments for the portal item.
      *
      * @return the number of comments for the portal item
      */
    public int getCommentCount() {
        return nativeGetCommentCount(getHandle());
    }

    /** Sets the number of comments for the portal item.
      *
      * @param commentCount the number of comments for the portal item
      */
    public void setCommentCount(int commentCount) {
        nativeSetCommentCount(getHandle(), commentCount);
    }

    /** Gets whether comments are enabled.
      *
      * @return true if comments are enabled; otherwise false
      */
    public boolean getCommentsEnabled() {
        return nativeGetCommentsEnabled(getHandle());
    }

    /** Gets the culture for the portal item in the form 'language-country',
      * for example "en-us".
      *
      * @return the culture for the portal item in the form 'language-country', for example "en-us"
      */
    public String getCulture() {
        byte[] array = nativeGetCulture(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Gets the parent folder ID where the portal item is to be placed.
      *
      * @return the parent folder ID where the portal item is to be placed
      */
    public String getFolderId() {
        byte[] array = nativeGetFolderId(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Sets the parent folder ID for the portal item.
      *
      * @param folderId the parent folder ID for the portal item
      */
    public void setFolderId(String folderId) {
        nativeSetFolderId(getHandle(), folderId);
    }

    /** Gets the load error for this portal item if one exists.
      *
      * @return error for this portal item if one exists
    */
    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    /** Gets if the portal item is currently not loaded or loading, loaded or has
      * failed to load.
    *
      * @return if the portal item is currently not loaded or loading, loaded or
      * has failed to load
    */
    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /** Gets the owner for the portal item.
      *
      * @return the owner for the portal item
      */
    public String getOwner() {
        byte[] array = nativeGetOwner(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Sets the owner for the portal item.
      *
      * @param owner the owner for the portal item
      */
    public void setOwner(String owner) {
        nativeSetOwner(getHandle(), owner);
    }

    /** Gets the portal to which the portal item is associated.
      *
      * @return the portal to which the portal item is associated
      */
    public CorePortal getPortal() {
        return CorePortal.createCorePortalFromHandle(nativeGetPortal(getHandle()));
    }

    /** Gets the number of ratings for the portal item.
      *
      * @return the number of ratings for the portal item
      */
    public int getRatingCount() {
        return nativeGetRatingCount(getHandle());
    }

    /** Sets the number of ratings for the portal item.
      *
      * @param ratingCount the number of ratings for the portal item
      */
    public void setRatingCount(int ratingCount) {
        nativeSetRatingCount(getHandle(), ratingCount);
    }

    /** Returns the service URL if the portal item is a service.
      *
      * @return the service URL if the portal item is a service
      */
    public String getServiceURL() {
        byte[] array = nativeGetServiceURL(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Gets the content size of the portal item in bytes.
     *
     * @return the content size of the portal item in bytes
     */
    public long getSize() {
        return nativeGetSize(getHandle());
    }

    /** Gets the portal type of the portal item.
      *
      * @return the portal type of the portal item
      */
    public CorePortalItemType getType() {
        // fromValue throws UnsupportedOperationException if native code returns a number that no
        // constant holds.
        return CorePortalItemType.fromValue(nativeGetType(getHandle()));
    }

    /** Sets the portal type of the portal item.
      *
      * @param type the portal type of the portal item
      */
    public void setType(CorePortalItemType type) {
        // type must not be null, or getValue() throws NullPointerException.
        nativeSetType(getHandle(), type.getValue());
    }

    /** Gets the type name of the portal item.
      *
      * @return the type name of the portal item
      */
    public String getTypeName() {
        byte[] array = nativeGetTypeName(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Gets any unknown JSON representing properties of the object that are 
     * not directly supported in the API.
    *
      * @return any unknown JSON representing properties of the object that are 
    * not directly supported in the API
    */
    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /** Gets any unsupported JSON representing properties of the object that are, 
     * in general, not supported in the API.
    *
      * @return any unsupported JSON representing properties of the object that 
    * are, in general, not supported in the API
    */
    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /** Gets the number of views for the portal item.
      *
      * @return the number of views for the portal item
      */
    public int getViewCount() {
        return nativeGetViewCount(getHandle());
    }

    @Override
    public void cancelLoad()  {
        nativeCancelLoad(getHandle());
    }

    /** Creates a portal item from JSON representing only the portal item.
      *
      * @param jSON JSON describing the portal item.
      * 
      * @return portal item
      */
    public static CorePortalItem fromJSON(String jSON)  {
        // Returns null when native parsing yields handle 0.
        return createCorePortalItemFromHandle(nativeFromJSON(jSON));
    }

    @Override
    public void load()  {
        nativeLoad(getHandle());
    }

    /**
     * Handles the done-loading event. The error wrapper goes to the listener if one is still
     * reachable. Otherwise it is disposed here, so the error is never left without an owner.
     */
    protected void onDoneLoading(long errorHd) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHd);
        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            listener.doneLoading(error);
        } else {
            // The error can be null, so it is checked before disposing.
            if (error != null) {
              error.dispose();
            }
        }
    }

    /**
     * With no reachable listener the status change is simply dropped. There is nothing to release,
     * because it arrives as an int.
     */
    protected void onLoadStatusChanged(int coreLoadStatusAsInt) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(coreLoadStatusAsInt));
        }
    }

    /**
     * Same ownership rule as onDoneLoading: the request goes to the listener, or is disposed here
     * when no listener is reachable.
     */
    protected void onRequestRequired(long coreRequestHandle) {
        CoreRequest coreRequest = CoreRequest.createFromHandle(coreRequestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(coreRequest);
        } else {
            if (coreRequest != null) {
              coreRequest.dispose();
            }
        }
    }

    /** Converts a string to a PortalAccess. For internal use only.
    *
      * @param coreString the value to be converted
      * @return the converted result
    * @exclude
    */
    public static CorePortalAccess portalAccessFromString(String coreString) {
        return CorePortalAccess.fromValue(nativePortalAccessFromString(coreString));
    }

    /** Converts a PortalAccess to a string. For internal use only.
    *
      * @param coreValue the value to be converted
      * @return the converted result
    * @exclude
    */
    public static String portalAccessToString(CorePortalAccess coreValue) {
        // coreValue must not be null, or getValue() throws NullPointerException.
        byte[] array = nativePortalAccessToString(coreValue.getValue());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    /** Converts a string to a PortalItemType. For internal use only.
    *
      * @param coreString the value to be converted
      * @return the converted result
    * @exclude
    */
    public static CorePortalItemType portalItemTypeFromString(String coreString) {
        return CorePortalItemType.fromValue(nativePortalItemTypeFromString(coreString));
    }

    /** Converts a PortalItemType to a string. For internal use only.
    *
      * @param coreValue the value to be converted
      * @return the converted result
    * @exclude
    */
    public static String portalItemTypeToString(CorePortalItemType coreValue) {
        // coreValue must not be null, or getValue() throws NullPointerException.
        byte[] array = nativePortalItemTypeToString(coreValue.getValue());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    @Override
    public void retryLoad()  {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
        // Any earlier registration is destroyed first, so each event has at most one native
        // registration. Passing null only clears it.
        disposeDoneLoadingCallback();
        if (callbackListener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
            // One weak global reference helper serves all three callbacks. It is created on the
            // first registration and reused after that.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = (JniHelper.createWeakGlobalReferenceHelper(this));
            }
            // The returned handle is kept so that disposeDoneLoadingCallback() can unregister it
            // later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
        disposeLoadStatusChangedCallback();
        if (callbackListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = (JniHelper.createWeakGlobalReferenceHelper(this));
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
        disposeRequestRequiredCallback();
        if (callbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = (JniHelper.createWeakGlobalReferenceHelper(this));
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public String toJSON()  {
        byte[] array = nativeToJSON(getHandle());
        if (array != null) {
            return new String(array, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    @Override
    protected void finalize() throws java.lang.Throwable {
        try {
            // Only this class's callback registrations are released here. super.finalize() runs
            // afterwards even if that throws.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePortalItem.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are destroyed before super.dispose(), while mHandle is still set. The finally
        // block makes sure super.dispose() runs even if a destroy call throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet makes callback teardown happen at most once across dispose() and the
        // finalizer.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // The handle is zeroed after destroying it, so a later setter or dispose() does not
        // destroy the same registration twice. The listener reference is dropped as well.
        if (mDoneLoadingCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            CorePortalItem.nativeDestroyPortalItemRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    // native methods
    private static native void nativeCancelLoad(long self);
    private static native long nativeCreateWithJSON(String jSON, long portal);
    private static native long nativeCreateWithPortal(long portal);
    private static native long nativeCreateWithPortalAndItemId(long portal, String itemId);
    private static native long nativeCreateWithPortalAndType(long portal, int folderItemType);
    private static native long nativeCreateWithURL(String url);
    private static native void nativeDestroyPortalItemDoneLoadingCallback(long self, long callbackHandle);
    private static native void nativeDestroyPortalItemLoadStatusChangedCallback(long self, long callbackHandle);
    private static native void nativeDestroyPortalItemRequestRequiredCallback(long self, long callbackHandle);
    private static native long nativeFromJSON(String jSON);
    private static native int  nativeGetAccess(long self);
    private static native byte[] nativeGetAccessAndUseConstraintsHTML(long self);
    private static native float  nativeGetAverageRating(long self);
    private static native int  nativeGetCommentCount(long self);
    private static native boolean nativeGetCommentsEnabled(long self);
    private static native byte[] nativeGetCulture(long self);
    private static native byte[] nativeGetFolderId(long self);
    private static native byte[] nativeGetGUID(long self);
    private static native long nativeGetLoadError(long self);
    private static native int  nativeGetLoadStatus(long self);
    private static native byte[] nativeGetOwner(long self);
    private static native long nativeGetPortal(long self);
    private static native int  nativeGetRatingCount(long self);
    private static native byte[] nativeGetServiceURL(long self);
    private static native long nativeGetSize(long self);
    private static native int  nativeGetType(long self);
    private static native byte[] nativeGetTypeName(long self);
    private static native byte[] nativeGetURL(long self);
    private static native long nativeGetUnknownJSON(long self);
    private static native long nativeGetUnsupportedJSON(long self);
    private static native int  nativeGetViewCount(long self);
    private static native void nativeLoad(long self);
    private static native int  nativePortalAccessFromString(String coreString);
    private static native byte[] nativePortalAccessToString(int coreValue);
    private static native int  nativePortalItemTypeFromString(String coreString);
    private static native byte[] nativePortalItemTypeToString(int coreValue);
    private static native void nativeRetryLoad(long self);
    private static native void nativeSetAccess(long self, int access);
    private static native void nativeSetAccessAndUseConstraintsHTML(long self, String html);
    private static native void nativeSetAverageRating(long self, float averageRating);
    private static native void nativeSetCommentCount(long self, int commentCount);
    private static native long nativeSetDoneLoadingCallback(long self, long functor);
    private static native void nativeSetFolderId(long self, String folderId);
    private static native long nativeSetLoadStatusChangedCallback(long self, long functor);
    private static native void nativeSetOwner(long self, String owner);
    private static native void nativeSetRatingCount(long self, int ratingCount);
    private static native long nativeSetRequestRequiredCallback(long self, long functor);
    private static native void nativeSetType(long self, int type);
    private static native byte[] nativeToJSON(long self);

}
