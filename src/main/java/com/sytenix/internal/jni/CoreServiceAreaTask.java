/*
 * Wraps a native service area task handle for Java callers. The constructors or the handle factory
 * obtain a native pointer kept in mHandle. Every getter, load call and asynchronous solve passes
 * that pointer to a static native method and wraps the returned handle or value in a Java object.
 * The three native callbacks (done loading, load status changed, request required) reach the
 * protected on* methods through one helper built from this object, and those methods forward to
 * listeners that are held only weakly. Disposal, whether explicit or from the finalizer, runs
 * once: it detaches the callbacks, then frees the helper, then destroys the native handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreServiceAreaTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable {
    /**
     * Native pointer to the task, passed unchanged to each native call; zero means none was
     * created or it has been disposed.
     */
    protected long mHandle;
    /**
     * Guards disposeInner so the native teardown runs at most once, even when dispose, close and
     * the finalizer all reach it.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * These three fields hold the tokens returned by the nativeSet*Callback calls; zero means
     * nothing is registered, and each non-zero token is needed later to unregister its callback.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;
    /**
     * Helper handle created by JniHelper from this object and shared by all three callback
     * registrations; the first setter that needs it creates it, and it is freed only in
     * disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    @SuppressWarnings("unused")
    protected void onDoneLoading(long error)
    {
        // The error is wrapped before the listener is looked up, and the null check below shows it
        // may be null; ownership passes to the listener, or this method disposes the wrapper when
        // no listener is alive.
        CoreError errorValue = CoreError.createCoreErrorFromHandle(error);
        // A weak reference yields null both when no listener was set and when the listener has
        // been garbage-collected; both cases take the else branch.
        CoreDoneLoadingCallbackListener callbackObj = (null != mDoneLoadingCallbackListener) ? mDoneLoadingCallbackListener.get() : null;

        if (null != callbackObj) {
            callbackObj.doneLoading(errorValue);
        }
        else {
            if (null != errorValue)
                errorValue.dispose();
        }
    }

    @SuppressWarnings("unused")
    protected void onLoadStatusChanged(int status)
    {
        // The status arrives as an int and is mapped through CoreLoadStatus.fromValue; with no
        // live listener the event is dropped, and nothing needs freeing.
        CoreLoadStatusChangedCallbackListener callbackObj = (null != mLoadStatusChangedCallbackListener) ? mLoadStatusChangedCallbackListener.get() : null;

        if (null != callbackObj) {
            callbackObj.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    @SuppressWarnings("unused")
    protected void onRequestRequired(long request)
    {
        // Same ownership rule as onDoneLoading: the wrapped request goes to the listener, or it is
        // disposed here when no listener is alive.
        CoreRequest requestValue = CoreRequest.createFromHandle(request);
        CoreRequestRequiredCallbackListener callbackObj = (null != mRequestRequiredCallbackListener) ? mRequestRequiredCallbackListener.get() : null;

        if (null != callbackObj) {
            callbackObj.requestRequired(requestValue);
        }
        else {
            if (null != requestValue)
                requestValue.dispose();
        }
    }

    protected static native void nativeDestroy(long handle);


    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreateDefaultParametersAsync(long handle);

    private static native long nativeCreateWithDataset(long dataset);

    private static native long nativeCreateWithGeodatabase(String geoDatabasePath, String networkName);

    private static native long nativeCreateWithURL(String serviceUrl);

    private static native void nativeDestroyServiceAreaTaskDoneLoadingCallback(long handle, long loadableLoadableDoneLoadingCallback);

    private static native void nativeDestroyServiceAreaTaskLoadStatusChangedCallback(long handle, long loadableLoadStatusChangedCallback);

    private static native void nativeDestroyServiceAreaTaskRequestRequiredCallback(long handle, long resourcableIRequestRequiredCallback);

    private static native byte[] nativeGetAPIKey(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetServiceAreaTaskInfo(long handle);

    private static native long nativeGetTransportationNetworkDataset(long handle);

    private static native byte[] nativeGetURL(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native void nativeSetAPIKey(long handle, String apiKey);

    private static native long nativeSetDoneLoadingCallback(long handle, long internalDoneLoadingHandler);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long internalLoadStatusChangedCallback);

    private static native long nativeSetRequestRequiredCallback(long handle, long internalRequestRequiredCallback);

    private static native void nativeSetResourceProvider(long handle, long resourceProvider);

    private static native long nativeSolveServiceAreaAsync(long handle, long parameters);

    /**
     * Listeners are held weakly, so the task never keeps them alive; a caller that keeps no strong
     * reference of its own stops receiving callbacks once the listener is collected.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Leaves mHandle at zero; the handle factory relies on this and assigns the pointer
     * afterwards.
     */
    protected CoreServiceAreaTask()
    {
    }

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    public static CoreServiceAreaTask createCoreServiceAreaTaskFromHandle(long handle)
    {
        // A zero handle yields null rather than an empty wrapper; otherwise the new instance takes
        // ownership, and disposing it passes the handle to nativeDestroy.
        if (0 == handle) return null;
        CoreServiceAreaTask instance = new CoreServiceAreaTask();
        if (0 != instance.mHandle) CoreServiceAreaTask.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    /**
     * Initializes a new service area task using the provided opened
     * transportation network dataset.
     */
    public CoreServiceAreaTask(final CoreTransportationNetworkDataset networkDataSet)
    {
        // A null dataset is sent to native code as handle 0.
        mHandle = nativeCreateWithDataset((null != networkDataSet) ? networkDataSet.getHandle() : 0L);
    }

    /**
     * Creates a new service area task with the URL to the ArcGIS Server
     * network analysis service resource.
     */
    public CoreServiceAreaTask(String serviceUrl)
    {
        mHandle = nativeCreateWithURL(serviceUrl);
    }

    /**
     * Creates a new service area task from a local geodatabase.
     */
    public CoreServiceAreaTask(String localGeodatabasePath, String networkName)
    {
        mHandle = nativeCreateWithGeodatabase(localGeodatabasePath, networkName);
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        // Native strings come back as UTF-8 bytes; a null array becomes a null string, not an
        // empty one.
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public void setAPIKey(String value) {
        nativeSetAPIKey(getHandle(), value);
    }

    public String getURL() {
        byte[] bytes = nativeGetURL(getHandle());
        // Same UTF-8 decoding and null passthrough as getAPIKey.
        return (null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreError getLoadError() {
        // Each call builds a new wrapper around whatever error handle native code returns.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Gets information pertaining to the service area task.
     */
    public CoreServiceAreaTaskInfo getServiceAreaTaskInfo() {
        return CoreServiceAreaTaskInfo.createCoreServiceAreaTaskInfoFromHandle(nativeGetServiceAreaTaskInfo(getHandle()));
    }

    public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
        return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Generates the default parameters for solveServiceAreaAsync asynchronously.
     */
    public CoreTask createDefaultParametersAsync() {
        // Returns a task wrapper for the pending operation, not the parameters themselves; the
        // parameters come from that task once it completes.
        return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback)
    {
        // The existing registration is removed first, so replacing a listener never leaves two
        // native callbacks attached, and passing null only unregisters.
        disposeDoneLoadingCallback();

        if (null != callback)
        {
            mDoneLoadingCallbackListener = new WeakReference<>(callback);

            // Created once and reused by all three callback setters, so the native side always
            // calls back into the same helper.
            if (0 == mWeakGlobalReferenceHelper) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            // The returned token is what disposeDoneLoadingCallback later hands back to native
            // code to unregister.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback)
    {
        // Same unregister-then-register order as setDoneLoadingCallback.
        disposeLoadStatusChangedCallback();

        if (null != callback)
        {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callback);

            if (0 == mWeakGlobalReferenceHelper) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback)
    {
        // Same unregister-then-register order as setDoneLoadingCallback.
        disposeRequestRequiredCallback();

        if (null != callback)
        {
            mRequestRequiredCallbackListener = new WeakReference<>(callback);

            if (0 == mWeakGlobalReferenceHelper) mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setResourceProvider(CoreResourceProvider resourceProvider) {
        // A null provider is sent as handle 0.
        nativeSetResourceProvider(getHandle(), (null != resourceProvider) ? resourceProvider.getHandle() : 0L);
    }

    /**
     * Solves for service area using the specified parameters.
     */
    public CoreTask solveServiceAreaAsync(CoreServiceAreaParameters parameters) {
        // Null parameters are sent as handle 0; the returned CoreTask wraps the pending solve.
        return CoreTask.createCoreTaskFromHandle(nativeSolveServiceAreaAsync(getHandle(), (null != parameters) ? parameters.getHandle() : 0L));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Acts as a fallback when close or dispose was never called; after an explicit dispose
            // the compareAndSet makes this a no-op.
            disposeInner();
        } catch ( Exception e ) {
            System.err.println( "Error - exception thrown in finalizer of CoreServiceAreaTask.\n" + e.getMessage() );
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Lets the task be used in try-with-resources; behaves exactly like dispose.
     */
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner()
    {
        // Only the first caller wins the compareAndSet; later calls, including one from the
        // finalizer, do nothing.
        if (mDisposed.compareAndSet( false, true )) {
            // Callbacks are unregistered while mHandle is still valid, because each unregister
            // call passes it, and before the helper they call into is destroyed.
            disposeCallbacks();

            if (0 != mWeakGlobalReferenceHelper) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (0 != getHandle()) CoreServiceAreaTask.nativeDestroy( getHandle() );
            // Zeroing the handle makes getHandle() return 0 afterwards, so later native calls
            // receive 0 instead of a freed pointer.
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
        // A zero token means nothing is registered, so a repeated call, or a setter's first call,
        // does nothing.
        if (0 != mDoneLoadingCallbackHandle)
        {
            nativeDestroyServiceAreaTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);

            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback()
    {
        if (0 != mLoadStatusChangedCallbackHandle)
        {
            nativeDestroyServiceAreaTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);

            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback()
    {
        if (0 != mRequestRequiredCallbackHandle)
        {
            nativeDestroyServiceAreaTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);

            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    static {
        // Runs the environment initialization when the class is first initialized, before any of
        // its static native methods can be invoked.
        ArcGISEnvironment.initialize();
    }
}
