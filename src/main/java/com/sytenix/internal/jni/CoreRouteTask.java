package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreRouteTask class
 */
public class CoreRouteTask implements Closeable, CoreAPIKeyResource, CoreLoadable, CoreResourceable
{

    protected long mHandle;
    /**
     * Zero until a callback is first set. After that, one helper is shared by all three callback
     * kinds and is freed only in disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Set by the first dispose or finalize. Later calls find it true and do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    static
    {
        // Runs before any constructor or static method of this class, so the native library is
        // initialized before the first handle is created.
        ArcGISEnvironment.initialize();
    }
  protected CoreRouteTask(){ }

  public CoreRouteTask(CoreTransportationNetworkDataset transportationNetworkDataset) {

    // JNI Constructor
    mHandle = nativeCreateWithDataset(transportationNetworkDataset != null ? transportationNetworkDataset.getHandle() : 0);
  }
  public CoreRouteTask(String url) {

    // JNI Constructor
    mHandle = nativeCreateWithURL(url);
  }
  public CoreRouteTask(String portalItemId, String geodatabaseFileName) {

    // JNI Constructor
    mHandle = nativeCreateWithGeodatabase(portalItemId, geodatabaseFileName);
  }

  /**
   * Creates a new instance of the Core struct instance
   *
   * @param handle Native object handle.
   * @return the new Core instance.
   */
  public static CoreRouteTask createCoreRouteTaskFromHandle(long handle) {

    // A zero handle means there is no native object and yields null rather than an empty wrapper.
    if (handle != 0) {
      CoreRouteTask newObj = new CoreRouteTask();
      if (newObj.mHandle != 0) {
        nativeDestroy(newObj.mHandle);
      }
      // The wrapper takes the given handle as its own, so disposing or finalizing it destroys that
      // native object.
      newObj.mHandle = handle;
      return newObj;
    }
    else {
      return null;
    }
  }

  // Returns the handle for the class
  public long getHandle() {
      return mHandle;
  }
  public String getAPIKey() {
    // Native strings arrive as UTF-8 bytes. A null array is returned as null, not as an empty
    // string.
    byte[] value = nativeGetAPIKey(getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    }
    return null;
  }

  public void setAPIKey(String value) {
    nativeSetAPIKey(getHandle(), value);
  }

  public String getURL() {
    byte[] value = nativeGetURL(getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    // The native int is mapped through CoreLoadStatus.fromValue.
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreTransportationNetworkDataset getTransportationNetworkDataset() {
    return CoreTransportationNetworkDataset.createCoreTransportationNetworkDatasetFromHandle(nativeGetTransportationNetworkDataset(getHandle()));
  }
  public void cancelLoad() {

    nativeCancelLoad(getHandle());
  }

  public CoreTask createDefaultParametersAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultParametersAsync(getHandle()));
  }
  public CoreTask createParametersAsync(CoreFeatureCollection featureCollection) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateParametersAsync(getHandle(), featureCollection != null ? featureCollection.getHandle() : 0));
  }
  public CoreTask createParametersWithPortalItemAsync(CorePortalItem portalItem) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateParametersWithPortalItemAsync(getHandle(), portalItem != null ? portalItem.getHandle() : 0));
  }
  /**
   * Static, so a result can be built from a portal item without any route task handle.
   */
  public static CoreTask createRouteResultAsync(CorePortalItem portalItem) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateRouteResultAsync(portalItem != null ? portalItem.getHandle() : 0));
  }
  public static CoreTask createRouteResultWithFeatureCollectionAsync(CoreFeatureCollection featureCollection) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateRouteResultWithFeatureCollectionAsync(featureCollection != null ? featureCollection.getHandle() : 0));
  }

  public CoreRouteTaskInfo getRouteTaskInfo() {
    return CoreRouteTaskInfo.createCoreRouteTaskInfoFromHandle(nativeGetRouteTaskInfo(getHandle()));
  }
  public void load() {

    nativeLoad(getHandle());
  }

  /*
   * Callback function called from JNI
   * Callback invoked when loading has finished.
   *
   * @param error
   *          null if loading was successful, otherwise indicates error(if any) preventing loading.
   *
   */
  @SuppressWarnings("unused")
  protected void onDoneLoading(long error) {
    // Wrapped before the listener lookup so the native error is either handed to the listener or
    // released below.
    CoreError errorWrapper = CoreError.createCoreErrorFromHandle(error);

    // The listener is held weakly. Once the caller drops it and it is collected, this callback
    // only frees the error.
    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(errorWrapper);
    }
    else {
      // With no live listener, nothing else takes the error, so it is disposed here to release its
      // native object.
      if (errorWrapper != null) {
        errorWrapper.dispose();
      }
    }
  }

  /**
   * Weak reference to the done loading callback listener.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;

  /**
   * Callback for load status change. Depending on the new status, other methods in this class may be called back soon.
   *
   * @param status Indicates the new load status of the object.
   */
  @SuppressWarnings("unused")
  protected void onLoadStatusChanged(int status) {

    // No wrapper is created for a status, so with no live listener the change is simply dropped.
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      CoreLoadStatus coreStatus = CoreLoadStatus.fromValue(status);
      listener.loadStatusChanged(coreStatus);
    }
  }

  /**
   * Weak reference to the load status changed callback listener.
   */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;

  /*
   * Callback for request required. The JNI layer calls by the underlying Core objects
   * when the target requires a request of this type.
   *
   * @param request The CoreRequest which must be executed.
   *
   */
  @SuppressWarnings("unused")
  protected void onRequestRequired(long request) {

    CoreRequest c_pic_request = CoreRequest.createFromHandle(request);
    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(c_pic_request);
    }
    else {
      // Without a live listener the request is never executed. It is disposed so its native object
      // is still released.
      if (c_pic_request != null) {
        c_pic_request.dispose();
      }
    }
  }

  /**
   * Weak reference to the request required callback listener.
   */
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  public CoreTask refreshRouteAsync(CoreRouteResult route, int stopIndex, CoreTravelMode travelMode, int timeAttributeIndex, CoreLocation prevLocation, CoreDateTime travelStartTime) {
    // Each null object argument is sent as handle 0. stopIndex and timeAttributeIndex are passed
    // through unchecked.
    return CoreTask.createCoreTaskFromHandle(nativeRefreshRouteAsync(getHandle(), route != null ? route.getHandle() : 0, stopIndex, travelMode != null ? travelMode.getHandle() : 0, timeAttributeIndex, prevLocation != null ? prevLocation.getHandle() : 0, travelStartTime != null ? travelStartTime.getHandle() : 0));
  }
  public void retryLoad() {

    nativeRetryLoad(getHandle());
  }

  /**
   * Registers a {@link CoreDoneLoadingCallbackListener} instance that can be invoked when loading has finished. Disposes any previously assigned handler.
   *
   * @param callbackListener handler to be called when done loading.
   */
  @SuppressWarnings("unused")
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
    // Removing the old registration first keeps at most one native done-loading callback per task.
    // Passing null only clears it.
    disposeDoneLoadingCallback();
    if (callbackListener != null) {
      // Only a weak reference is kept, so the caller must hold the listener strongly for it to
      // keep receiving calls.
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0)
      {
        // Created lazily on the first callback of any kind and reused by the others.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Registers a {@link CoreLoadStatusChangedCallbackListener} instance that is called back by the implementation whenever the load status of this route task changes.
   *
   * loadStatusChangedCallback The load status changed callback listener.
   */
  @SuppressWarnings("unused")
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallback) {
    // Same pattern as setDoneLoadingCallback: the old registration is removed, null only clears,
    // and the listener is held weakly.
    disposeLoadStatusChangedCallback();
    if (loadStatusChangedCallback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(loadStatusChangedCallback);
      if (mWeakGlobalReferenceHelper == 0)
      {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /*
   * Sets a callback to be notified when a request is required. For example, one may be
   * required when an authentication challenge is required to fetch a resource from a
   * web server. Disposes any previously assigned callback.
   *
   * @param requestRequiredCallback The request required callback listener.
   *
   */
  @SuppressWarnings("unused")
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallback) {
    // Same pattern: at most one registration, null only clears, and the listener is held weakly.
    disposeRequestRequiredCallback();
    if (requestRequiredCallback != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(requestRequiredCallback);
      if (mWeakGlobalReferenceHelper == 0)
      {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  public void setResourceProvider(CoreResourceProvider resourceProvider) {
    nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
  }
  public CoreTask solveRouteAsync(CoreRouteParameters parameters) {
    return CoreTask.createCoreTaskFromHandle(nativeSolveRouteAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
  }

  /*
   * Override for interface method
   *
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      // Only exceptions are caught and logged, so they do not escape finalization. super.finalize
      // runs in every case.
      disposeInner();
    }
    catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreRouteTask." + "\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /*
   * Close method as required by java Closeable interface.
   *
   */
  @Override
  public void close() {
    dispose();
  }

  /*
   * Dispose overload.
   *
   * NOTE: If the object is short lived, user should use try-with-resources
   * looping construct, and Java as part of its construct handles cleanup on the try clause.
   *
   * ```java
   * void Main() {
   *     try (Geometry g = Geometry.fromJson(json))
   *     {
   *       // ...
   *
   *       // g is disposed here.
   *     }
   * }
   * ```
   *
   * Otherwise, if the object is used during the lifetime of the calling class,
   * then call close() method after use.
   *
   * ### Example
   *
   * ```java
   * Geometry _g;
   * public void Main() {
   *     _g = Geometry.fromJson(_json);
   * }
   *
   * public void clear() {
   *     if (_g != null) {
   *        _g.close();
   *     }
   * }
   * ```
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets exactly one caller through even if close and the finalizer race, so the
    // teardown below runs at most once and the native object is never destroyed twice.
    if (mDisposed.compareAndSet(false, true))
    {
      // Callbacks are removed first because each removal passes mHandle, which must still point to
      // a live native object, and because each registration was given the helper that is freed
      // next.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0)
      {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed so that later calls on a disposed wrapper pass 0 instead of a freed handle.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }
  private void disposeDoneLoadingCallback() {
    if(mDoneLoadingCallbackHandle != 0)
    {
      // Must run while mHandle is still valid. The callback handle is then zeroed, so a second
      // call does nothing.
      nativeDestroyRouteTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }
  private void disposeLoadStatusChangedCallback() {
    if(mLoadStatusChangedCallbackHandle != 0)
    {
      nativeDestroyRouteTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }
  private void disposeRequestRequiredCallback() {
    if(mRequestRequiredCallbackHandle != 0)
    {
      nativeDestroyRouteTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  // JNI native implementations
  private static native long nativeCreateWithDataset(long handle);
  private static native long nativeCreateWithURL(String url);
  private static native long nativeCreateWithGeodatabase(String portalItemId, String geodatabaseFileName);
  protected static native void nativeDestroy(long handle);
  private static native byte[] nativeGetAPIKey(long handle);
  private static native void nativeSetAPIKey(long handle, String value);
  private static native byte[] nativeGetURL(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetTransportationNetworkDataset(long handle);
  private static native void nativeCancelLoad(long handle);
  private static native long nativeCreateDefaultParametersAsync(long handle);
  private static native long nativeCreateParametersAsync(long handle, long featureCollection);
  private static native long nativeCreateParametersWithPortalItemAsync(long handle, long portalItem);
  private static native long nativeCreateRouteResultAsync(long portalItem);
  private static native long nativeCreateRouteResultWithFeatureCollectionAsync(long featureCollection);
  private static native long nativeGetRouteTaskInfo(long handle);
  private static native void nativeLoad(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroyRouteTaskDoneLoadingCallback(long handle, long callbackHandle);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroyRouteTaskLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroyRouteTaskRequestRequiredCallback(long handle, long callbackHandle);
  private static native long nativeRefreshRouteAsync(long handle, long route, int stopIndex, long travelMode, int timeAttributeIndex, long prevLocation, long travelStartTime);
  private static native void nativeRetryLoad(long handle);
  private static native void nativeSetResourceProvider(long handle, long resourceProvider);
  private static native long nativeSolveRouteAsync(long handle, long parameters);
}
