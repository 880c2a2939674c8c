package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ArcGISFeature object.
 * <br>
 * An Attachment can be managed through ArcGISFeature methods for
 * adding/replacing/deleting an Attachment.
 */
public class CoreArcGISFeature extends CoreFeature implements CoreLoadable {

  /**
   * Creates a CoreArcGISFeature.
   */
  private CoreArcGISFeature() {
    // Private, so instances come only from createCoreArcGISFeatureFromHandle. That factory
    // destroys any native handle set up here before it adopts its own.
    super();
  }

  /**
   * This determines whether this CoreArcGISFeature has been disposed.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Adopts ownership of the given native feature handle. A handle of 0 gives null.
   */
  public static CoreArcGISFeature createCoreArcGISFeatureFromHandle(long handle) {
    if (handle != 0) {
      CoreArcGISFeature coreArcGISFeature = new CoreArcGISFeature();

      // Destroy the instance we created above
      if (coreArcGISFeature.mHandle != 0) {
        // Released through CoreFeature's nativeDestroy because the handle field belongs to the
        // base class. The adopted handle then replaces it.
        CoreFeature.nativeDestroy(coreArcGISFeature.mHandle);
      }

      // Blam over the handle, creating a bit of a mess
      coreArcGISFeature.mHandle = handle;

      return coreArcGISFeature;
    } else {

      return null;
    }
  }

  private static native boolean nativeGetCanEditAttachments(long mHandle);
  
  private static native boolean nativeGetCanUpdateGeometry(long mHandle);
  
  private static native long nativeGetLoadError(long mHandle);
  
  private static native int nativeGetLoadStatus(long mHandle);
  
  private static native long nativeAddAttachment(long mHandle, String name, String contentType, byte[] data);
  
  private static native void nativeCancelLoad(long mHandle);
  
  private static native long nativeDeleteAttachment(long mHandle, long attachment);
  
  private static native long nativeDeleteAttachments(long mHandle, long attachments);
  
  private static native long nativeFetchAttachments(long mHandle);
  
  private static native long nativeGetFeatureSubtype(long mHandle);
  
  private static native void nativeLoad(long mHandle);
  
  private static native boolean nativeRefreshObjectId(long mHandle);
  
  private static native void nativeRelateFeature(long mHandle, long optionalFeature);
  
  private static native void nativeRelateFeatureWithRelationshipInfo(long mHandle, long optionalFeature, long info);
  
  private static native void nativeRetryLoad(long mHandle);
  
  private static native long nativeSetDoneLoadingCallback(long mHandle, long callbackHandle);
  
  private static native long nativeSetLoadStatusChangedCallback(long mHandle, long callbackHandle);
  
  private static native long nativeSetRequestRequiredCallback(long mHandle, long callbackHandle);
  
  private static native void nativeUnrelateFeature(long mHandle, long optionalFeature);
  
  private static native long nativeUpdateAttachment(long mHandle, long attachment, String name, String contentType, byte[] data);
  
  private static native void nativeDestroyArcGISFeatureDoneLoadingCallback(long mHandle, long doneLoadingCallbackHandle);
  
  private static native void nativeDestroyArcGISFeatureLoadStatusChangedCallback(long mHandle, long loadStatusChangedCallbackHandle);
  
  private static native void nativeDestroyArcGISFeatureRequestRequiredCallback(long mHandle, long requestRequiredCallbackHandle);
  
  public boolean getCanEditAttachments() {
    return com.sytenix.internal.jni.CoreArcGISFeature.nativeGetCanEditAttachments(getHandle());
  }
  
  public boolean getCanUpdateGeometry() {
    return com.sytenix.internal.jni.CoreArcGISFeature.nativeGetCanUpdateGeometry(getHandle());
  }
  
  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(com.sytenix.internal.jni.CoreArcGISFeature.nativeGetLoadError(getHandle()));
  }
  
  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(com.sytenix.internal.jni.CoreArcGISFeature.nativeGetLoadStatus(getHandle()));
  }
  
  public CoreTask addAttachment(String name, String contentType, byte[] data) {
    return CoreTask.createCoreTaskFromHandle(nativeAddAttachment(getHandle(), name, contentType, data));
  }
  
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }
  
  public CoreTask deleteAttachment(CoreAttachment attachment) {
    // A null attachment reaches native code as handle 0. The other methods here that take optional
    // objects follow the same rule.
    return CoreTask.createCoreTaskFromHandle(com.sytenix.internal.jni.CoreArcGISFeature.nativeDeleteAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0));
  }
  
  public CoreTask deleteAttachments(CoreVector attachments) {
    return CoreTask.createCoreTaskFromHandle(com.sytenix.internal.jni.CoreArcGISFeature.nativeDeleteAttachments(getHandle(), attachments != null ? attachments.getHandle() : 0));
  }
  
  public CoreTask fetchAttachments() {
    return CoreTask.createCoreTaskFromHandle(nativeFetchAttachments(getHandle()));
  }
  
  public CoreFeatureSubtype getFeatureSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(com.sytenix.internal.jni.CoreArcGISFeature.nativeGetFeatureSubtype(getHandle()));
  }
  
  @Override
  public void load() {
    nativeLoad(getHandle());
  }
  
  public boolean refreshObjectId() {
    return com.sytenix.internal.jni.CoreArcGISFeature.nativeRefreshObjectId(getHandle());
  }
  
  public void relateFeature(CoreArcGISFeature optionalFeature) {
    nativeRelateFeature(getHandle(), optionalFeature != null ? optionalFeature.getHandle() : 0);
  }
  
  public void relateFeatureWithRelationshipInfo(CoreArcGISFeature optionalFeature, CoreRelationshipInfo info) {
    nativeRelateFeatureWithRelationshipInfo(getHandle(), optionalFeature != null ? optionalFeature.getHandle() : 0, info != null ? info.getHandle() : 0);
  }
  
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }
  
  public void unrelateFeature(CoreArcGISFeature optionalFeature) {
    nativeUnrelateFeature(getHandle(), optionalFeature != null ? optionalFeature.getHandle() : 0);
  }
  
  public CoreTask updateAttachment(CoreAttachment attachment, String name, String contentType, byte[] data) {
    return CoreTask.createCoreTaskFromHandle(com.sytenix.internal.jni.CoreArcGISFeature.nativeUpdateAttachment(getHandle(), attachment != null ? attachment.getHandle() : 0, name, contentType, data));
  }

  /**
   * Sign up for notifications about a doneLoading.
   *
   * @param callbackListener (or null) to clear the callback
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
    // Any earlier registration is torn down first, so at most one native doneLoading callback
    // exists at a time. Passing null only clears it.
    this.disposeDoneLoadingCallback();

    if (callbackListener != null) {
      // Held weakly so that registering does not keep the listener alive. Once it is collected,
      // events are dropped.
      this.mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callbackListener);
  
      // One helper serves all three callbacks of this instance and is created only on the first
      // registration.
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mDoneLoadingCallbackHandle = com.sytenix.internal.jni.CoreArcGISFeature.nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Tear down any and all doneLoading callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeDoneLoadingCallback() {
    // A handle of 0 means nothing is registered, so repeated calls do nothing.
    if (this.mDoneLoadingCallbackHandle != 0) {
      nativeDestroyArcGISFeatureDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
      this.mDoneLoadingCallbackHandle = 0;
      this.mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a doneLoading is reached.
   *
   * @param returnError    the error during loading
   */
  @SuppressWarnings("unused")
  protected void onDoneLoading(long returnError) {
    // The error is wrapped before the listener is checked so that it can be released below when
    // nobody receives it.
    CoreError returnErrorJavaResult = CoreError.createCoreErrorFromHandle(returnError);

    CoreDoneLoadingCallbackListener callbackListener = null;
    if (this.mDoneLoadingCallbackListener != null) {
      callbackListener = this.mDoneLoadingCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.doneLoading(returnErrorJavaResult);
    } else {
      if (returnErrorJavaResult != null) {
        // With no listener, the error wrapper is disposed here because no caller takes it over.
        returnErrorJavaResult.dispose();
      }
    }
  }

  /**
   * Sign up for notifications about a loadStatusChanged.
   *
   * @param callbackListener (or null) to clear the callback
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
    this.disposeLoadStatusChangedCallback();

    if (callbackListener != null) {
      this.mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callbackListener);
  
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mLoadStatusChangedCallbackHandle = com.sytenix.internal.jni.CoreArcGISFeature.nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mLoadStatusChangedCallbackHandle;

  /**
   * Tear down any and all loadStatusChanged callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeLoadStatusChangedCallback() {
    if (this.mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyArcGISFeatureLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
      this.mLoadStatusChangedCallbackHandle = 0;
      this.mLoadStatusChangedCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a loadStatusChanged is reached.
   *
   * @param status    the new load status
   */
  @SuppressWarnings("unused")
  protected void onLoadStatusChanged(int status) {
    // The status arrives as a plain int, so nothing native needs releasing when no listener is
    // registered. Conversion happens only when one is.
    CoreLoadStatusChangedCallbackListener callbackListener = null;
    if (this.mLoadStatusChangedCallbackListener != null) {
      callbackListener = this.mLoadStatusChangedCallbackListener.get();
    }
    if (callbackListener != null) {
      CoreLoadStatus statusJavaResult = CoreLoadStatus.fromValue(status);
      callbackListener.loadStatusChanged(statusJavaResult);
    }
  }

  /**
   * Sign up for notifications about a requestRequired.
   *
   * @param callbackListener (or null) to clear the callback
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
    this.disposeRequestRequiredCallback();

    if (callbackListener != null) {
      this.mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callbackListener);
  
      if (this.mWeakGlobalReferenceHelper == 0) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
  
      this.mRequestRequiredCallbackHandle = com.sytenix.internal.jni.CoreArcGISFeature.nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The callback handler.
   */
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * This is the handle to the native form.
   */
  private long mRequestRequiredCallbackHandle;

  /**
   * Tear down any and all requestRequired callbacks and free up any memory that they
   * were consuming.
   */
  private void disposeRequestRequiredCallback() {
    if (this.mRequestRequiredCallbackHandle != 0) {
      nativeDestroyArcGISFeatureRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
      this.mRequestRequiredCallbackHandle = 0;
      this.mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Internal function that gets called by the native implementation
   * when a requestRequired is reached.
   *
   * @param returnRequest    the required request
   */
  @SuppressWarnings("unused")
  protected void onRequestRequired(long returnRequest) {
    // Same ownership rule as onDoneLoading: a request that no listener receives is disposed below.
    CoreRequest returnRequestJavaResult = CoreRequest.createFromHandle(returnRequest);

    CoreRequestRequiredCallbackListener callbackListener = null;
    if (this.mRequestRequiredCallbackListener != null) {
      callbackListener = this.mRequestRequiredCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.requestRequired(returnRequestJavaResult);
    } else {
      if (returnRequestJavaResult != null) {
        returnRequestJavaResult.dispose();
      }
    }
  }

  /**
   * Ensures that the native data has been cleaned up.
   */
  @Override
  protected void finalize() throws Throwable {
    // Runs the same once-only callback teardown as dispose. Exceptions are printed rather than
    // rethrown so that super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISFeature.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the native side of this instance.
   *
   */
  @Override
  public void dispose() {
    // This class's callbacks are torn down first. super.dispose sits in finally so the base
    // cleanup runs even if that teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  private void disposeInner() {
    // Only the callbacks belonging to this class are released here. The native feature handle is
    // left to the superclass. compareAndSet keeps the teardown to one run across dispose and the
    // finalizer.
    if (this.mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  /**
   * Tears down any and all callbacks and frees up any memory that they were consuming.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

}
