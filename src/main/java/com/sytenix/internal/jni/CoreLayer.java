package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * [Core] Base class for layers that provides loading and a collection of common properties such as name, id,
 * description, opacity, extent and minimum and maximum scale.
 */
public class CoreLayer implements Closeable, CoreInstanceId, CoreLayerContent, CoreLoadable {

  /**
   * Each callback has a native registration handle (0 when unregistered) and a weakly held
   * listener. Because the reference is weak, the layer does not keep its listeners alive.
   */
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  protected long mHandle;
  /**
   * Cached by getInstanceId. The field is volatile so a value stored by one thread is visible to
   * others, though two threads may both fetch it before either stores.
   */
  private volatile Long mInstanceId;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mSubLayerContentChangedCallbackHandle;
  private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;
  private long mVisibilityChangedCallbackHandle;
  private WeakReference<CoreVisibilityChangedCallbackListener> mVisibilityChangedCallbackListener;
  /**
   * Zero until the first callback is registered, and reset to zero once destroyed in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  protected CoreLayer() {
  }

  /**
   * [Core] Creates a wrapper of the matching layer type for the specified native handle.
   *
   * @param handle Native handle for the instance to use
   * @return An object wrapper, or null if the handle is 0
   */
  public static CoreLayer createFromHandle(long handle) {
    // A zero handle denotes no native object and maps to null instead of a wrapper.
    if (handle == 0)
      return null;

    // Dispatching on the native object type makes the returned wrapper the concrete subclass
    // matching the native layer. A bare CoreLayer is not returned here.
    CoreLayerType objectType = CoreLayerType.fromValue(nativeGetObjectType(handle));

    switch (objectType) {
      case ANNOTATIONLAYER:
        return CoreAnnotationLayer.createCoreAnnotationLayerFromHandle(handle);
      case ARCGISMAPIMAGELAYER:
        return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(handle);
      case ARCGISSCENELAYER:
        return CoreArcGISSceneLayer.createCoreArcGISSceneLayerFromHandle(handle);
      case ARCGISTILEDLAYER:
        return CoreArcGISTiledLayer.createCoreArcGISTiledLayerFromHandle(handle);
      case ARCGISVECTORTILEDLAYER:
        return CoreArcGISVectorTiledLayer.createCoreArcGISVectorTiledLayerFromHandle(handle);
      case BINGMAPSLAYER:
        return CoreBingMapsLayer.createCoreBingMapsLayerFromHandle(handle);
      case DIMENSIONLAYER:
        return CoreDimensionLayer.createCoreDimensionLayerFromHandle(handle);
      case DYNAMICENTITYLAYER:
        return CoreDynamicEntityLayer.createCoreDynamicEntityLayerFromHandle(handle);
      case ENCLAYER:
        return CoreENCLayer.createCoreENCLayerFromHandle(handle);
      case FEATURECOLLECTIONLAYER:
        return CoreFeatureCollectionLayer.createCoreFeatureCollectionLayerFromHandle(handle);
      case FEATURELAYER:
        return CoreFeatureLayer.createCoreFeatureLayerFromHandle(handle);
      case GROUPLAYER:
        return CoreGroupLayer.createCoreGroupLayerFromHandle(handle);
      case IMAGETILEDLAYER:
        return CoreImageTiledLayer.createCoreImageTiledLayerFromHandle(handle);
      case INTEGRATEDMESHLAYER:
        return CoreIntegratedMeshLayer.createCoreIntegratedMeshLayerFromHandle(handle);
      case KMLLAYER:
        return CoreKMLLayer.createCoreKMLLayerFromHandle(handle);
      case MOBILEBASEMAPLAYER:
        return CoreMobileBasemapLayer.createCoreMobileBasemapLayerFromHandle(handle);
      case OGC3DTILESLAYER:
        return CoreOGC3DTilesLayer.createCoreOGC3DTilesLayerFromHandle(handle);
      case OPENSTREETMAPLAYER:
        return CoreOpenStreetMapLayer.createCoreOpenStreetMapLayerFromHandle(handle);
      case POINTCLOUDLAYER:
        return CorePointCloudLayer.createCorePointCloudLayerFromHandle(handle);
      case RASTERLAYER:
        return CoreRasterLayer.createCoreRasterLayerFromHandle(handle);
      case SERVICEIMAGETILEDLAYER:
        return CoreServiceImageTiledLayer.createCoreServiceImageTiledLayerFromHandle(handle);
      case SUBTYPEFEATURELAYER:
        return CoreSubtypeFeatureLayer.createCoreSubtypeFeatureLayerFromHandle(handle);
      case UNKNOWNLAYER:
        return CoreUnknownLayer.createCoreUnknownLayerFromHandle(handle);
      case UNSUPPORTEDLAYER:
        return CoreUnsupportedLayer.createCoreUnsupportedLayerFromHandle(handle);
      case WEBTILEDLAYER:
        return CoreWebTiledLayer.createCoreWebTiledLayerFromHandle(handle);
      case WMSLAYER:
        return CoreWMSLayer.createCoreWMSLayerFromHandle(handle);
      case WMTSLAYER:
        return CoreWMTSLayer.createCoreWMTSLayerFromHandle(handle);
      // Reached for any CoreLayerType value not listed above, so a new native layer type fails
      // loudly instead of getting a base wrapper.
      default:
        throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    }
  }

  /**
   * [Core] Creates a CoreLayer with the specified native handle.
   *
   * @param handle Native handle for the instance to use
   * @return An object wrapper, or null if the handle is 0
   */
  public static CoreLayer createCoreLayerFromHandle(long handle) {
    // A zero handle yields null, matching createFromHandle.
    if (handle != 0) {
      CoreLayer object = new CoreLayer();
      // Dispose any previous handle.
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      // The returned wrapper takes ownership of the handle, and disposing it destroys the native
      // object.
      object.mHandle = handle;
      return object;
    }

    return null;
  }

  /**
   * Gets the handle for this instance.
   *
   * @return the handle.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * [Core] Gets the attribution from the layer.
   */
  public String getAttribution() {
    byte[] nativeReturnValue = nativeGetAttribution(getHandle());
    // The native side returns UTF-8 bytes. A null array yields null rather than an empty string.
    return nativeReturnValue != null ? new String(nativeReturnValue, StandardCharsets.UTF_8) : null;
  }

  /**
   * [Core] True if the visibility of a layer can be changed.
   */
  public boolean getCanChangeVisibility() {
    boolean nativeReturnValue = nativeGetCanChangeVisibility(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Gets descriptive text for the layer.
   */
  public String getDescription() {
    byte[] nativeReturnValue = nativeGetDescription(getHandle());
    return nativeReturnValue != null ? new String(nativeReturnValue, StandardCharsets.UTF_8) : null;
  }

  /**
   * [Core] Sets the descriptive text.
   */
  public void setDescription(String value) {
    nativeSetDescription(getHandle(), value);
  }

  /**
   * [Core] Gets the full extent of the layer.
   */
  public CoreEnvelope getFullExtent() {
    CoreEnvelope nativeReturnValue = CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the id.
   */
  public String getId() {
    byte[] nativeReturnValue = nativeGetId(getHandle());
    return nativeReturnValue != null ? new String(nativeReturnValue, StandardCharsets.UTF_8) : null;
  }

  /**
   * [Core] Sets the id.
   */
  public void setId(String value) {
    nativeSetId(getHandle(), value);
  }

  /**
   * [Core] Gets the instance ID, fetched once and then cached.
   */
  public Long getInstanceId() {
    // The native value is fetched once, and later calls return the cached Long even after dispose.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * [Core] Whether the layer supports Identify.
   */
  public boolean getIsIdentifyEnabled() {
    boolean nativeReturnValue = nativeGetIsIdentifyEnabled(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Whether the layer is currently visible.
   */
  public boolean getIsVisible() {
    boolean nativeReturnValue = nativeGetIsVisible(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Sets the visibility of the layer to true to show it or to false to hide it.
   */
  public void setIsVisible(boolean value) {
    nativeSetIsVisible(getHandle(), value);
  }

  /**
   * [Core] Gets the item.
   */
  public CoreItem getItem() {
    // Uses CoreItem.createFromHandle, which chooses the wrapper type; a zero handle gives null.
    CoreItem nativeReturnValue = CoreItem.createFromHandle(nativeGetItem(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the load error, or null if there is none.
   */
  public CoreError getLoadError() {
    // Null when the native side reports no load error, since a zero handle gives no wrapper.
    CoreError nativeReturnValue = CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the load status.
   */
  public CoreLoadStatus getLoadStatus() {
    CoreLoadStatus nativeReturnValue = CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the maximum scale at which this layer draws.
   */
  public double getMaxScale() {
    double nativeReturnValue = nativeGetMaxScale(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Sets the maximum scale.
   */
  public void setMaxScale(double value) {
    nativeSetMaxScale(getHandle(), value);
  }

  /**
   * [Core] Gets the minimum scale at which this layer draws.
   */
  public double getMinScale() {
    double nativeReturnValue = nativeGetMinScale(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Sets the minimum scale.
   */
  public void setMinScale(double value) {
    nativeSetMinScale(getHandle(), value);
  }

  /**
   * [Core] Gets the name.
   */
  public String getName() {
    byte[] nativeReturnValue = nativeGetName(getHandle());
    return nativeReturnValue != null ? new String(nativeReturnValue, StandardCharsets.UTF_8) : null;
  }

  /**
   * [Core] Sets the name.
   */
  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  /**
   * [Core] Gets the object type.
   */
  public CoreLayerType getObjectType() {
    CoreLayerType nativeReturnValue = CoreLayerType.fromValue(nativeGetObjectType(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the opacity of the layer.
   */
  public float getOpacity() {
    float nativeReturnValue = nativeGetOpacity(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Sets the opacity.
   */
  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  /**
   * [Core] Whether the layer shows in the legend.
   */
  public boolean getShowInLegend() {
    boolean nativeReturnValue = nativeGetShowInLegend(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Sets whether to show the layer in the legend.
   */
  public void setShowInLegend(boolean value) {
    nativeSetShowInLegend(getHandle(), value);
  }

  /**
   * [Core] Gets the spatial reference.
   */
  public CoreSpatialReference getSpatialReference() {
    CoreSpatialReference nativeReturnValue = CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the SubLayerContents within the layer.
   */
  public CoreArrayObservable getSubLayerContents() {
    CoreArrayObservable nativeReturnValue = CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Cancels loading the layer.
   */
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * [Core] Returns a copy of this object.
   */
  public CoreLayer clone() {
    // The cloned native handle goes through createFromHandle, so the copy is the concrete
    // subclass. It is an independent wrapper that must be disposed on its own.
    return createFromHandle(nativeClone(getHandle()));
  }

  /**
   * [Core] Gets whether this object is equal to the argument object.
   */
  public boolean equals(CoreLayer other) {
    // A null argument is passed as handle 0 rather than throwing.
    boolean nativeReturnValue = nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    return nativeReturnValue;
  }

  /**
   * [Core] Returns a task that fetches the legend infos of the layer.
   */
  public CoreTask fetchLegendInfos() {
    CoreTask nativeReturnValue = CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the hash value.
   */
  public long getHash() {
    long nativeReturnValue = nativeGetHash(getHandle());
    return nativeReturnValue;
  }

  /**
   * [Core] Gets the invalid id.
   */
  public static long invalidId() {
    long nativeReturnValue = nativeInvalidId();
    return nativeReturnValue;
  }

  /**
   * [Core] Reports whether the layer is visible at the specified scale.
   */
  public boolean isVisibleAtScale(double scale) {
    boolean nativeReturnValue = nativeIsVisibleAtScale(getHandle(), scale);
    return nativeReturnValue;
  }

  /**
   * [Core] Begins loading the layer.
   */
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Receiver for the done-loading callback. The error wrapper is owned by whoever ends up with it:
   * the listener if one is still reachable, otherwise it is disposed here. When errorPtr is 0 the
   * error is null and nothing needs releasing.
   */
  protected void onDoneLoading(long errorPtr) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorPtr);

    // The listener is held weakly, so it may already have been garbage-collected. In that case
    // get() returns null and the event is dropped.
    CoreDoneLoadingCallbackListener callbackListener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.doneLoading(error);
    } else {
      if (error != null) {
        error.dispose();
      }
    }
  }

  protected void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener callbackListener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }

  /**
   * Same ownership rule as onDoneLoading. A live listener takes the request wrapper, otherwise the
   * wrapper is disposed here.
   */
  protected void onRequestRequired(long requestPtr) {
    CoreRequest request = CoreRequest.createFromHandle(requestPtr);

    CoreRequestRequiredCallbackListener callbackListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }
    }
  }

  protected void onSubLayerContentChanged() {
    CoreSubLayerContentChangedCallbackListener callbackListener = mSubLayerContentChangedCallbackListener != null ? mSubLayerContentChangedCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.subLayerContentChanged();
    }
  }

  protected void onVisibilityChanged(boolean isVisible) {
    CoreVisibilityChangedCallbackListener callbackListener = mVisibilityChangedCallbackListener != null ? mVisibilityChangedCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.visibilityChanged(isVisible);
    }
  }

  /**
   * [Core] Retries loading the layer.
   */
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * [Core] The listener will be informed when the layer is done loading or has failed to load.
   */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {

    // Any earlier registration for this event is removed first, so at most one native callback is
    // active per event. Passing null therefore simply unregisters.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);

      // One helper referring weakly to this wrapper is shared by all five callbacks. It is created
      // on first registration and destroyed only by disposeInner, not when a single callback is
      // removed.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned callback handle is kept so disposeDoneLoadingCallback can unregister it
      // later. A value of 0 means nothing is registered.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * [Core] The listener will be informed when the {@link CoreLoadStatus} of this layer changes.
   */
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {

    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * [Core] The listener will be informed when a {@link CoreRequest} is required to
   * retrieve data for the layer.
   */
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {

    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * [Core] The listener will be informed when the SubLayerContents in the
   * list provided by {@link CoreLayerContent#getSubLayerContents} change.
   */
  public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener listener) {

    disposeSubLayerContentChangedCallback();
    if (listener != null) {
      mSubLayerContentChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * [Core] The listener will be informed when the visibility of this layer changes.
   */
  public void setVisibilityChangedCallback(CoreVisibilityChangedCallbackListener listener) {

    disposeVisibilityChangedCallback();
    if (listener != null) {
      mVisibilityChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mVisibilityChangedCallbackHandle = nativeSetVisibilityChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    // Fallback release for wrappers that were never disposed. Exceptions are only logged so that
    // super.finalize() in the finally block still runs.
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreLayer.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the native resources associated with this object.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller gets past this compare-and-set, whether it comes through close(),
    // dispose() or the finalizer. The native handle and helper are therefore released at most
    // once, and later calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      // Release order matters. Callbacks are unregistered first because each unregister call still
      // needs mHandle. Next goes the weak global reference helper they were registered with, and
      // the layer handle is destroyed last.
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal the handle is zero, so any getter or setter called later passes 0 to the
      // native side.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
    disposeSubLayerContentChangedCallback();
    disposeVisibilityChangedCallback();
  }

  /**
   * A zero handle means this callback was never registered or was already removed, so the native
   * unregister call is skipped. The listener is cleared along with the handle.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private void disposeSubLayerContentChangedCallback() {
    if (mSubLayerContentChangedCallbackHandle != 0) {
      nativeDestroyLayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
      mSubLayerContentChangedCallbackHandle = 0;
      mSubLayerContentChangedCallbackListener = null;
    }
  }

  private void disposeVisibilityChangedCallback() {
    if (mVisibilityChangedCallbackHandle != 0) {
      nativeDestroyLayerVisibilityChangedCallback(mHandle, mVisibilityChangedCallbackHandle);
      mVisibilityChangedCallbackHandle = 0;
      mVisibilityChangedCallbackListener = null;
    }
  }

  /**
   * Guards disposeInner. It starts false and is set once, never reset.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private static native void nativeCancelLoad(
      long handle
  );

  private static native long nativeClone(
      long handle
  );

  /**
   * Protected so subclasses can release handles through the same native destroy entry point.
   */
  protected static native void nativeDestroy(
      long handle
  );

  private static native void nativeDestroyLayerDoneLoadingCallback(
      long handle, long callbackHandle
  );

  private static native void nativeDestroyLayerLoadStatusChangedCallback(
      long handle, long callbackHandle
  );

  private static native void nativeDestroyLayerRequestRequiredCallback(
      long handle, long callbackHandle
  );

  private static native void nativeDestroyLayerSubLayerContentChangedCallback(
      long handle, long callbackHandle
  );

  private static native void nativeDestroyLayerVisibilityChangedCallback(
      long handle, long callbackHandle
  );

  private static native boolean nativeEquals(
      long handle, long p0Handle
  );

  private static native long nativeFetchLegendInfos(
      long handle
  );

  private static native byte[] nativeGetAttribution(
      long handle
  );

  private static native boolean nativeGetCanChangeVisibility(
      long handle
  );

  private static native byte[] nativeGetDescription(
      long handle
  );

  private static native void nativeSetDescription(
      long handle, String value);

  private static native long nativeGetFullExtent(
      long handle
  );

  private static native byte[] nativeGetId(
      long handle
  );

  private static native void nativeSetId(
      long handle, String value);

  private static native long nativeGetInstanceId(
      long handle
  );

  private static native boolean nativeGetIsIdentifyEnabled(
      long handle
  );

  private static native boolean nativeGetIsVisible(
      long handle
  );

  private static native void nativeSetIsVisible(
      long handle, boolean value);

  private static native long nativeGetItem(
      long handle
  );

  private static native long nativeGetLoadError(
      long handle
  );

  private static native int nativeGetLoadStatus(
      long handle
  );

  private static native double nativeGetMaxScale(
      long handle
  );

  private static native void nativeSetMaxScale(
      long handle, double value);

  private static native double nativeGetMinScale(
      long handle
  );

  private static native void nativeSetMinScale(
      long handle, double value);

  private static native byte[] nativeGetName(
      long handle
  );

  private static native void nativeSetName(
      long handle, String value);

  private static native int nativeGetObjectType(
      long handle
  );

  private static native float nativeGetOpacity(
      long handle
  );

  private static native void nativeSetOpacity(
      long handle, float value);

  private static native boolean nativeGetShowInLegend(
      long handle
  );

  private static native void nativeSetShowInLegend(
      long handle, boolean value);

  private static native long nativeGetSpatialReference(
      long handle
  );

  private static native long nativeGetSubLayerContents(
      long handle
  );

  private static native long nativeGetHash(
      long handle
  );

  private static native long nativeInvalidId(
  );

  private static native boolean nativeIsVisibleAtScale(
      long handle, double scale);

  private static native void nativeLoad(
      long handle
  );

  private static native void nativeRetryLoad(
      long handle
  );

  private static native long nativeSetDoneLoadingCallback(
      long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(
      long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(
      long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetSubLayerContentChangedCallback(
      long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetVisibilityChangedCallback(
      long handle, long weakGlobalReferenceHelper);

  static {
    // Runs once when the class is initialized, before any method of this class can be called.
    ArcGISEnvironment.initialize();
  }
}
