/*
 * Drives a native Arcade evaluator. The constructor creates it from an expression and a profile;
 * loading follows the CoreLoadable contract, and evaluateAsync and the two attribute fetchers
 * return CoreTask wrappers for asynchronous work. Native code reports back through three
 * callbacks, each registered using one lazily created weak global reference helper for this object
 * plus a returned callback handle, while each listener is held only by a WeakReference. Disposal
 * unregisters the callbacks, frees the helper, then destroys the evaluator, in that order, under
 * one atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcadeEvaluator implements Closeable, CoreLoadable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected static native void nativeDestroy(long handle);

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreArcadeEvaluator() {}

  private static native long nativeCreateWithExpressionAndProfile(long expression, int profile);
  public CoreArcadeEvaluator(CoreArcadeExpression expression, CoreArcadeProfile profile) {
    long expressionHandle = expression != null ? expression.getHandle() : 0;
    // A null expression becomes handle 0, but profile is dereferenced here and must not be null.
    mHandle = nativeCreateWithExpressionAndProfile(expressionHandle, profile.getValue());
  }

  public static CoreArcadeEvaluator createCoreArcadeEvaluatorFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcadeEvaluator object = new CoreArcadeEvaluator();
    if (object.mHandle != 0L) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeGetExpression(long handle);
  public CoreArcadeExpression getExpression() {
    long result = nativeGetExpression(getHandle());
    return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(result);
  }

  private static native boolean nativeGetIsStable(long handle);
  public boolean getIsStable() {
    return nativeGetIsStable(getHandle());
  }

  private static native long nativeGetLoadError(long handle);
  @Override
  public CoreError getLoadError() {
    long result = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(result);
  }

  private static native int nativeGetLoadStatus(long handle);
  @Override
  public CoreLoadStatus getLoadStatus() {
    int result = nativeGetLoadStatus(getHandle());
    // The native status int is mapped back to CoreLoadStatus.
    return CoreLoadStatus.fromValue(result);
  }

  private static native int nativeGetProfile(long handle);
  public CoreArcadeProfile getProfile() {
    int result = nativeGetProfile(getHandle());
    return CoreArcadeProfile.fromValue(result);
  }

  private static native long nativeGetProfileVariablesUsed(long handle);
  public CoreArray getProfileVariablesUsed() {
    long result = nativeGetProfileVariablesUsed(getHandle());
    return CoreArray.createFromHandle(result);
  }

  private static native long nativeGetRequestables(long handle);
  public CoreArrayObservable getRequestables() {
    long result = nativeGetRequestables(getHandle());
    return CoreArrayObservable.createCoreArrayObservableFromHandle(result);
  }

  private static native void nativeCancelLoad(long handle);
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  private static native long nativeEvaluateAsync(long handle, long remoteProfileVariables);
  public CoreTask evaluateAsync(CoreDictionary remoteProfileVariables) {
    // A null dictionary is passed as handle 0 rather than rejected here.
    long remoteProfileVariablesHandle = remoteProfileVariables != null ? remoteProfileVariables.getHandle() : 0;
    long result = nativeEvaluateAsync(getHandle(), remoteProfileVariablesHandle);
    return CoreTask.createCoreTaskFromHandle(result);
  }

  private static native long nativeGetAttributesUsingFeatureTableAsync(long handle, String tableName, long featureTable);
  public CoreTask getAttributesUsingFeatureTableAsync(String tableName, CoreFeatureTable featureTable) {
    long featureTableHandle = featureTable != null ? featureTable.getHandle() : 0;
    long result = nativeGetAttributesUsingFeatureTableAsync(getHandle(), tableName, featureTableHandle);
    return CoreTask.createCoreTaskFromHandle(result);
  }

  private static native long nativeGetAttributesUsingGeoElementAsync(long handle, String attributeName, long geoElement);
  public CoreTask getAttributesUsingGeoElementAsync(String attributeName, CoreElement geoElement) {
    long geoElementHandle = geoElement != null ? geoElement.getHandle() : 0;
    long result = nativeGetAttributesUsingGeoElementAsync(getHandle(), attributeName, geoElementHandle);
    return CoreTask.createCoreTaskFromHandle(result);
  }

  private static native void nativeLoad(long handle);
  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Held weakly so this evaluator does not keep the listener alive; the caller must hold its own
   * strong reference, or callbacks stop reaching it once it is collected.
   */
  private java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Native registration handle; 0 means no done-loading callback is registered, which is what
   * disposeDoneLoadingCallback checks.
   */
  private long mDoneLoadingCallbackHandle;
  private static native long nativeSetDoneLoadingCallback(long handle, long weakReferenceHelper);
  /**
   * Called from native code when loading finishes. The error wrapper is created first; a live
   * listener receives it, otherwise it is disposed here so its native object is not left behind.
   */
  protected void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    }
    
    if (listener != null) {
      listener.doneLoading(error);
    }
    else if (error != null) {
      error.dispose();
    }
  }
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is removed first, so a new listener replaces the old one rather
    // than adding to it, and passing null only unregisters.
    disposeDoneLoadingCallback();
    
    if (listener != null) {
      mDoneLoadingCallbackListener = new java.lang.ref.WeakReference<>(listener);
      // The helper is created once and shared by all three callbacks; it lets native code reach
      // this object without a strong reference.
      if (mWeakGlobalReferenceHelper == 0L) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is kept because it is needed to unregister this callback later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  private static native void nativeDestroyArcadeEvaluatorDoneLoadingCallback(long handle, long callbackHandle);

  private java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakReferenceHelper);
  /**
   * Only an int comes with this callback, so nothing has to be disposed when no listener is alive.
   */
  protected void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }
    
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new java.lang.ref.WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0L) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  private static native void nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(long handle, long callbackHandle);

  private java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private static native long nativeSetRequestRequiredCallback(long handle, long weakReferenceHelper);
  /**
   * As in onDoneLoading, the request wrapper goes to a live listener or is disposed when there is
   * none.
   */
  protected void onRequestRequired(long requestHandle) {
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    
    if (listener != null) {
      listener.requestRequired(request);
    }
    else if (request != null) {
      request.dispose();
    }
  }
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    
    if (listener != null) {
      mRequestRequiredCallbackListener = new java.lang.ref.WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0L) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  private static native void nativeDestroyArcadeEvaluatorRequestRequiredCallback(long handle, long callbackHandle);

  private static native void nativeRetryLoad(long handle);
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Errors during finalization are printed, not rethrown, so super.finalize still runs.
      disposeInner();
    }
    catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcadeEvaluator.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are unregistered first because their native destroy calls still need mHandle;
      // then the helper is freed, and the evaluator handle is destroyed last.
      disposeCallbacks();
      disposeWeakGlobalReferenceHelper();
      disposeNativeHandle();
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // A zero handle means nothing is registered, so repeated calls do nothing.
    if (mDoneLoadingCallbackHandle != 0L) {
      nativeDestroyArcadeEvaluatorDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      // Clearing both fields lets a later set call start from an empty state.
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0L) {
      nativeDestroyArcadeEvaluatorLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0L) {
      nativeDestroyArcadeEvaluatorRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private void disposeWeakGlobalReferenceHelper() {
    if (mWeakGlobalReferenceHelper != 0) {
      JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
      // Reset so the zero check above stays accurate and the helper is freed only once.
      mWeakGlobalReferenceHelper = 0;
    }
  }

  private void disposeNativeHandle() {
    if (getHandle() != 0) {
      nativeDestroy(getHandle());
    }
    // Zeroed after destroy so later calls pass 0 rather than a released handle.
    mHandle = 0;
  }

};
