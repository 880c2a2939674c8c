package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a local vector tile cache file.
 */
public class CoreVectorTileCache implements Closeable, CoreInstanceId, CoreLoadable {
  /**
  * Constructs a CoreVectorTileCache from a local path.
  */
  public CoreVectorTileCache(String path) {
    this();

    // If nativeCreateWithPath throws, mHandle stays 0 and disposal skips nativeDestroy.
    mHandle = nativeCreateWithPath(path);

  }

  /**
  * PROTECTED, AND FOR INTERNAL INTEROP USE ONLY.
  * The constructor used to create an instance from an existing handle.
  */
  protected CoreVectorTileCache () {
  }

  /**
  * INTERNAL USE ONLY.
  * Creates a new CoreVectorTileCache from the handle of an already existing native instance.
  */
  public static CoreVectorTileCache createCoreVectorTileCacheFromHandle(long handle) {
    // A zero handle yields null, so callers must null-check.
    if(handle != 0) {
      CoreVectorTileCache newCoreVectorTileCache = new CoreVectorTileCache();
      // release the existing handle if it is present
      if(newCoreVectorTileCache.mHandle != 0) {
        // destroy the native instance of CoreVectorTileCache in the JNI layer
        nativeDestroy(newCoreVectorTileCache.mHandle);

      }

      // The wrapper takes ownership and destroys this handle on dispose or finalization; it must
      // not be wrapped twice.
      newCoreVectorTileCache.mHandle = handle;
      return newCoreVectorTileCache;
    }

    return null;
  }

  /**
  * PROTECTED.
  * The native instance's handle.
  * Never zero if this instance is not disposed.
  */
  protected long mHandle;

  /**
  * PRIVATE.
  * The cached instance identifier of the native instance.
  */
  private volatile Long mInstanceId;

  /**
  * PROTECTED.
  * The weak global reference helper passed to the native layer for callbacks.
  */
  protected long mWeakGlobalReferenceHelper;

  /**
  * Use this function to get the native instance's handle.
  */
  public long getHandle() {
    return mHandle;
  }

  public Long getInstanceId() {
    // The first call queries the native layer; later calls, including after dispose, return the
    // cached value.
    if(mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }

    return mInstanceId;
  }

  /**
  * The load error for the current object if it failed to load.
  */
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  /**
  * Gets the path of the source cache file.
  */
  public String getPath() {
    String returnValue;
    byte[] byteArray = nativeGetPath(getHandle());
    // The native layer returns UTF-8 bytes; a null array maps to a null path rather than an empty
    // string.
    if(byteArray != null) {
      returnValue = new String(byteArray, StandardCharsets.UTF_8);
    }
    else {
      returnValue = null;
    }
    return returnValue;
  }

  public CoreVectorTileSourceInfo getSourceInfo() {
    // Each getter below returns a new wrapper, or null for a zero handle.
    return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(nativeGetSourceInfo(getHandle()));
  }

  /**
  * Gets the thumbnail of the vector tile cache.
  */
  public CoreImage getThumbnail() {
    return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  /**
  * PRIVATE.
  * The handle of the registered native callback.
  */
  private long mDoneLoadingCallbackHandle;

  /**
  * PRIVATE.
  * The interface reference of the Java listener member.
  */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  /**
  * PROTECTED.
  * Gets called by the JNI layer when the loading is finished.
  */
  protected void onDoneLoading(long handle) {
    // The error is wrapped before the listener check so that it is always either delivered or
    // disposed.
    CoreError handleListener = CoreError.createCoreErrorFromHandle(handle);
    CoreDoneLoadingCallbackListener doneLoadingListener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;

    // The listener is held weakly; if it has been collected, the error is disposed here.
    if(doneLoadingListener != null) {
      doneLoadingListener.doneLoading(handleListener);
    }
    else {
      if(handleListener != null) {
        handleListener.dispose();
      }
    }
  }

  /**
  * PRIVATE.
  * The handle of the registered native callback.
  */
  private long mLoadStatusChangedCallbackHandle;

  /**
  * PRIVATE.
  * The interface reference of the Java listener member.
  */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  /**
  * PROTECTED.
  * Gets called by the JNI layer when the load status changes.
  */
  protected void onLoadStatusChanged(int loadStatus) {
    // There is only an int status and no native object, so nothing needs disposing when the
    // listener is gone.
    CoreLoadStatusChangedCallbackListener loadStatusChangedListener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;

    if(loadStatusChangedListener != null) {
      // The raw int is mapped through CoreLoadStatus.fromValue before delivery.
      loadStatusChangedListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }

  }

  /**
  * PRIVATE.
  * The handle of the registered native callback.
  */
  private long mRequestRequiredCallbackHandle;

  /**
  * PRIVATE.
  * The interface reference of the Java listener member.
  */
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
  * PROTECTED.
  * Gets called by the JNI layer when a request is required.
  */
  protected void onRequestRequired(long requestHandle) {
    // The request is delivered to the listener or disposed here, so no native request is left
    // without an owner.
    CoreRequest requestHandleListener = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener requestRequiredListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;

    if(requestRequiredListener != null) {
      requestRequiredListener.requestRequired(requestHandleListener);
    }
    else {
      if(requestHandleListener != null) {
        requestHandleListener.dispose();
      }
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
  * Sets the callback to be notified when the loading is finished.
  */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener value) {


    // destroy the previous callback
    disposeDoneLoadingCallback();

    // The previous registration is removed first, so at most one native done-loading callback
    // exists; null only clears it.
    if(value != null) {
      // Only a weak reference is kept, so the caller must keep the listener strongly reachable.
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(value);

      // create the weak global reference helper, if needed
      if (mWeakGlobalReferenceHelper == 0) {
        // One helper is shared by all three callbacks; it is created on first use and freed only
        // in disposeInner.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // register the callback, and store the handle in the Java object
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }

  }

  /**
  * Sets the callback to be notified when the load status changes.
  */
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener value) {


    // destroy the previous callback
    disposeLoadStatusChangedCallback();

    // Same rules as setDoneLoadingCallback: unregister first, null only clears, listener held
    // weakly.
    if(value != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(value);

      // create the weak global reference helper, if needed
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // register the callback, and store the handle in the Java object
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }

  }

  /**
  * Sets the callback to be notified when a request is required.
  *
  * @param value The new callback.
  */
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener value) {


    // destroy the previous callback
    disposeRequestRequiredCallback();

    // Same rules as setDoneLoadingCallback; with no live listener, incoming requests are disposed
    // in onRequestRequired.
    if(value != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(value);

      // create the weak global reference helper, if needed
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // register the callback, and store the handle in the Java object
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }

  }

  @Override
  public void close() {
    // close and dispose both end in disposeInner, so repeated calls do nothing more.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
  * The Java runtime calls this method eventually, if this native object was successfully created, via its public constructor or a factory method.
  */
  @Override
  protected void finalize() throws Throwable {
    try
    {
      // Releases native resources for instances that were never disposed.
      disposeInner();
    }
    catch(Exception e)
    {
      // Exceptions are logged rather than rethrown so that super.finalize still runs.
      System.err.println("Error - exception thrown in finalizer of CoreVectorTileCache.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }

  }

  /**
  * PRIVATE.
  */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeInner() {
    // compareAndSet lets the body run exactly once across dispose, close and the finalizer.
    if (mDisposed.compareAndSet(false, true)) {

      // Callbacks are unregistered before the helper and the native instance are destroyed,
      // because their destroy calls take the still-live mHandle.
      disposeCallbacks();


      // destroy the weak global reference helper, if present
      if(mWeakGlobalReferenceHelper != 0) {
        // destroy the weak global reference helper in the JNI layer
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);

        mWeakGlobalReferenceHelper = 0;
      }

      // destroy the native instance of CoreVectorTileCache in the JNI layer
      if(getHandle() != 0) {
        nativeDestroy(getHandle());

      }

      // Cleared so later calls pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // Zero means nothing is registered; handle and listener are cleared together.
    if(mDoneLoadingCallbackHandle != 0) {
      // destroy the native instance of the registered callback in the JNI layer
      nativeDestroyVectorTileCacheDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);

      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if(mLoadStatusChangedCallbackHandle != 0) {
      // destroy the native instance of the registered callback in the JNI layer
      nativeDestroyVectorTileCacheLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);

      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if(mRequestRequiredCallbackHandle != 0) {
      // destroy the native instance of the registered callback in the JNI layer
      nativeDestroyVectorTileCacheRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);

      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private static native long nativeCreateWithPath(String path);

  /**
  * PROTECTED.
  * The native method of releasing an existing native CoreVectorTileCache in the jni layer
  *
  * @param handle The handle of the native instance of this object, identifying it uniquely in the jni layer
  */
  protected static native void nativeDestroy(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetPath(long handle);

  private static native long nativeGetSourceInfo(long handle);

  private static native long nativeGetThumbnail(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyVectorTileCacheDoneLoadingCallback(long handle, long callbackHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyVectorTileCacheLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyVectorTileCacheRequestRequiredCallback(long handle, long callbackHandle);

  private static native void nativeRetryLoad(long handle);

  static
  {

    // Runs on class initialization, before any native method of this class is invoked.
    ArcGISEnvironment.initialize();

  }
}
