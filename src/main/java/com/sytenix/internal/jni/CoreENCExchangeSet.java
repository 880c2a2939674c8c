package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ENC exchange set handle. The wrapper owns the handle and frees it once, on
 * dispose, close or finalization, whichever comes first. Load events reach Java through three
 * optional callbacks.
 */
public class CoreENCExchangeSet implements Closeable , CoreLoadable  {
//---------------Constructors and Finalizer---------------
  protected long mHandle;
  /**
   * Shared by all three callback registrations. It is created on the first registration and
   * released only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once, on first use of the class, before any native method here can be called.
    ArcGISEnvironment.initialize();
  }

  protected CoreENCExchangeSet() {
    mHandle = 0;
  }

  /**
  * @param handle Handle that was created by the runtime.
  * @return Instance that wraps the native runtime object.
  */
  public static CoreENCExchangeSet createCoreENCExchangeSetFromHandle(long handle) {
    // A zero handle means there is no native object, so null is returned instead of a wrapper
    // around 0.
    if (handle != 0) {
      CoreENCExchangeSet instance = new CoreENCExchangeSet();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      // From here the wrapper owns the handle, and disposing it destroys the native object.
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

//---------------Properties---------------
  /**
   * Returns the handle to the native runtime object.
   *
   * @return The handle to the native runtime object.
  */
  public long getHandle() {
    return mHandle;
  }

  
  /**
   * Returns an array of the datasets contained in the exchange set.
   *
   * @return The ENC datasets.
  */
  public CoreArray getDatasets() {
    // Each call wraps the returned handle in a new CoreArray.
    return CoreArray.createFromHandle(nativeGetDatasets(this.getHandle()));
  }
  
  /**
   * Returns an error if the load operation failed.  Otherwise null.
   *
   * @return The error
  */
  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
  }
  
  /**
   * Returns the load status.
   *
   * @return The load status
  */
  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
  }
  
  /**
   * Returns the paths of the exchange set.
   *
   * @return The paths
  */
  public CoreArray getPaths() {
    return CoreArray.createFromHandle(nativeGetPaths(this.getHandle()));
  }
  
  /**
   * Returns the readme contents, if any.
   *
   * @return The readme contents, if any.
  */
  public String getReadme() {
    // A null array from native gives null, not an empty string. The bytes are decoded as UTF-8.
    byte[] value = nativeGetReadme(this.getHandle());
    if (value != null) {
      return new String(value, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
//---------------Interface Method List---------------
  /**
   * Cancels the load of the object.
   */
  @Override
  public void cancelLoad() {
    nativeCancelLoad(this.getHandle());
  }
  
  /**
   * Begins the load of the object.
   */
  @Override
  public void load() {
    nativeLoad(this.getHandle());
  }
  
  /**
   * A callback method invoked when loading is done.
   *
   * @param resourceHandle A CoreError handle (an int64) that indicates if the loadable resource loaded
   * successfully or with an error.
   */
  protected void onDoneLoading(long resourceHandle) {
    // The error is wrapped before the listener check so it can still be disposed when no listener
    // takes it.
    CoreError error = CoreError.createCoreErrorFromHandle(resourceHandle);
    // The field is read once into a local, so a concurrent setter cannot swap it between the null
    // check and get().
    WeakReference<CoreDoneLoadingCallbackListener> weakListener = this.mDoneLoadingCallbackListener;
    // The listener is held weakly. Once it is collected, the event is treated as if no listener
    // were set.
    CoreDoneLoadingCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.doneLoading(error);
    } else {
      // With no listener to hand it to, the error is disposed here so the native error is not left
      // unreleased.
      if (error != null) {
        error.dispose();
      }
    }
  }
  
  /**
   * A callback invoked when there is a load status event.
   *
   * @param newStatus The new load status value.
   */
  protected void onLoadStatusChanged(int newStatus) {
    WeakReference<CoreLoadStatusChangedCallbackListener> weakListener = this.mLoadStatusChangedCallbackListener;
    CoreLoadStatusChangedCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(newStatus));
    }
  }
  
  /**
   * A callback method invoked when a request is required.
   *
   * @param resourceHandle A CoreRequest handle (an int64) for the required request.
   */
  protected void onRequestRequired(long resourceHandle) {
    // Wrapped first so the request can be disposed when no listener takes it.
    CoreRequest request = CoreRequest.createFromHandle(resourceHandle);
    WeakReference<CoreRequestRequiredCallbackListener> weakListener = this.mRequestRequiredCallbackListener;
    CoreRequestRequiredCallbackListener listener = weakListener != null ? weakListener.get() : null;
    if (listener != null) {
      listener.requestRequired(request);
    } else {
      // With no listener, the request is disposed here instead of being handed on.
      if (request != null) {
        request.dispose();
      }
    }
  }
  
  /**
   * Retry the load of the resource from the beginning.
   */
  @Override
  public void retryLoad() {
    nativeRetryLoad(this.getHandle());
  }
  
  /**
   * Sets (or clears) the callback for doneLoading.
   *
   * @param listenerCore An instance of a CoreDoneLoadingCallbackListener to use for the callback or
   * null to clear it.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listenerCore) {
    // Any earlier registration is removed first, so at most one native callback exists per event.
    // Passing null only clears it.
    disposeDoneLoadingCallback();
    if (listenerCore != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listenerCore);

      // Created once and then reused by the other two callback setters.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is kept so disposeDoneLoadingCallback can unregister exactly this
      // registration.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  
  /**
   * Sets (or clears) the callback for loadStatusChanged.
   *
   * @param listenerCore An instance of a CoreLoadStatusChangedCallbackListener to use for the callback
   * or null to clear it.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listenerCore) {
    // Same order as setDoneLoadingCallback: remove the old registration, then register the new
    // one.
    disposeLoadStatusChangedCallback();
    if (listenerCore != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listenerCore);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  
  /**
   * Sets (or clears) the callback for requestRequired.
   *
   * @param listenerCore An instance of a CoreRequestRequiredCallbackListener to use for the callback
   * or null to clear it.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listenerCore) {
    // Same order as setDoneLoadingCallback: remove the old registration, then register the new
    // one.
    disposeRequestRequiredCallback();
    if (listenerCore != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listenerCore);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  

//---------------Constructors & Loads---------------
public CoreENCExchangeSet(CoreArray paths) {
    // A null paths array is passed to native as handle 0.
    long pathsHandle = paths != null ? paths.getHandle() : 0;

    mHandle = nativeCreateWithPaths(pathsHandle);
  }

//---------------Event Callback Properties---------------
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;

  /**
   * Held weakly so this wrapper never keeps a listener alive.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

//---------------Disposal---------------
  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are logged and not rethrown, and super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreENCExchangeSet.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Guards disposeInner so native release happens once, even when dispose, close and the finalizer
   * all run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Call .dispose() when you are finished with this object.
   * 
   * <p>Calling <code>close()</code> will release the native memory associated with this object and
   * mark it as disposed. Accessing properties or calling methods on this object after it has been
   * <code>close()</code> is in undefined behaviour and can result in a crash.</p>
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Call .dispose() when you are finished with this object.
   * 
   * <p>Calling <code>dispose()</code> will release the native memory associated with this object and
   * mark it as disposed. Accessing properties or calling methods on this object after it has been
   * <code>dispose()</code> is in undefined behaviour and can result in a crash.</p>
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are unregistered first, while mHandle is still valid, because their destroy
      // calls take it.
      disposeCallbacks();
      
      if (mWeakGlobalReferenceHelper != 0) {
        // Released only after every callback that used it has been unregistered.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Reset to 0 so later calls pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }
  
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }
  
  private void disposeDoneLoadingCallback() {
    // A no-op when nothing is registered, so repeated calls and the call from disposeInner are
    // harmless.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyENCExchangeSetDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }
      
  private void disposeLoadStatusChangedCallback() {
    // A no-op when nothing is registered. The listener is cleared along with the handle.
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyENCExchangeSetLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }
      
  private void disposeRequestRequiredCallback() {
    // A no-op when nothing is registered. The listener is cleared along with the handle.
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyENCExchangeSetRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }
      

//---------------natives---------------
  private static native void nativeCancelLoad(long self);

  private static native long nativeCreateWithPaths(long paths);

  protected static native void nativeDestroy(long handle);

  private static native void nativeDestroyENCExchangeSetDoneLoadingCallback(long self, long callback);

  private static native void nativeDestroyENCExchangeSetLoadStatusChangedCallback(long self, long callback);

  private static native void nativeDestroyENCExchangeSetRequestRequiredCallback(long self, long callback);

  private static native long nativeGetDatasets(long self);

  private static native long nativeGetLoadError(long self);

  private static native int nativeGetLoadStatus(long self);

  private static native long nativeGetPaths(long self);

  private static native byte[] nativeGetReadme(long self);

  private static native void nativeLoad(long self);

  private static native void nativeRetryLoad(long self);

  private static native long nativeSetDoneLoadingCallback(long self, long returnClass);

  private static native long nativeSetLoadStatusChangedCallback(long self, long returnClass);

  private static native long nativeSetRequestRequiredCallback(long self, long returnClass);

}
