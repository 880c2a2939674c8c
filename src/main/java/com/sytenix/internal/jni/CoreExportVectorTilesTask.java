/*
 * Wraps a native export-vector-tiles task behind a Java handle. A constructor or the handle
 * factory obtains the native handle, and each getter, load call and export method passes that
 * handle to a static native function, wrapping any returned handle in its Java wrapper type. Four
 * callback slots (done loading, ensure portal item has request handler, load status changed,
 * request required) each keep a weak reference to a listener plus a native callback handle.
 * Registering any of them creates one weak-global-reference helper, which all four share. Close,
 * dispose and finalize all reach a single teardown that runs at most once and removes callbacks,
 * then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Being Closeable lets the task sit in try-with-resources; close, dispose and finalize all end in
 * the same once-only teardown.
 */
public class CoreExportVectorTilesTask implements Closeable, CoreAPIKeyResource, CoreLoadable {
    static {
        // Runs when the class is initialised, so it happens before any of this class's static
        // native methods can be invoked.
        ArcGISEnvironment.initialize();
    }
    
    // Destroy the native object.
    protected static native void nativeDestroy(long handle);
    
    // Native fields.
    protected long mHandle;
    /**
     * Zero until the first callback is registered; after that it is reused by every callback slot
     * and destroyed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Flipped from false to true exactly once by compareAndSet, so only the first of concurrent
     * close, dispose or finalize calls releases native resources.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    /**
     * Leaves mHandle at zero; the handle factory uses it and then assigns an existing handle.
     */
    protected CoreExportVectorTilesTask() {
    }
 
    /**
     * Adopts an existing native handle rather than creating one; a zero handle yields null. The
     * returned wrapper destroys that handle when disposed.
     */
    public static CoreExportVectorTilesTask createCoreExportVectorTilesTaskFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreExportVectorTilesTask c = new CoreExportVectorTilesTask();
            
            if (c.mHandle != 0) {
                nativeDestroy(c.mHandle);
            }
            
            c.mHandle = nativeHandle;
            return c;
        }
        return null;
    }
    
    /**
     * A null portal item is sent to native code as handle 0; whatever handle native creation
     * returns becomes the handle this object destroys on disposal.
     */
    public CoreExportVectorTilesTask(CorePortalItem portalItem) {
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
    }
    // Native methods.
    private static native long nativeCreateWithPortalItem(long portalItemHandle);
    
    public CoreExportVectorTilesTask(String url) {
        mHandle = nativeCreateWithURL(url);
    }
    // Native methods.
    private static native long nativeCreateWithURL(String url);
    
    public long getHandle() {
        return mHandle;
    }
    
    // String APIKey
    public String getAPIKey() {
        // Native code hands back UTF-8 bytes; a null array becomes a null String rather than an
        // empty one.
        byte[] bytes = nativeGetAPIKey(this.getHandle());
        if ( bytes != null ) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    private static native byte[] nativeGetAPIKey(long handle);
    
    // void APIKey
    public void setAPIKey(String value) {
        
        nativeSetAPIKey(getHandle(), value);
    }
    
    private static native void nativeSetAPIKey(long handle, String value);
    
    // String URL
    public String getURL() {
        // Decoded the same way as the API key: UTF-8 bytes, or null when native returns no array.
        byte[] bytes = nativeGetURL(this.getHandle());
        if ( bytes != null ) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    private static native byte[] nativeGetURL(long handle);
    
    // boolean HasStyleResources
    public boolean getHasStyleResources() {
        boolean result = nativeGetHasStyleResources(this.getHandle());
        return result;
    }
    
    private static native boolean nativeGetHasStyleResources(long handle);
    
    // CoreError LoadError
    public CoreError getLoadError() {
        // Each call asks native code for the current load error and wraps the returned handle.
        CoreError result = CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
        return result;
    }
    
    private static native long nativeGetLoadError(long handle);
    
    // CoreLoadStatus LoadStatus
    public CoreLoadStatus getLoadStatus() {
        // The native status arrives as an int and is mapped to CoreLoadStatus by its fromValue.
        CoreLoadStatus result = CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
        return result;
    }
    
    private static native int nativeGetLoadStatus(long handle);
    
    // CorePortalItem PortalItem
    public CorePortalItem getPortalItem() {
        CorePortalItem result = CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(this.getHandle()));
        return result;
    }
    
    private static native long nativeGetPortalItem(long handle);
    
    // CoreVectorTileSourceInfo VectorTileSourceInfo
    public CoreVectorTileSourceInfo getVectorTileSourceInfo() {
        CoreVectorTileSourceInfo result = CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetVectorTileSourceInfo(this.getHandle()));
        return result;
    }
    
    private static native long nativeGetVectorTileSourceInfo(long handle);
    
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }
    
    private static native void nativeCancelLoad(long handle);
    
    /**
     * A null geometry is sent as handle 0 and the progress scale factor is passed unchanged; the
     * returned native handle is wrapped as a CoreTask.
     */
    public CoreTask createDefaultExportVectorTilesParametersAsync(CoreGeometry geometry, double exportingVectorTilesProgressScaleFactor) {
        CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateDefaultExportVectorTilesParametersAsync(getHandle(), geometry != null ? geometry.getHandle() : 0, exportingVectorTilesProgressScaleFactor)); 
        return result;
    }
    
    private static native long nativeCreateDefaultExportVectorTilesParametersAsync(long handle, long geometryHandle, double exportingVectorTilesProgressScaleFactor);
    
    public CoreExportVectorTilesJob exportStyleResourceCache(String filePath) {
        // No export work happens in Java; the native call returns a job handle that is wrapped for
        // the caller.
        CoreExportVectorTilesJob result = CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportStyleResourceCache(getHandle(), filePath)); 
        return result;
    }
    
    private static native long nativeExportStyleResourceCache(long handle, String filePath);
    
    public CoreExportVectorTilesJob exportVectorTiles(CoreExportVectorTilesParameters params, String filePath) {
        // A null parameters object is sent as handle 0; the file path goes to native code as a
        // Java String.
        CoreExportVectorTilesJob result = CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportVectorTiles(getHandle(), params != null ? params.getHandle() : 0, filePath)); 
        return result;
    }
    
    private static native long nativeExportVectorTiles(long handle, long paramsHandle, String filePath);
    
    public CoreExportVectorTilesJob exportVectorTilesWithItemResourceCache(CoreExportVectorTilesParameters params, String filePath, String itemResourceCacheDir) {
        // Same as exportVectorTiles plus the item resource cache directory, which is forwarded
        // unchanged.
        CoreExportVectorTilesJob result = CoreExportVectorTilesJob.createCoreExportVectorTilesJobFromHandle(nativeExportVectorTilesWithItemResourceCache(getHandle(), params != null ? params.getHandle() : 0, filePath, itemResourceCacheDir)); 
        return result;
    }
    
    private static native long nativeExportVectorTilesWithItemResourceCache(long handle, long paramsHandle, String filePath, String itemResourceCacheDir);
    
    public void load() {
        nativeLoad(getHandle());
    }
    
    private static native void nativeLoad(long handle);
    
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }
    
    private static native void nativeRetryLoad(long handle);
    
    // Helper method for invoking [DoneLoadingCallback] callback listeners.
    protected void onDoneLoading(long loadError) {
        // The error handle is wrapped before the listener check so that, when no listener is
        // alive, this wrapper can be disposed below instead of being dropped.
        CoreError loadError_ = CoreError.createCoreErrorFromHandle(loadError); 
        
        // Get and invoke the listener callback.
        WeakReference<CoreDoneLoadingCallbackListener> ref = mDoneLoadingCallbackListener;
        // The weak reference is cleared once the listener is garbage-collected, and that case is
        // handled exactly like having no listener.
        CoreDoneLoadingCallbackListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.doneLoading(loadError_);
        }
        else {
            // Without a listener nobody takes the error wrapper, so it is disposed here to release
            // its native handle.
            if (loadError_!= null) loadError_.dispose(); 
        }
    }
    // Callback listener for [DoneLoadingCallback] callback.
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    // Native callback handle for [DoneLoadingCallback] callback.
    private long mDoneLoadingCallbackHandle;
    
    /**
     * Always removes any previous registration first, so passing null simply unregisters. Only a
     * weak reference is kept, so the caller must hold the listener strongly or callbacks stop once
     * it is collected.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Note that there can only be one callback for CoreExportVectorTilesTasks.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Set the listener.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
    
            // Set the callback.
            if (mWeakGlobalReferenceHelper == 0) {
                // Created lazily on the first registration of any callback slot and reused by the
                // other slots.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
    
            // The stored native callback handle is what marks this slot as registered;
            // disposeDoneLoadingCallback needs it to destroy the native callback.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    // Native method for setting the [DoneLoadingCallback] callback.
    private static native long nativeSetDoneLoadingCallback(long handle, long callbackHelperHandle);
    
    // Native method for destroying the [DoneLoadingCallback] callback.
    private static native void nativeDestroyExportVectorTilesTaskDoneLoadingCallback(long handle, long callbackHandle);
    
    /**
     * Does nothing when no native callback is registered; otherwise destroys it and clears both
     * the handle and the listener.
     */
    private void disposeDoneLoadingCallback() {
        // Dispose the callback.
        if (mDoneLoadingCallbackHandle != 0) {
            // Uses mHandle, so this must run while the native object still exists, which is why
            // disposeInner removes callbacks before calling nativeDestroy.
            nativeDestroyExportVectorTilesTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    
    // Helper method for invoking [EnsurePortalItemHasRequestHandlerCallback] callback listeners.
    protected void onEnsurePortalItemHasRequestHandler() {
        
        // Get and invoke the listener callback.
        WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> ref = mEnsurePortalItemHasRequestHandlerCallbackListener;
        // This callback carries no native argument, so nothing has to be disposed when the
        // listener is missing.
        CoreEnsurePortalItemHasRequestHandlerCallbackListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.ensurePortalItemHasRequestHandler();
        }
    }
    // Callback listener for [EnsurePortalItemHasRequestHandlerCallback] callback.
    private WeakReference<CoreEnsurePortalItemHasRequestHandlerCallbackListener> mEnsurePortalItemHasRequestHandlerCallbackListener;
    // Native callback handle for [EnsurePortalItemHasRequestHandlerCallback] callback.
    private long mEnsurePortalItemHasRequestHandlerCallbackHandle;
    
    /**
     * Follows the same replace-then-register steps as setDoneLoadingCallback, including the weak
     * listener reference and the shared helper.
     */
    public void setEnsurePortalItemHasRequestHandlerCallback(CoreEnsurePortalItemHasRequestHandlerCallbackListener listener) {
        // Note that there can only be one callback for CoreExportVectorTilesTasks.
        disposeEnsurePortalItemHasRequestHandlerCallback();
        if (listener != null) {
            // Set the listener.
            mEnsurePortalItemHasRequestHandlerCallbackListener = new WeakReference<>(listener);
    
            // Set the callback.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
    
            mEnsurePortalItemHasRequestHandlerCallbackHandle = nativeSetEnsurePortalItemHasRequestHandlerCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    // Native method for setting the [EnsurePortalItemHasRequestHandlerCallback] callback.
    private static native long nativeSetEnsurePortalItemHasRequestHandlerCallback(long handle, long callbackHelperHandle);
    
    // Native method for destroying the [EnsurePortalItemHasRequestHandlerCallback] callback.
    private static native void nativeDestroyExportVectorTilesTaskEnsurePortalItemHasRequestHandlerCallback(long handle, long callbackHandle);
    
    /**
     * A no-op unless a native callback handle is stored; clearing the handle to zero makes a
     * repeat call harmless.
     */
    private void disposeEnsurePortalItemHasRequestHandlerCallback() {
        // Dispose the callback.
        if (mEnsurePortalItemHasRequestHandlerCallbackHandle != 0) {
            nativeDestroyExportVectorTilesTaskEnsurePortalItemHasRequestHandlerCallback(mHandle, mEnsurePortalItemHasRequestHandlerCallbackHandle);
            mEnsurePortalItemHasRequestHandlerCallbackHandle = 0;
            mEnsurePortalItemHasRequestHandlerCallbackListener = null;
        }
    }
    
    // Helper method for invoking [LoadStatusChangedCallback] callback listeners.
    protected void onLoadStatusChanged(int newLoadStatus) {
        
        // Get and invoke the listener callback.
        WeakReference<CoreLoadStatusChangedCallbackListener> ref = mLoadStatusChangedCallbackListener;
        CoreLoadStatusChangedCallbackListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            // The raw int status is turned into a CoreLoadStatus before the listener sees it.
            listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
        }
    }
    // Callback listener for [LoadStatusChangedCallback] callback.
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    // Native callback handle for [LoadStatusChangedCallback] callback.
    private long mLoadStatusChangedCallbackHandle;
    
    /**
     * Registration mirrors the other callback setters: the old callback is destroyed first, and a
     * null listener leaves the slot empty.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        // Note that there can only be one callback for CoreExportVectorTilesTasks.
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            // Set the listener.
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
    
            // Set the callback.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
    
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    // Native method for setting the [LoadStatusChangedCallback] callback.
    private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackHelperHandle);
    
    // Native method for destroying the [LoadStatusChangedCallback] callback.
    private static native void nativeDestroyExportVectorTilesTaskLoadStatusChangedCallback(long handle, long callbackHandle);
    
    private void disposeLoadStatusChangedCallback() {
        // Dispose the callback.
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyExportVectorTilesTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    
    // Helper method for invoking [RequestRequiredCallback] callback listeners.
    protected void onRequestRequired(long request) {
        // The request handle is wrapped first so that it either passes to the listener or is
        // disposed below when no listener is alive.
        CoreRequest request_ = CoreRequest.createFromHandle(request); 
        
        // Get and invoke the listener callback.
        WeakReference<CoreRequestRequiredCallbackListener> ref = mRequestRequiredCallbackListener;
        CoreRequestRequiredCallbackListener listener = ref != null ? ref.get() : null;
        if (listener != null) {
            listener.requestRequired(request_);
        }
        else {
            // Releases the request wrapper's native handle when no listener takes it.
            if (request_!= null) request_.dispose(); 
        }
    }
    // Callback listener for [RequestRequiredCallback] callback.
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    // Native callback handle for [RequestRequiredCallback] callback.
    private long mRequestRequiredCallbackHandle;
    
    /**
     * Same pattern as the other setters; the native side reaches this object through the shared
     * weak-global-reference helper.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        // Note that there can only be one callback for CoreExportVectorTilesTasks.
        disposeRequestRequiredCallback();
        if (listener != null) {
            // Set the listener.
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
    
            // Set the callback.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
    
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    // Native method for setting the [RequestRequiredCallback] callback.
    private static native long nativeSetRequestRequiredCallback(long handle, long callbackHelperHandle);
    
    // Native method for destroying the [RequestRequiredCallback] callback.
    private static native void nativeDestroyExportVectorTilesTaskRequestRequiredCallback(long handle, long callbackHandle);
    
    private void disposeRequestRequiredCallback() {
        // Dispose the callback.
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyExportVectorTilesTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        // A fallback for objects never closed; because disposeInner is once-only, this does
        // nothing if dispose already ran.
        try {
            // Finalize managed object data.
            disposeInner();
        }
        catch (Exception e) {
            // Exceptions are only printed, not rethrown, so super.finalize in the finally block
            // still runs.
            System.err.println("Error - exception thrown in finalizer of CoreExportVectorTilesTask.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }
    
    /** 
    * Releases the native resources owned by this object.
    */ 
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();
    }
    
    private void disposeInner() {
        // Only allow Dispose to be called once
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks go first, while both mHandle and the helper are still valid, since
            // destroying a native callback needs the task handle.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                // Destroyed only after every callback is gone, then reset to zero.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this every method passes handle 0 to native code.
            mHandle = 0;
        }
    }
    
    /**
     * Each disposer checks its own handle, so slots that were never registered are skipped.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeEnsurePortalItemHasRequestHandlerCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
}
