/*
 * Wraps a native OGC feature service handle and exposes its loading lifecycle. load, retryLoad and
 * cancelLoad go straight to native code, while load status, load error, service info and custom
 * parameters are read back as wrapper objects. Native code reports progress by calling
 * onDoneLoading, onLoadStatusChanged and onRequestRequired, which forward to listeners that the
 * setters hold only as weak references. All three callbacks are registered natively through one
 * shared helper. Disposal through close, dispose or the finalizer runs once and tears down the
 * callbacks, then the helper, then the native object, in that order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureService implements Closeable, CoreLoadable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Set once by disposeInner, so teardown runs a single time even if dispose and the finalizer
   * both reach it.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * This field and the other two callback handle fields hold the native registrations returned by
   * the set methods. A value of 0 means that callback is not registered.
   */
  private long mDoneLoadingCallbackHandle;
  protected long mHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;
  /**
   * Created lazily from this object by the first callback setter and shared by all registrations.
   * It is destroyed only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Listeners are held weakly, so a caller must keep its own strong reference. Once a listener is
   * collected, its events are dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Returns null for handle 0. Otherwise it wraps the given handle, which the returned object then
   * owns and destroys on dispose.
   */
  public static CoreOGCFeatureService createCoreOGCFeatureServiceFromHandle(long handle) {
    if (handle != 0) {
      CoreOGCFeatureService obj = new CoreOGCFeatureService();

      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;

      return obj;
    } else {
      return null;
    }
  }

  protected CoreOGCFeatureService() {}

  public CoreOGCFeatureService(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  public long getHandle() {
    return mHandle;
  }


  public String getURL() {
    byte[] byteArr = nativeGetURL(getHandle());
    return byteArr != null ? new String(byteArr, StandardCharsets.UTF_8) : null;
  }

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
  }

  public void setCustomParameters(CoreDictionary value) {
    // A null dictionary is sent to native code as handle 0.
    nativeSetCustomParameters(getHandle(), value != null ? value.getHandle() : 0);
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreOGCFeatureServiceInfo getServiceInfo() {
    return CoreOGCFeatureServiceInfo.createCoreOGCFeatureServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  @SuppressWarnings("unused")
  protected void onDoneLoading(long nsErrorPtr) {

    // The error is wrapped before the listener lookup, so it can be disposed below if no live
    // listener takes it.
    final CoreError nsError = CoreError.createCoreErrorFromHandle(nsErrorPtr);

    // The field is read into a local once, so the null check and the call use the same reference
    // even if a setter replaces the field in between.
    final WeakReference<CoreDoneLoadingCallbackListener> weakRefListener = mDoneLoadingCallbackListener;
    final CoreDoneLoadingCallbackListener listener = (weakRefListener != null) ? weakRefListener.get() : null;
    if (listener != null) {
      listener.doneLoading(nsError);
    } else {
      // With no live listener, nobody else receives the error, so it is released here.
      if (nsError != null) {
        nsError.dispose();
      }
    }
  }

  @SuppressWarnings("unused")
  protected void onLoadStatusChanged(int loadStatus) {

    final WeakReference<CoreLoadStatusChangedCallbackListener> weakRefListener = mLoadStatusChangedCallbackListener;
    final CoreLoadStatusChangedCallbackListener listener = (weakRefListener != null) ? weakRefListener.get() : null;
    if (listener != null) {
      // The native int status is mapped back to CoreLoadStatus. With no live listener, the event
      // is simply dropped.
      listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }
  }

  @SuppressWarnings("unused")
  protected void onRequestRequired(long requestPtr) {

    // As with the error in onDoneLoading, the request is wrapped first and disposed below if no
    // live listener takes it.
    final CoreRequest request = CoreRequest.createFromHandle(requestPtr);

    final WeakReference<CoreRequestRequiredCallbackListener> weakRefListener = mRequestRequiredCallbackListener;
    final CoreRequestRequiredCallbackListener listener = (weakRefListener != null) ? weakRefListener.get() : null;
    if (listener != null) {
      listener.requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is removed first, so each event has at most one native
    // registration, and passing null just clears it.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned registration handle is the value that disposeDoneLoadingCallback later passes
      // back to native code along with mHandle.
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

      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are caught and logged, so super.finalize still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureService.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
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
    // compareAndSet lets exactly one caller through, so dispose, close and the finalizer can
    // overlap or repeat without destroying anything twice.
    if (mDisposed.compareAndSet(false, true)) {

      // Callbacks are removed first because each removal passes mHandle to native code, and
      // mHandle must still be valid at that point.
      disposeCallbacks();

      // The shared helper is destroyed only after every callback that used it has been
      // unregistered.
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());

      }
      // Zeroing the handle means later calls pass 0 to native code instead of the released handle.
      mHandle= 0;

    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // Does nothing when no callback is registered. When one is, the listener reference is cleared
    // together with the handle.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyOGCFeatureServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyOGCFeatureServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  protected static native void nativeDestroy(long handle);

  private static native long nativeCreateWithURL(String url);

  private static native byte[] nativeGetURL(long handle);

  private static native long nativeGetCustomParameters(long handle);

  private static native void nativeSetCustomParameters(long handle, long value);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetServiceInfo(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyOGCFeatureServiceDoneLoadingCallback(long handle, long listenerPtr);

  private static native void nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(long handle, long listenerPtr);

  private static native void nativeDestroyOGCFeatureServiceRequestRequiredCallback(long handle, long listenerPtr);
}
