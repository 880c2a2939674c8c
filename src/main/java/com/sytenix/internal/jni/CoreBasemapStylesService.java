/*
 * Wraps a native basemap styles service handle and exposes its API key, its service info and the
 * loadable lifecycle: load, retryLoad, cancelLoad, status and error. Three callbacks are bridged
 * the same way. A setter stores the listener in a WeakReference, creates the shared weak global
 * reference helper on first use, registers it with native code and keeps the returned callback
 * handle. Native code then calls the protected on* methods, which wrap raw handles or codes and
 * pass them to the listener if it is still reachable. disposeInner unregisters the callbacks and
 * destroys the helper before it destroys the service handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @exclude This class is for internal use only. It may change or be removed at any time.
 */
public class CoreBasemapStylesService implements Closeable, CoreAPIKeyResource, CoreLoadable
{
    protected long mHandle;
    /**
     * Stays 0 until the first callback is registered. All three callbacks then share this one
     * helper, and it returns to 0 on disposal.
     */
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * The listener is held weakly, so registering it does not keep it alive. The caller must keep
     * its own reference, or callbacks stop reaching it once it is collected.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Nonzero only while a native done-loading callback is registered. disposeDoneLoadingCallback
     * checks for 0 to skip unregistering.
     */
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    static
    {
        ArcGISEnvironment.initialize();
    }

    public CoreBasemapStylesService()
    {
        mHandle = nativeCreate();
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public static CoreBasemapStylesService createCoreBasemapStylesServiceFromHandle(long handle)
    {
        // Same adoption scheme as the other wrappers: the constructor's fresh native service is
        // destroyed and the given handle is taken over, to be destroyed by this object.
        if (handle != 0)
        {
            CoreBasemapStylesService obj = new CoreBasemapStylesService();
            if (obj.mHandle != 0)
            {
                nativeDestroy(obj.mHandle);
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
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public long getHandle()
    {
        return mHandle;
    }

    @Override
    public String getAPIKey()
    {
        String ret = null;
        // Native bytes are decoded as UTF-8, and a null array gives a null key.
        byte[] temp = nativeGetAPIKey(getHandle());
        if (temp != null)
        {
            ret = new String(temp, StandardCharsets.UTF_8);
        }
        return ret;
    }

    @Override
    public void setAPIKey(String apiKey)
    {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    public CoreBasemapStylesServiceInfo getInfo()
    {
        return CoreBasemapStylesServiceInfo.createCoreBasemapStylesServiceInfoFromHandle(nativeGetInfo(getHandle()));
    }

    @Override
    public CoreError getLoadError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus()
    {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void cancelLoad()
    {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void load()
    {
        nativeLoad(getHandle());
    }

    protected void onDoneLoading(long errorHandle)
    {
        // The error wrapper is built before the listener check. If no listener is reachable, the
        // wrapper is disposed here rather than left unreleased.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null)
        {
            listener = mDoneLoadingCallbackListener.get();
        }
        if (listener == null)
        {
            if (error != null)
            {
                error.dispose();
            }
            return;
        }
        // Ownership of the error wrapper passes to the listener; this method does not dispose it.
        listener.doneLoading(error);
    }

    protected void onLoadStatusChanged(int loadStatus)
    {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null)
        {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener == null)
        {
            return;
        }
        // Only an int code comes from native code, so nothing needs releasing when the listener is
        // gone.
        listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }

    protected void onRequestRequired(long requestHandle)
    {
        // As with the error, the request is wrapped first and disposed below if no listener can
        // take it. Otherwise the listener becomes responsible for it.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null)
        {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener == null)
        {
            if (request != null)
            {
                request.dispose();
            }
            return;
        }
        listener.requestRequired(request);
    }

    @Override
    public void retryLoad()
    {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback)
    {
        // Any earlier registration is removed first, so a second call replaces the listener and a
        // null argument only clears it.
        disposeDoneLoadingCallback();
        if (callback != null)
        {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);
            // The helper is created once and reused by the other two callback setters.
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is kept so that disposal can unregister exactly this
            // registration on mHandle.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback)
    {
        // Same replace-then-register order as the done-loading setter, sharing the same helper.
        disposeLoadStatusChangedCallback();
        if (callback != null)
        {
            mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback)
    {
        // Same replace-then-register order. The request listener receives CoreRequest objects that
        // it must dispose.
        disposeRequestRequiredCallback();
        if (callback != null)
        {
            mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception exception)
        {
            System.err.println("Error - exception thrown in finalizer of CoreBasemapStylesService.\n" + exception.getMessage());
            exception.printStackTrace();
        }
        finally
        {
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

    private void disposeInner()
    {
        // Only the first caller among dispose, close and finalize gets past this check, so the
        // callbacks, the helper and the handle are each released at most once.
        if (mDisposed.compareAndSet(false, true))
        {
            // Unregistering passes the still-valid mHandle, so it has to run before nativeDestroy
            // and before mHandle is cleared.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0)
            {
                // The helper is destroyed only after every callback that was registered with it
                // has been removed.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks()
    {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback()
    {
        // A zero handle means nothing is registered, so calls made before registration or repeated
        // calls do nothing. The listener reference is cleared together with the handle.
        if (mDoneLoadingCallbackHandle != 0)
        {
            nativeDestroyBasemapStylesServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback()
    {
        if (mLoadStatusChangedCallbackHandle != 0)
        {
            nativeDestroyBasemapStylesServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback()
    {
        if (mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyBasemapStylesServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native long nativeCreate();
    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    protected static native void nativeDestroy(long handle);
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetAPIKey(long handle, String apiKey);
    private static native long nativeGetInfo(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    /**
     * Each native setter returns a callback handle, which is passed later to the matching destroy
     * function.
     */
    private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyBasemapStylesServiceDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyBasemapStylesServiceLoadStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);
    private static native void nativeDestroyBasemapStylesServiceRequestRequiredCallback(long handle, long callbackHandle);

}
