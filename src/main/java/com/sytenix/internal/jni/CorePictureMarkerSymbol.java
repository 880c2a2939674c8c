/*
 * Wraps a native picture marker symbol that is addressed through a long handle, and forwards every
 * property read, write and load action to a static native method with that handle as the first
 * argument. Results come back as primitives, UTF-8 byte arrays, integer status codes or further
 * handles, and each is turned into a Java value or wrapper object. The three protected on...
 * methods take raw event values and pass them to listeners that are held only through weak
 * references. Each listener registration keeps a native callback handle, and dispose and finalize
 * both release these handles through disposeInner, whose atomic flag lets that release run only
 * once.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureMarkerSymbol extends CoreMarkerSymbol implements CoreLoadable {

  public CorePictureMarkerSymbol() {
    mHandle = nativeCreate();
  }

  public CorePictureMarkerSymbol(CoreImage image) {
    mHandle = nativeCreateWithImage(image != null ? image.getHandle() : 0);
  }

  public CorePictureMarkerSymbol(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * Returns null for a zero handle. The no-arg constructor creates its own native object first, so
   * that fresh handle is destroyed before the given handle replaces it, and the wrapper is left
   * holding only the handle passed in.
   */
  public static CorePictureMarkerSymbol createCorePictureMarkerSymbolFromHandle(long handle) {
    if (handle != 0) {
      CorePictureMarkerSymbol obj = new CorePictureMarkerSymbol();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }

  public String getURL() {
    // The string crosses the boundary as raw bytes and is decoded as UTF-8 here; a null array
    // gives a null string rather than an empty one.
    byte[] returnValue = nativeGetURL(getHandle());
    return returnValue != null ? new java.lang.String(returnValue, StandardCharsets.UTF_8) : null;
  }

  public float getHeight() {
    float returnValue = nativeGetHeight(getHandle());
    return returnValue;
  }

  public void setHeight(float height) {
    nativeSetHeight(getHandle(), height);
  }

  public CoreImage getImage() {
    // Each call builds a new CoreImage wrapper around the returned handle, so two calls give two
    // distinct Java objects.
    long returnValue = nativeGetImage(getHandle());
    return CoreImage.createCoreImageFromHandle(returnValue);
  }

  public CoreError getLoadError() {
    // Each call wraps the returned error handle in a new CoreError object.
    long returnValue = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(returnValue);
  }

  public CoreLoadStatus getLoadStatus() {
    int returnValue = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(returnValue);
  }

  public float getOpacity() {
    float returnValue = nativeGetOpacity(getHandle());
    return returnValue;
  }

  public void setOpacity(float opacity) {
    nativeSetOpacity(getHandle(), opacity);
  }

  public float getWidth() {
    float returnValue = nativeGetWidth(getHandle());
    return returnValue;
  }

  public void setWidth(float width) {
    nativeSetWidth(getHandle(), width);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * This overloads Object.equals instead of overriding it, so hash-based collections and
   * equals(Object) do not use this comparison. A null argument is compared as handle 0.
   */
  public boolean equals(CorePictureMarkerSymbol pictureMarkerSymbol) {
    boolean returnValue = nativeEquals(getHandle(), pictureMarkerSymbol != null ? pictureMarkerSymbol.getHandle() : 0);
    return returnValue;
  }

  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * The error handle is wrapped before the listener lookup. If no listener is registered, or the
   * weakly held one has been collected, nobody receives the wrapper, so it is disposed here.
   */
  protected void onDoneLoading(long error) {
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

  /**
   * The event is dropped when there is no listener or the weakly held one has been collected.
   */
  protected void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener callback = null;
    if (mLoadStatusChangedCallbackListener != null) {
      callback = mLoadStatusChangedCallbackListener.get();
    }
    if (callback != null) {
      callback.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  /**
   * This follows the same pattern as onDoneLoading: an unclaimed request wrapper is disposed here
   * rather than left behind.
   */
  protected void onRequestRequired(long request) {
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
    // Any earlier registration is released first, so at most one native callback handle exists for
    // this event. Passing null only clears the registration.
    disposeDoneLoadingCallback();
    if (callback != null) {
      // Only a weak reference is kept. If the caller holds no strong reference to the listener, it
      // can be collected, and later events are then silently dropped.
      mDoneLoadingCallbackListener = new WeakReference(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        // The helper is created lazily on the first registration and is then shared by all three
        // callback setters.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // Registration passes mHandle directly instead of calling getHandle().
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
    // The old registration is released before a new one is made, just as in
    // setDoneLoadingCallback.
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
    // The old registration is released before a new one is made, just as in
    // setDoneLoadingCallback.
    disposeRequestRequiredCallback();
    if (callback != null) {
      mRequestRequiredCallbackListener = new WeakReference(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public CoreMultilayerPointSymbol toMultilayerSymbol() {
    long returnValue = nativeToMultilayerSymbol(getHandle());
    return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(returnValue);
  }

  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      // Exceptions from the callback release are printed rather than thrown, and super.finalize
      // still runs in the finally block. After an earlier dispose, the flag makes this call do
      // nothing.
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CorePictureMarkerSymbol.\n" + e.getMessage());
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
      // The finally block makes sure super.dispose runs even if releasing a callback throws.
      disposeInner();
    }
    finally
    {
      super.dispose();
    }
  }

  private void disposeInner() {
    // Only the first caller flips the flag and releases the callbacks, so dispose and finalize
    // running together, or a repeated dispose, cannot destroy a callback handle twice.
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
    // A handle of 0 means nothing is registered. Zeroing the handle after the destroy call makes
    // later calls do nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * This flag guards disposeInner. Each event below keeps a native callback handle, which is 0
   * when unregistered, paired with its weakly held listener.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * All native methods are static, and each instance method passes its own handle explicitly.
   */
  private static native long nativeCreate();
  private static native long nativeCreateWithImage(long image);
  private static native long nativeCreateWithURL(String url);
  private static native byte[] nativeGetURL(long handle);
  private static native float nativeGetHeight(long handle);
  private static native void nativeSetHeight(long handle, float height);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native void nativeSetOpacity(long handle, float opacity);
  private static native float nativeGetWidth(long handle);
  private static native void nativeSetWidth(long handle, float width);
  private static native void nativeCancelLoad(long handle);
  private static native boolean nativeEquals(long handle, long pictureMarkerSymbol);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalRefHelper);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalRefHelper);
  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalRefHelper);
  private static native long nativeToMultilayerSymbol(long handle);
  private static native void nativeDestroyPictureMarkerSymbolDoneLoadingCallback(long handle, long callbackHolder);
  private static native void nativeDestroyPictureMarkerSymbolLoadStatusChangedCallback(long handle, long callbackHolder);
  private static native void nativeDestroyPictureMarkerSymbolRequestRequiredCallback(long handle, long callbackHolder);
}
