/*
 * Wraps a native WMTS service object held as a long handle. The constructor or factory supplies
 * the handle, and the getters and load controls pass it to static native methods. Results come
 * back either as handles, which are wrapped into Java objects, or as UTF-8 byte arrays, which are
 * decoded to strings. Load events arrive through three callback kinds; each registration keeps a
 * weak reference to its listener plus a native registration id, and all three share one weak
 * global reference helper created on first use. Disposal runs once, removing callbacks and the
 * helper before the native object is destroyed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of CoreWMTSService API. Loads a Web Map Tile Service (WMTS) and provides its
 * WMTSServiceInfo.
 */
public class CoreWMTSService implements Closeable, CoreLoadable {
    static
    {
        // Runs once when the class is loaded, ahead of the first native call made by any
        // constructor or method.
        ArcGISEnvironment.initialize();
    }
    
    /**
     * Leaves mHandle at 0; the factory uses it and then installs the handle it was given.
     */
    protected CoreWMTSService() {}
    
    /**
     * Constructor for {@link CoreWMTSService}
     *
     * @param url URL to a WMTS web service or the URL of a GetCapabilities request.
     */
    public CoreWMTSService(java.lang.String url) {
        // The returned handle belongs to this object and is released in disposeInner.
        mHandle = nativeCreateWithURL(url);
        
    }
    
    /**
     * A handle of 0 yields null rather than an empty wrapper, so callers must null-check the
     * result.
     */
    public static CoreWMTSService createCoreWMTSServiceFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreWMTSService obj = new CoreWMTSService();
            // Release any handle created by the default constructor before taking ownership
            if (obj.mHandle != 0)
            {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }
    
    public long getHandle()
    {
        return mHandle;
    }
    
    /**
     * The URL to a WMTS web service.
     *
     * @return URL of the WMTS service.
     */
    public java.lang.String getURL() {
        byte[] _result = nativeGetURL(getHandle());
        // A null array from native stays null instead of becoming an empty string.
        return (_result != null) ? new String(_result, StandardCharsets.UTF_8) : null;
    }
    
    /**
     * Custom parameters for the service.
     *
     */
    public CoreDictionary getCustomParameters() {
        long _native_ptr = nativeGetCustomParameters(getHandle());
        return CoreDictionary.createCoreDictionaryFromHandle(_native_ptr);
    }
    
    /**
     * Custom parameters for the service.
     *
     */
    public void setCustomParameters(CoreDictionary customParameters) {
        // Passing null sends handle 0 to the native setter.
        nativeSetCustomParameters(getHandle(), (customParameters != null) ? customParameters.getHandle() : 0);
    }
    
    @Override
    public CoreError getLoadError() {
        long _native_ptr = nativeGetLoadError(getHandle());
        // A 0 handle from native comes back as null through the factory.
        return CoreError.createCoreErrorFromHandle(_native_ptr);
    }
    
    /**
     * Current status of the loadable.
     *
     * @return The load status.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        int _result = nativeGetLoadStatus(getHandle());
        // Maps the native integer code to the enum through fromValue.
        return CoreLoadStatus.fromValue(_result);
    }
    
    /**
     * Provides details about the WMTS service.
     *
     * @return The WMTSServiceInfo, or null.
     */
    public CoreWMTSServiceInfo getServiceInfo() {
        long _native_ptr = nativeGetServiceInfo(getHandle());
        return CoreWMTSServiceInfo.createCoreWMTSServiceInfoFromHandle(_native_ptr);
    }
    
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }
    
    @Override
    public void load() {
        nativeLoad(getHandle());
    }
    
    protected void onDoneLoading(long e_handle) {
        // The error is wrapped before the listener lookup so both branches deal with the same
        // object: a live listener receives it, otherwise a non-null error is disposed here so its
        // native handle is released now rather than at finalization.
        CoreError e_obj = CoreError.createCoreErrorFromHandle(e_handle);
        // The listener is held weakly, so get() returns null once the caller drops its last strong
        // reference, and the event is then handled as if no listener were set.
        CoreDoneLoadingCallbackListener _listener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
        if (_listener != null)
        {
            _listener.doneLoading(e_obj);
        }
        else
        {
            if (e_obj != null)
            {
                e_obj.dispose();
            }
        }
    }
    
    protected void onLoadStatusChanged(int status) {
        // The status is converted to the enum only when a listener is still reachable; otherwise
        // the event is dropped.
        CoreLoadStatusChangedCallbackListener _listener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
        if (_listener != null)
        {
            _listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }
    
    protected void onRequestRequired(long request_handle) {
        // As in onDoneLoading, an unclaimed request is disposed at once so its native handle is
        // released rather than left for the finalizer.
        CoreRequest request_obj = CoreRequest.createFromHandle(request_handle);
        CoreRequestRequiredCallbackListener _listener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
        if (_listener != null)
        {
            _listener.requestRequired(request_obj);
        }
        else
        {
            if (request_obj != null)
            {
                request_obj.dispose();
            }
        }
    }
    
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }
    
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        // Any earlier registration of this kind is removed first, so at most one native
        // registration exists per kind, and a null callback simply unregisters.
        disposeDoneLoadingCallback();
        if (callback != null)
        {
            mDoneLoadingCallbackListener = new WeakReference<>(callback);
            
            // The helper is created lazily and shared by all three callback kinds; it is passed to
            // native code in place of this object and freed only in disposeInner.
            if(mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            // The returned id is kept so disposeDoneLoadingCallback can remove exactly this
            // registration.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        // Same replace-then-register sequence as setDoneLoadingCallback, reusing the shared
        // helper.
        disposeLoadStatusChangedCallback();
        if (callback != null)
        {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
            
            if(mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        // Same replace-then-register sequence as setDoneLoadingCallback, reusing the shared
        // helper.
        disposeRequestRequiredCallback();
        if (callback != null)
        {
            mRequestRequiredCallbackListener = new WeakReference<>(callback);
            
            if(mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    
    /**
     * Guards disposeInner so the native release happens once, even if close, dispose and the
     * finalizer all run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception error) {
            System.err.println("Error - exception thrown in finalizer of CoreWMTSService.\n" + error.getMessage());
            error.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    
    @Override
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();
    }
    
    private void disposeInner() {
        // compareAndSet lets exactly one caller through; later calls return without touching the
        // already-zeroed handle.
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their destroy calls still need mHandle; the
            // helper they referenced is freed next, and the native object last.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0)
            {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) nativeDestroy(getHandle());
            // After disposal getHandle reports 0, which the getters then pass on to native.
            mHandle = 0;
        }
    }
    
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private void disposeDoneLoadingCallback() {
        // A zero id means nothing is registered, so repeated calls do nothing and leave the
        // listener reference as it is.
        if (mDoneLoadingCallbackHandle != 0)
        {
            nativeDestroyWMTSServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private void disposeLoadStatusChangedCallback() {
        // Same zero-id check as disposeDoneLoadingCallback.
        if (mLoadStatusChangedCallbackHandle != 0)
        {
            nativeDestroyWMTSServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private void disposeRequestRequiredCallback() {
        // Same zero-id check as disposeDoneLoadingCallback.
        if (mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyWMTSServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }
    // JNI
    private static native long nativeCreateWithURL(java.lang.String url);
    protected static native void nativeDestroy(long nativeHandle);
    private static native void nativeCancelLoad(long nativeHandle);
    private static native long nativeGetCustomParameters(long nativeHandle);
    private static native void nativeSetCustomParameters(long nativeHandle, long customParameters);
    private static native long nativeGetLoadError(long nativeHandle);
    private static native int nativeGetLoadStatus(long nativeHandle);
    private static native long nativeGetServiceInfo(long nativeHandle);
    private static native byte[] nativeGetURL(long nativeHandle);
    private static native void nativeLoad(long nativeHandle);
    private static native void nativeRetryLoad(long nativeHandle);
    private static native long nativeSetDoneLoadingCallback(long nativeHandle, long listenerHelperHandle);
    private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long listenerHelperHandle);
    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long listenerHelperHandle);
    private static native void nativeDestroyWMTSServiceDoneLoadingCallback(long nativeHandle, long id);
    private static native void nativeDestroyWMTSServiceLoadStatusChangedCallback(long nativeHandle, long id);
    private static native void nativeDestroyWMTSServiceRequestRequiredCallback(long nativeHandle, long id);
}
