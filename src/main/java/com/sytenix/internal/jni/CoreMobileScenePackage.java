/*
 * Wraps a native mobile scene package, addressed by the long handle in mHandle, and forwards each
 * Java call to a static native method with that handle. Loading is driven by load, cancelLoad and
 * retryLoad, and progress comes back through three optional callbacks: done loading, load status
 * changed and request required. Each callback is registered with the native side through a single
 * shared weak global reference helper. Java keeps the listener only as a weak reference and stores
 * the native registration handle so it can be destroyed later. dispose or finalize tears down
 * callbacks, then the helper, then the native object, and only the first of these calls does any
 * work.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileScenePackage implements CoreLoadable {

    static {
        // Environment initialization runs once when the class loads, so it precedes any native
        // call made by this class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means no native object, which is the state after disposal or after the protected
     * constructor.
     */
    protected long mHandle;

    // Handle for weak global reference helper.
    protected long mWeakGlobalReferenceHelper;
    /**
     * Set by the first disposeInner call so that teardown runs once, whether dispose or the
     * finalizer gets there first.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Nonzero only while the matching callback is registered natively; the dispose*Callback
     * methods test it for zero to decide whether there is anything to release.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Once it is collected,
     * get() returns null and later events are dropped.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected CoreMobileScenePackage() {
    }

    /**
     * Asks the native layer to create a package for the given file path and keeps the returned
     * handle.
     */
    public CoreMobileScenePackage(String path) {
        mHandle = nativeCreateWithPath(path);
    }

    /**
     * Returns null for a zero handle; otherwise a new wrapper adopts the handle and later destroys
     * it when disposed.
     */
    public static CoreMobileScenePackage createCoreMobileScenePackageFromHandle(long handle) {
        CoreMobileScenePackage object = null;
        if (handle != 0) {
            object = new CoreMobileScenePackage();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle()
    {
        return mHandle;
    }

    public CoreExpiration getExpiration()
    {
        return CoreExpiration.createCoreExpirationFromHandle(nativeGetExpiration(getHandle()));
    }

    public CoreItem getItem()
    {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public CoreError getLoadError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus()
    {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreLocatorTask getLocatorTask()
    {
        return CoreLocatorTask.createCoreLocatorTaskFromHandle(nativeGetLocatorTask(getHandle()));
    }

    /**
     * The native side returns UTF-8 bytes, which are decoded here. A null array becomes a null
     * string rather than an empty one.
     */
    public String getPath()
    {
        byte[] __value;
        __value = nativeGetPath(getHandle());
        if (__value != null) {
            return new String(__value, StandardCharsets.UTF_8);
        }
        else {
            return null;
        }
    }

    public CoreArray getScenes()
    {
        return CoreArray.createFromHandle(nativeGetScenes(getHandle()));
    }

    public String getVersion()
    {
        byte[] __value;
        __value = nativeGetVersion(getHandle());
        if (__value != null) {
            return new String(__value, StandardCharsets.UTF_8);
        }
        else {
            return null;
        }
    }

    public void cancelLoad()
    {
        nativeCancelLoad(getHandle());
    }

    public void close()
    {
        nativeClose(getHandle());
    }

    public void load()
    {
        nativeLoad(getHandle());
    }

    /**
     * Wraps the error handle, which may give a null CoreError. The listener then receives it; with
     * no live listener, the wrapper is disposed here so its native object is still released.
     */
    protected void onDoneLoading(long arcgisError) {
        CoreError arcgisError_ = CoreError.createCoreErrorFromHandle(arcgisError);
        
        CoreDoneLoadingCallbackListener cb;
        if (mDoneLoadingCallbackListener != null)
        {
            cb = mDoneLoadingCallbackListener.get();
        }
        else
        {
            cb = null;
        }
        if (cb != null) {
            cb.doneLoading(arcgisError_);
        }
        else {
            if (arcgisError_ != null) {
                arcgisError_.dispose();
            }
        }
    }

    /**
     * The raw int is mapped through CoreLoadStatus.fromValue only when a listener is alive, so no
     * conversion happens when nobody is listening.
     */
    protected void onLoadStatusChanged(int newLoadStatus) {
        CoreLoadStatusChangedCallbackListener cb;
        if (mLoadStatusChangedCallbackListener != null)
        {
            cb = mLoadStatusChangedCallbackListener.get();
        }
        else
        {
            cb = null;
        }
        if (cb != null) {
            cb.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
        }
    }

    /**
     * Ownership of the wrapped request passes to the listener. If no listener is alive, the
     * request is disposed immediately instead.
     */
    protected void onRequestRequired(long request) {
        CoreRequest request_ = CoreRequest.createFromHandle(request);
        
        CoreRequestRequiredCallbackListener cb;
        if (mRequestRequiredCallbackListener != null)
        {
            cb = mRequestRequiredCallbackListener.get();
        }
        else
        {
            cb = null;
        }
        if (cb != null) {
            cb.requestRequired(request_);
        }
        else {
            if (request_ != null) {
                request_.dispose();
            }
        }
    }

    public void retryLoad()
    {
        nativeRetryLoad(getHandle());
    }

    /**
     * Any previous registration is destroyed first, so calling this again replaces the listener.
     * Passing null only unregisters.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
    {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
            // The helper is created lazily once and shared by all three callback kinds;
            // disposeInner destroys it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
    {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)
    {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Static, with no package instance needed; the returned task wraps the native unpack operation
     * for packagePath into destinationLocation.
     */
    public static CoreTask unpackAsync(String packagePath, String destinationLocation) {
        return CoreTask.createCoreTaskFromHandle(nativeUnpackAsync(packagePath, destinationLocation));
    }

    /**
     * Runs the same idempotent teardown as dispose. Exceptions are printed rather than propagated,
     * and super.finalize still runs through finally.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreMobileScenePackage.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are destroyed first because their native destroy calls still take mHandle,
            // which is destroyed and zeroed below.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Cleared even when it was already zero, so getHandle returns 0 after disposal.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Does nothing when no callback is registered, so disposeCallbacks and the setter can call it
     * unconditionally.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyMobileScenePackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyMobileScenePackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyMobileScenePackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native void nativeCancelLoad(long handle);

    private static native void nativeClose(long handle);

    private static native long nativeCreateWithPath(String path);

    // Destroy the structure pointed to by the handle.
    protected static native void nativeDestroy(long handle);

    private static native void nativeDestroyMobileScenePackageDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyMobileScenePackageLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyMobileScenePackageRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeGetExpiration(long handle);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetLocatorTask(long handle);

    private static native byte[] nativeGetPath(long handle);

    private static native long nativeGetScenes(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long weakHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, long weakHandle);

    private static native long nativeUnpackAsync(String packagePath, String destinationLocation);

}
