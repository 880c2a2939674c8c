/*
 * Wraps a native portal object created from a URL or adopted from a handle. It exposes the
 * portal's URL, info, instance ID, load state and error, and it starts, cancels and retries
 * loading through native calls. Four kinds of callback (done loading, load status changed, portal
 * info request, request required) are each registered natively. All four share one weak global
 * reference helper, and their listeners are held only through weak references. Teardown first
 * removes every callback registration, then destroys the helper, and only then destroys the native
 * portal, because the callback removals still need the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePortal implements Closeable, CoreInstanceId, CoreLoadable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Filled on the first getInstanceId call. It is volatile so that other threads see the stored
     * value.
     */
    private volatile Long mInstanceId;
    /**
     * Each callback kind keeps a native registration handle, 0 when none, and a weak reference to
     * its listener. A listener that nobody else holds may be collected, after which its events are
     * dropped.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mPortalInfoRequestCallbackHandle;
    private WeakReference<CoreInfoCallbackListener> mPortalInfoRequestCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected long mHandle;
    /**
     * Created by the first callback setter that needs it, reused by all four registrations, and
     * destroyed during teardown.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
         ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0 so that the factory can adopt an existing handle without creating a
     * native object.
     */
    protected CorePortal() {}

    public CorePortal(String url)
    {
        mHandle = nativeCreateWithURL(url);
    }

    public static CorePortal createCorePortalFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CorePortal _returnValue = new CorePortal();
            // Because the protected constructor leaves mHandle at 0, this branch does not run for
            // CorePortal.
            if (_returnValue.mHandle != 0) {
                CorePortal.nativeDestroy(_returnValue.mHandle);
            }
            _returnValue.mHandle = nativeHandle;
            return _returnValue;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getURL() {
        final byte[] bytes = nativeGetURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public Long getInstanceId() {
        // For example, the first call reads the native ID and boxes it. Any later call, even after
        // dispose, returns the cached Long without calling native.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // The native int status is mapped to the enum through CoreLoadStatus.fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CorePortalInfo getPortalInfo() {
        return CorePortalInfo.createCorePortalInfoFromHandle(nativeGetPortalInfo(getHandle()));
    }

    @Override
    public void cancelLoad()
    {
        nativeCancelLoad(getHandle());
    }

    public CoreTask fetchLicenseInfoAsync() {
        // Returns the native task wrapped by its factory; nothing waits for it here.
        return CoreTask.createCoreTaskFromHandle(nativeFetchLicenseInfoAsync(getHandle()));
    }

    @Override
    public void load()
    {
        nativeLoad(getHandle());
    }
    
    protected void onDoneLoading(long e_)
    {
        // The error wrapper exists before the listener is checked, so every branch must either
        // hand it on or dispose it.
        CoreError e = CoreError.createCoreErrorFromHandle(e_);
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if(listener != null) {
            listener.doneLoading(e);
        } else {
            // Nobody takes ownership of the error, so release it here
            if (e != null) {
                e.dispose();
            }
        }
    }

    protected void onLoadStatusChanged(int status)
    {
        // If the listener is gone or was never set, the status change is dropped.
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if(listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    protected void onPortalInfoRequest()
    {
        CoreInfoCallbackListener listener = mPortalInfoRequestCallbackListener != null ? mPortalInfoRequestCallbackListener.get() : null;
        if(listener != null) {
            listener.info();
        }
    }

    protected void onRequestRequired(long p_)
    {
        // Follows the same pattern as onDoneLoading: a live listener receives the request wrapper;
        // otherwise the wrapper is disposed here.
        CoreRequest p = CoreRequest.createFromHandle(p_);
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if(listener != null) {
            listener.requestRequired(p);
        } else {
            if (p != null) {
                p.dispose();
            }
        }
    }

    @Override
    public void retryLoad()
    {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Removing the old registration first keeps at most one native done-loading registration.
        // Passing null only clears it.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                // Checked against 0 so that the helper is created once and shared by every
                // callback kind.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Stores the native registration handle so that the matching destroy call can remove
            // it later.
            this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    public void setPortalInfoOrError(CorePortalInfo portalInfo, Object error)
    {
        // A null portal info is sent as 0; the error object is passed through unchanged.
        nativeSetPortalInfoOrError(getHandle(), portalInfo != null ? portalInfo.getHandle() : 0, error);
    }

    public void setPortalInfoRequestCallback(CoreInfoCallbackListener listener) {
        // Clears any earlier portal-info registration before a new one is made, or leaves none
        // when the listener is null.
        disposePortalInfoRequestCallback();
        if (listener != null) {
            mPortalInfoRequestCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mPortalInfoRequestCallbackHandle = nativeSetPortalInfoRequestCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            // Teardown exceptions are printed instead of escaping the finalizer.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePortal.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their destroy calls still pass mHandle, which is
            // destroyed and zeroed further down.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                // The helper is destroyed only after every registration that used it is gone, and
                // is then reset to 0.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposePortalInfoRequestCallback();
        disposeRequestRequiredCallback();
    }
    private void disposeDoneLoadingCallback() {
        // The non-zero check makes this a no-op when nothing is registered. Resetting the handle
        // and the listener makes a repeat call a no-op as well.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyPortalDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyPortalLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    private void disposePortalInfoRequestCallback() {
        if (mPortalInfoRequestCallbackHandle != 0) {
            nativeDestroyPortalPortalInfoRequestCallback(this.mHandle, this.mPortalInfoRequestCallbackHandle);
            this.mPortalInfoRequestCallbackHandle = 0;
            mPortalInfoRequestCallbackListener = null;
        }
    }
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyPortalRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private native static long nativeCreateWithURL(String url);
    protected native static void nativeDestroy(long handle);

    private static native void nativeCancelLoad(long handle);
    private static native long nativeFetchLicenseInfoAsync(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, long cbHandle);
    private static native void nativeDestroyPortalDoneLoadingCallback(long handle, long cbHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long cbHandle);
    private static native void nativeDestroyPortalLoadStatusChangedCallback(long handle, long cbHandle);
    private static native void nativeSetPortalInfoOrError(long handle, long portalInfo, Object error);
    private static native long nativeSetPortalInfoRequestCallback(long handle, long cbHandle);
    private static native void nativeDestroyPortalPortalInfoRequestCallback(long handle, long cbHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long cbHandle);
    private static native void nativeDestroyPortalRequestRequiredCallback(long handle, long cbHandle);
    private static native long nativeGetInstanceId(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native long nativeGetPortalInfo(long handle);
    private static native byte[] nativeGetURL(long handle);
}
