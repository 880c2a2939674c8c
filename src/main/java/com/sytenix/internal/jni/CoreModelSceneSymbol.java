/*
 * Wraps a native model scene symbol created from a resource URI, optionally with a scale factor,
 * and exposes its load state, URI and symbol size units through static native methods keyed by the
 * inherited handle. It adds the same three load callbacks as other loadable wrappers: done
 * loading, status changed and request required. Listeners are held weakly, and each native
 * registration handle is stored until it is destroyed. mHandle, mWeakGlobalReferenceHelper,
 * getHandle and nativeDestroy come from CoreMarkerSceneSymbol. dispose tears down this class's
 * callbacks first and then always defers to the superclass's dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreModelSceneSymbol extends CoreMarkerSceneSymbol implements CoreLoadable {

    /**
     * Separate from any disposal flag in the superclass; it guards only the callback teardown done
     * in this class.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Nonzero only while the matching callback is registered natively; zero means nothing to
     * destroy.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    /**
     * Weak, so the symbol does not keep listeners alive; a collected listener makes the matching
     * on* handler drop the event.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Leaves the inherited handle as set by the superclass constructor; used only by
     * createCoreModelSceneSymbolFromHandle.
     */
    private CoreModelSceneSymbol() {
    }

    public CoreModelSceneSymbol(String resourceUri) {
        mHandle = nativeCreateWithURI(resourceUri);
    }

    /**
     * Same as the URI constructor, but also passes a scale factor to native creation.
     */
    public CoreModelSceneSymbol(String resourceUri, float scale) {
        mHandle = nativeCreateWithURIScale(resourceUri, scale);
    }

    /**
     * Returns null for a zero handle; otherwise the new wrapper takes over the given native
     * handle.
     */
    public static CoreModelSceneSymbol createCoreModelSceneSymbolFromHandle(long handle) {
        CoreModelSceneSymbol object = null;
        if (handle != 0) {
            object = new CoreModelSceneSymbol();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * Decodes the UTF-8 bytes from native; a null result stays null.
     */
    public String getURI()
    {
        byte[] __value;
        __value = nativeGetURI(getHandle());
        if (__value != null) {
            return new String(__value, StandardCharsets.UTF_8);
        }
        else {
            return null;
        }
    }

    public CoreError getLoadError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus()
    {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreSymbolSizeUnits getSymbolSizeUnits()
    {
        return CoreSymbolSizeUnits.fromValue(nativeGetSymbolSizeUnits(getHandle()));
    }

    /**
     * sizeUnits must be non-null, because its int value is read before the native call.
     */
    public void setSymbolSizeUnits(CoreSymbolSizeUnits sizeUnits)
    {
        nativeSetSymbolSizeUnits(getHandle(), sizeUnits.getValue());
    }

    public void cancelLoad()
    {
        nativeCancelLoad(getHandle());
    }

    public void load()
    {
        nativeLoad(getHandle());
    }

    /**
     * With no live listener, the possibly null error wrapper is disposed here so the native error
     * is still released. Otherwise the listener receives it.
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
     * The status int is converted only for a live listener. An unknown value makes
     * CoreLoadStatus.fromValue decide the outcome.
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
     * The wrapped request goes to the live listener, or is disposed when there is none.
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
     * Destroys any previous registration first; null leaves the callback unregistered.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
    {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
            // The helper field is inherited and created at most once. It is shared across all
            // three callback kinds, so a helper that already exists is reused.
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

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreModelSceneSymbol.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * finally ensures the superclass's disposal runs even if destroying a callback throws.
     */
    @Override
    public void dispose() {
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    /**
     * Only callbacks are released here; the native symbol itself is handled by super.dispose.
     * Callbacks go first because their destroy calls pass mHandle.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Nothing happens without a registered handle, so repeated calls are harmless. Afterwards the
     * listener reference is dropped too.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyModelSceneSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyModelSceneSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyModelSceneSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateWithURI(String resourceUri);

    private static native long nativeCreateWithURIScale(String resourceUri, float scaleFactor);

    private static native void nativeDestroyModelSceneSymbolDoneLoadingCallback(long handle, long callbackHandle);

    private static native void nativeDestroyModelSceneSymbolLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native void nativeDestroyModelSceneSymbolRequestRequiredCallback(long handle, long callbackHandle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native int nativeGetSymbolSizeUnits(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long weakHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long weakHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, long weakHandle);

    private static native void nativeSetSymbolSizeUnits(long handle, int sizeUnits);

}
