/*
 * Wraps a native contingent-values definition behind a long handle and exposes its field groups,
 * load state and load controls. Up to three native callbacks (done loading, load status changed,
 * request required) can be registered; native code calls back into onDoneLoading,
 * onLoadStatusChanged and onRequestRequired, which forward to weakly held listeners. All three
 * registrations share one weak global reference helper, created on first use. Disposal runs once:
 * callbacks are unregistered first, then the helper is destroyed, then the native object itself.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingentValuesDefinition implements Closeable, CoreLoadable {
  /**
   * Constructor from native handle. Should only be called internally.
   */
  public static CoreContingentValuesDefinition createCoreContingentValuesDefinitionFromHandle(long nativeHandle) {
    // A zero handle means there is no native object, so callers get null rather than a wrapper
    // around nothing.
    if (nativeHandle == 0) {
      return null;
    }

    CoreContingentValuesDefinition resultObject = new CoreContingentValuesDefinition();
    if (resultObject.mHandle != 0) {
      nativeDestroy(resultObject.mHandle);
      resultObject.mHandle = 0;
    }
    // The wrapper now owns this handle; it is released by dispose, close or finalization.
    resultObject.mHandle = nativeHandle;
    return resultObject;
  }

  /**
   * Default constructor. Should only be called internally.
   */
  protected CoreContingentValuesDefinition() {
  }

  /**
   * Gets the native handle. Only for internal use.
   */
  public long getHandle() {
    return mHandle;
  }
  

  /**
   * The fieldGroups property.
   * @return The {@link com.sytenix.internal.jni.CoreArray}.
   */
  public CoreArray getFieldGroups() {
    return CoreArray.createFromHandle(nativeGetFieldGroups(getHandle()));
  }

  /**
   * The loadError property.
   * @return The {@link com.sytenix.internal.jni.CoreError}.
   */
   public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  /**
   * The loadStatus property.
   * @return The {@link com.sytenix.internal.jni.CoreLoadStatus}.
   */
   public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

   public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

   public void load() {
    nativeLoad(getHandle());
  }

   protected void onDoneLoading(long callbackParam) {
    // The error handle is wrapped before the listener lookup so that its ownership can either pass
    // to the listener or end here.
    CoreError callbackParam0 = CoreError.createCoreErrorFromHandle(callbackParam);
    // The listener is held only weakly and may already have been collected, in which case the
    // reference yields null.
    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(callbackParam0);
    } else if (callbackParam0 != null) {
      // With no listener, the error wrapper is disposed at once instead of keeping the native
      // error alive until finalization.
      callbackParam0.dispose();
    }
  }

   protected void onLoadStatusChanged(int callbackParam) {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      // The raw int is converted to a status only when a listener is present to receive it.
      listener.loadStatusChanged(CoreLoadStatus.fromValue(callbackParam));
    }
  }

   protected void onRequestRequired(long callbackParam) {
    // Same ownership rule as onDoneLoading: the listener receives the request, otherwise it is
    // disposed here.
    CoreRequest callbackParam0 = CoreRequest.createFromHandle(callbackParam);
    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(callbackParam0);
    } else if (callbackParam0 != null) {
      callbackParam0.dispose();
    }
  }

   public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

   public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is removed first, so at most one done-loading callback is
    // registered; passing null only unregisters.
    disposeDoneLoadingCallback();

    if (listener != null) {
      // A weak reference keeps this definition from holding the listener alive; the caller must
      // keep its own strong reference or callbacks stop reaching it.
      mDoneLoadingCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        // The helper is shared by all three callbacks and is released only in disposeInner, so
        // unregistering one callback leaves it in place.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is kept because it is required later to unregister this callback.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

   public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // Same replace-then-register sequence as the done-loading callback, with its own handle.
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

   public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // Same replace-then-register sequence, storing the handle that
      // disposeRequestRequiredCallback needs.
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Exceptions are logged instead of propagated so that super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreContingentValuesDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  public void close() {
    dispose();
  }

  /**
   * Disposes the native object associated with this Java wrapper.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets only the first of close, dispose or the finalizer perform disposal, even
    // when they race.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are unregistered while mHandle is still valid, because each unregister call
      // passes mHandle.
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        // The helper is destroyed only after the callbacks that use it have been removed.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
        mHandle = 0;
      }
    }
  }

  private void disposeCallbacks() {
      disposeDoneLoadingCallback();
      disposeLoadStatusChangedCallback();
      disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // A zero handle means nothing is registered; the listener reference is cleared together with
    // the handle.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyContingentValuesDefinitionDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyContingentValuesDefinitionLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyContingentValuesDefinitionRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  protected static native void nativeDestroy(long nativeHandle);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private static native long nativeGetFieldGroups(long nativeHandle);

  private static native long nativeGetLoadError(long nativeHandle);

  private static native int nativeGetLoadStatus(long nativeHandle);

  private static native void nativeCancelLoad(long nativeHandle);

  private static native void nativeLoad(long nativeHandle);

  private static native void nativeRetryLoad(long nativeHandle);

  private static native long nativeSetDoneLoadingCallback(long nativeHandle, long weakGlobalReferenceHelperHandle);

  private static native void nativeDestroyContingentValuesDefinitionDoneLoadingCallback(long nativeHandle, long callbackHandle);

  private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long weakGlobalReferenceHelperHandle);

  private static native void nativeDestroyContingentValuesDefinitionLoadStatusChangedCallback(long nativeHandle, long callbackHandle);

  private static native long nativeSetRequestRequiredCallback(long nativeHandle, long weakGlobalReferenceHelperHandle);

  private static native void nativeDestroyContingentValuesDefinitionRequestRequiredCallback(long nativeHandle, long callbackHandle);

  /**
   * Guards disposeInner so the native handle and helper are released at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private long mDoneLoadingCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private long mRequestRequiredCallbackHandle;

  static {
    // Runs environment initialization when the class is first loaded, before any of its native
    // methods can be called.
    ArcGISEnvironment.initialize();
  }
}
