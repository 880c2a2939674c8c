/*
 * Wraps a native picture marker symbol layer that is addressed through a long handle. It exposes
 * the layer's URI, image, tint color and load state by forwarding each call to a static native
 * method. Loading uses the same pattern as the picture marker symbol: load, cancelLoad and
 * retryLoad act on the handle, and the protected on... methods route event values to weakly held
 * listeners. Each registered listener has a native callback handle, which dispose or finalize
 * releases once, guarded by an atomic flag.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureMarkerSymbolLayer extends CoreMarkerSymbolLayer implements CoreLoadable {

  /**
   * This constructor assigns no handle itself; it is used only by the handle factory below.
   */
  private CorePictureMarkerSymbolLayer() {
  }

  public CorePictureMarkerSymbolLayer(CoreImage image) {
    mHandle = nativeCreateWithImage(image != null ? image.getHandle() : 0);
  }

  public CorePictureMarkerSymbolLayer(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }

  /**
   * Returns null for a zero handle. The private constructor assigns no handle here, so the destroy
   * step only runs if the base class has already set one.
   */
  public static CorePictureMarkerSymbolLayer createCorePictureMarkerSymbolLayerFromHandle(long handle) {
    if (handle != 0) {
      CorePictureMarkerSymbolLayer obj = new CorePictureMarkerSymbolLayer();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public String getURI() {
    // The bytes are decoded as UTF-8, and a null array gives null.
    byte[] returnValue = nativeGetURI(getHandle());
    return returnValue != null ? new java.lang.String(returnValue, StandardCharsets.UTF_8) : null;
  }

  public CoreImage getImage() {
    long returnValue = nativeGetImage(getHandle());
    return CoreImage.createCoreImageFromHandle(returnValue);
  }

  public CoreError getLoadError() {
    long returnValue = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(returnValue);
  }

  public CoreLoadStatus getLoadStatus() {
    int returnValue = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(returnValue);
  }

  /**
   * The color with which the symbol will be tinted.
   */
  public CoreColor getTintColor() {
    // Each call wraps the returned handle in a new CoreColor object.
    long returnValue = nativeGetTintColor(getHandle());
    return CoreColor.createFromHandle(returnValue);
  }

  public void setTintColor(CoreColor value) {
    // A null color is sent as handle 0.
    nativeSetTintColor(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  protected void onDoneLoading(long error) {
    // If no live listener takes the error wrapper, it is disposed here.
    CoreError error_ = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener callback = null;
    if (mDoneLoadingCallbackListener != null) {
      callback = mDoneLoadingCallbackListener.get();
    }
    if (callback != null) {
      callback.doneLoading(error_);
    } else {
      if (error_ != null) {
        error_.dispose();
      }
    }
  }

  protected void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener callback = null;
    if (mLoadStatusChangedCallbackListener != null) {
      callback = mLoadStatusChangedCallbackListener.get();
    }
    // Without a live listener, the status change is dropped.
    if (callback != null) {
      callback.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  protected void onRequestRequired(long request) {
    // If no live listener takes the request wrapper, it is disposed here.
    CoreRequest request_ = CoreRequest.createFromHandle(request);
    CoreRequestRequiredCallbackListener callback = null;
    if (mRequestRequiredCallbackListener != null) {
      callback = mRequestRequiredCallbackListener.get();
    }
    if (callback != null) {
      callback.requestRequired(request_);
    } else {
      if (request_ != null) {
        request_.dispose();
      }
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
    // Any previous registration is released first, and null only clears it. The listener is held
    // weakly, so the caller must keep it reachable. The helper is created once and shared by all
    // three setters.
    disposeDoneLoadingCallback();
    if (callback != null) {
      mDoneLoadingCallbackListener = new WeakReference(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
    // Any old registration is released before a new one is made.
    disposeLoadStatusChangedCallback();
    if (callback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
    // Any old registration is released before a new one is made.
    disposeRequestRequiredCallback();
    if (callback != null) {
      mRequestRequiredCallbackListener = new WeakReference(callback);
      if (mWeakGlobalReferenceHelper == 0) {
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
      // Exceptions are printed and not rethrown, and super.finalize always runs.
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CorePictureMarkerSymbolLayer.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public void dispose()
  {
    try
    {
      // super.dispose runs even if releasing a callback throws.
      disposeInner();
    }
    finally
    {
      super.dispose();
    }
  }

  private void disposeInner() {
    // The compare-and-set lets only the first of dispose or finalize release the callbacks.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // Zeroing the handle after it is destroyed makes repeated calls do nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * The flag guards disposal, and each event pairs a native callback handle, 0 when unregistered,
   * with a weak listener.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private static native long nativeCreateWithImage(long image);
  private static native long nativeCreateWithURI(String uri);
  private static native byte[] nativeGetURI(long handle);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetTintColor(long handle);
  private static native void nativeSetTintColor(long handle, long value);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalRefHelper);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalRefHelper);
  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalRefHelper);
  private static native void nativeDestroyPictureMarkerSymbolLayerDoneLoadingCallback(long handle, long callbackHolder);
  private static native void nativeDestroyPictureMarkerSymbolLayerLoadStatusChangedCallback(long handle, long callbackHolder);
  private static native void nativeDestroyPictureMarkerSymbolLayerRequestRequiredCallback(long handle, long callbackHolder);
}
