/*
 * Wraps a native locator task handle. It loads the locator and starts geocode, reverse geocode and
 * suggest operations, each returning a CoreTask built from a native handle. It also relays three
 * native callbacks (done loading, load status changed, request required) to weakly held Java
 * listeners. Every call passes mHandle to a static native method, and Java object arguments are
 * reduced to their handles, with null sent as 0. All listener registrations share one helper
 * handle created on first use. Dispose, close or finalization tear down the callbacks, then the
 * helper, then the native object, exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocatorTask implements Closeable, CoreAPIKeyResource, CoreLoadable {

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object handle; 0 means there is none, either because the protected constructor left
     * it unset or because the instance has been disposed.
     */
    protected long mHandle;
    /**
     * Handle from JniHelper.createWeakGlobalReferenceHelper(this). The first callback setter
     * creates it, all three callback registrations share it, and it is released only in
     * disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * Flips to true once through compareAndSet, so disposal runs a single time even when dispose,
     * close and the finalizer all reach it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Nonzero while a done-loading callback is registered natively. The other two handle fields
     * follow the same pattern, each paired with the listener reference declared after it.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener; once the
     * listener is collected, get returns null and events reach no listener.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    protected CoreLocatorTask() {
        // NOTE: mHandle will be populated when this instance is created from an existing native handle.
    }

    /**
     * Adopts an existing native handle rather than creating one, and a handle of 0 yields null
     * instead of a wrapper. The returned object destroys that handle when it is disposed.
     */
    public static CoreLocatorTask createCoreLocatorTaskFromHandle(long handle) {
        CoreLocatorTask returnCoreLocatorTask = null;

        if (handle != 0) {
            returnCoreLocatorTask = new CoreLocatorTask();
            if (returnCoreLocatorTask.mHandle != 0) {
                nativeDestroy(returnCoreLocatorTask.mHandle);
            }
            returnCoreLocatorTask.mHandle = handle;
        }

        return returnCoreLocatorTask;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Creates a fresh native locator task from the URI string; this wrapper owns the returned
     * handle.
     */
    public CoreLocatorTask(String propertyURI) {
        mHandle = nativeCreateWithURI(propertyURI);
    }

    /**
     * Native code returns the key as UTF-8 bytes, decoded here, and a null byte array comes back
     * as null. getURI decodes the same way.
     */
    public String getAPIKey() {
        byte[] byteStringData = nativeGetAPIKey(getHandle());
        return (byteStringData != null ? new String(byteStringData, StandardCharsets.UTF_8) : null);
    }

    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    public String getURI() {
        byte[] byteStringData = nativeGetURI(getHandle());
        return (byteStringData != null ? new String(byteStringData, StandardCharsets.UTF_8) : null);
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public CoreLocatorInfo getLocatorInfo() {
        return CoreLocatorInfo.createCoreLocatorInfoFromHandle(nativeGetLocatorInfo(getHandle()));
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Each geocode, reverse geocode and suggest method returns the CoreTask built from the native
     * call's handle rather than a result value.
     */
    public CoreTask geocode(String address) {
        return CoreTask.createCoreTaskFromHandle(nativeGeocode(getHandle(), address));
    }

    public CoreTask geocodeWithParameters(String address, CoreGeocodeParameters parameters) {
        // A null parameters object is sent as handle 0; every overload below maps its null object
        // arguments to 0 the same way.
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithParameters(getHandle(), address, (parameters != null) ? parameters.getHandle() : 0));
    }

    public CoreTask geocodeWithSearchValues(CoreDictionary attributes) {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSearchValues(getHandle(), (attributes != null) ? attributes.getHandle() : 0));
    }

    public CoreTask geocodeWithSearchValuesAndParameters(CoreDictionary attributes, CoreGeocodeParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSearchValuesAndParameters(getHandle(), (attributes != null) ? attributes.getHandle() : 0, (parameters != null) ? parameters.getHandle() : 0));
    }

    public CoreTask geocodeWithSuggestResult(CoreSuggestResult result) {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSuggestResult(getHandle(), (result != null) ? result.getHandle() : 0));
    }

    public CoreTask geocodeWithSuggestResultAndParameters(CoreSuggestResult result, CoreGeocodeParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeGeocodeWithSuggestResultAndParameters(getHandle(), (result != null) ? result.getHandle() : 0, (parameters != null) ? parameters.getHandle() : 0));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    /**
     * Wraps the native error handle first. If a listener is still reachable it receives the
     * wrapper and this method does not dispose it; with no listener the wrapper is disposed here
     * so the native error is released.
     */
    protected void onDoneLoading(long LoadOrRetryLoadTask_handle) {
        CoreError doneLoadingError = CoreError.createCoreErrorFromHandle(LoadOrRetryLoadTask_handle);

        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }

        if (listener != null) {
            listener.doneLoading(doneLoadingError);
        }
        else {
            if (doneLoadingError != null) {
                doneLoadingError.dispose();
            }
        }
    }

    /**
     * The raw status int is converted with CoreLoadStatus.fromValue only when a listener is still
     * reachable; without one the value is ignored.
     */
    protected void onLoadStatusChanged(int LoadStatus_value) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }

        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(LoadStatus_value));
        }
    }

    /**
     * Wraps the request handle first, then hands the request to the listener if one is still
     * reachable. With no listener the request is disposed here so it is not left unreleased.
     */
    protected void onRequestRequired(long LoadableRequestRequiredCallbackListener_requestHandle) {
        CoreRequest request = CoreRequest.createFromHandle(LoadableRequestRequiredCallbackListener_requestHandle);

        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }

        if (listener != null) {
            listener.requestRequired(request);
        }
        else {
            if (request != null) {
                request.dispose();
            }
        }
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public CoreTask reverseGeocode(CorePoint location) {
        return CoreTask.createCoreTaskFromHandle(nativeReverseGeocode(getHandle(), (location != null) ? location.getHandle() : 0));
    }

    public CoreTask reverseGeocodeWithParameters(CorePoint location, CoreReverseGeocodeParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeReverseGeocodeWithParameters(getHandle(), (location != null) ? location.getHandle() : 0, (parameters != null) ? parameters.getHandle() : 0));
    }

    /**
     * Unregisters any previous done-loading callback first, so at most one native registration of
     * this kind exists; passing null only unregisters. The other two setters follow the same
     * steps.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {

        disposeDoneLoadingCallback();

        if (callbackListener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);

            // The helper is created once and reused by all callback kinds, because unregistering a
            // single callback does not release it.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is what disposeDoneLoadingCallback later passes back to
            // unregister this callback.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {

        disposeLoadStatusChangedCallback();

        if (callbackListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {

        disposeRequestRequiredCallback();

        if (callbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);

            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public CoreTask suggest(String searchText) {
        return CoreTask.createCoreTaskFromHandle(nativeSuggest(getHandle(), searchText));
    }

    public CoreTask suggestWithParameters(String searchText, CoreSuggestParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeSuggestWithParameters(getHandle(), searchText, (parameters != null) ? parameters.getHandle() : 0));
    }

    /**
     * Falls back to disposal when the object is garbage-collected without close or dispose. Any
     * exception is printed to standard error and not rethrown, and super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocatorTask.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Lets try-with-resources release the native object by delegating to dispose.
     */
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * The order matters. Callbacks are unregistered first, while mHandle is still set, because
     * each unregister call passes it; then the helper is released, then the native object. Setting
     * mHandle to 0 afterwards marks the wrapper as having no native object.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();

            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    /**
     * Each step does nothing when its callback handle is already 0, so this works with any subset
     * of callbacks registered.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Clears both the native registration and the listener reference, so onDoneLoading would find
     * no listener afterwards.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyLocatorTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);

            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyLocatorTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);

            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyLocatorTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);

            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Every native method is static and takes the instance handle explicitly. Text results cross
     * as byte arrays that the Java side decodes as UTF-8.
     */
    private static native long nativeCreateWithURI(String propertyURI);

    private static native byte[] nativeGetAPIKey(long instance);

    private static native void nativeSetAPIKey(long instance, String propertyValue);

    private static native byte[] nativeGetURI(long instance);

    private static native long nativeGetLoadError(long instance);

    private static native int nativeGetLoadStatus(long instance);

    private static native long nativeGetLocatorInfo(long instance);

    private static native void nativeCancelLoad(long instance);

    private static native long nativeGeocode(long instance, String address);

    private static native long nativeSuggest(long instance, String searchText);

    private static native long nativeGeocodeWithParameters(long instance, String address, long parameters);

    private static native long nativeGeocodeWithSearchValues(long instance, long attributes);

    private static native long nativeGeocodeWithSearchValuesAndParameters(long instance, long attributes, long parameters);

    private static native long nativeGeocodeWithSuggestResult(long instance, long result);

    private static native long nativeGeocodeWithSuggestResultAndParameters(long instance, long result, long parameters);

    private static native void nativeLoad(long instance);

    private static native void nativeRetryLoad(long instance);

    private static native long nativeReverseGeocode(long instance, long location);

    private static native long nativeReverseGeocodeWithParameters(long instance, long location, long parameters);

    private static native long nativeSuggestWithParameters(long instance, String searchText, long parameters);

    /**
     * Each registration returns a callback handle that the matching nativeDestroyLocatorTask call
     * takes back to unregister.
     */
    private static native long nativeSetDoneLoadingCallback(long instance, long callbackHelperHandle);

    private static native long nativeSetLoadStatusChangedCallback(long instance, long callbackHelperHandle);

    private static native long nativeSetRequestRequiredCallback(long instance, long callbackHelperHandle);

    private static native void nativeDestroyLocatorTaskDoneLoadingCallback(long instance, long callbackHandle);

    private static native void nativeDestroyLocatorTaskLoadStatusChangedCallback(long instance, long callbackHandle);

    private static native void nativeDestroyLocatorTaskRequestRequiredCallback(long instance, long callbackHandle);

    /**
     * Protected and static; the factory method and disposal use it to release a native object by
     * its handle.
     */
    protected static native void nativeDestroy(long instance);

}
