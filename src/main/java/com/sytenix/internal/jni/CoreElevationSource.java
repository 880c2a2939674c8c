/*
 * Wraps a native elevation-source object, held as a long handle, and forwards property reads,
 * property writes and load control to static native methods. createFromHandle reads the native
 * object type and hands the handle to a subclass factory, while
 * createCoreElevationSourceFromHandle wraps any handle as the base type. The three callback
 * setters keep their listener only weakly and share one helper handle, which is created lazily
 * from this object. The protected on... methods look up the live listener and pass it a converted
 * argument. dispose, close and the finalizer all lead to disposeInner, which runs its teardown
 * only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreElevationSource implements Closeable, CoreInstanceId, CoreLoadable {
  static {
    // A static initializer runs before any static method of this class, so environment setup
    // precedes the first native call made through it.
    ArcGISEnvironment.initialize();
  }
  /**
   * Native handle owned by this wrapper; zero means no native object, either before assignment or
   * after disposal.
   */
  protected long mHandle;

  /**
   * Helper handle shared by all three callback registrations; it is created at most once and stays
   * zero until the first listener is set.
   */
  protected long mWeakGlobalReferenceHelper;

  protected CoreElevationSource() {
  }

  /**
   * Returns null for a zero handle; otherwise the native type code picks the subclass factory. For
   * example, code 2 maps to RASTERELEVATIONSOURCE and reaches the raster factory. Code 0 maps to
   * UNKNOWN and hits the default branch, which throws UnsupportedOperationException; an unmapped
   * code such as 7 already throws inside fromValue.
   */
  public static CoreElevationSource createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreElevationSourceType objectType = CoreElevationSourceType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      case ARCGISTILEDELEVATIONSOURCE:
        return CoreArcGISTiledElevationSource.createCoreArcGISTiledElevationSourceFromHandle(handle);

      case RASTERELEVATIONSOURCE:
        return CoreRasterElevationSource.createCoreRasterElevationSourceFromHandle(handle);

      default:
        throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
    }
  }

  /**
   * Wraps the handle as the base type without checking its native type, and takes ownership: a
   * later dispose destroys that handle.
   */
  public static CoreElevationSource createCoreElevationSourceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreElevationSource result = new CoreElevationSource();
    if (result.mHandle != 0L) {
      nativeDestroy(result.mHandle);
    }
    result.mHandle = handle;

    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Lazily cached id; volatile so that a value written by one thread is visible to others.
   * Concurrent first calls may each query native code, and the last write is kept.
   */
  private volatile Long mInstanceId;

  public Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public boolean getIsEnabled() {
    return nativeGetIsEnabled(getHandle());
  }

  public void setIsEnabled(boolean value) {
    nativeSetIsEnabled(getHandle(), value);
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public String getName() {
    // Native code returns the name as UTF-8 bytes. A null array gives a null String rather than an
    // empty one.
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public CoreElevationSourceType getObjectType() {
    return CoreElevationSourceType.fromValue(nativeGetObjectType(getHandle()));
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * The listener is weakly held and may already have been collected. When a listener is alive, the
   * wrapped error is passed to it; otherwise the error is disposed here so that nothing is left
   * holding it.
   */
  protected void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);

    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(error);
    } else if (error != null) {
      error.dispose();
    }
  }

  /**
   * The int status is mapped through CoreLoadStatus.fromValue only when a listener exists;
   * otherwise the notification is dropped.
   */
  protected void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }

  /**
   * Follows the same pattern as onDoneLoading: the wrapped request goes to a live listener, or is
   * disposed when there is none.
   */
  protected void onRequestRequired(long elevationSourceRequestHandle) {
    CoreRequest elevationSourceRequest = CoreRequest.createFromHandle(elevationSourceRequestHandle);

    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(elevationSourceRequest);
    } else if (elevationSourceRequest != null) {
      elevationSourceRequest.dispose();
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Only a weak reference is kept, so the caller must hold the listener strongly or notifications
   * stop once it is collected.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Handle returned when the listener was registered natively; zero means no registration is
   * active.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Any earlier registration is removed first, so at most one is active at a time; passing null
   * only clears it.
   */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    disposeDoneLoadingCallback();

    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);

      // Create a global helper reference if it hasn't be created yet
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is stored so that disposeDoneLoadingCallback can unregister exactly
      // this registration later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;

  /**
   * Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper handle.
   */
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

      // Create a global helper reference if it hasn't be created yet
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  /**
   * Same replace-then-register sequence; the request passed to the listener is then owned by that
   * listener.
   */
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);

      // Create a global helper reference if it hasn't be created yet
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * A fallback for wrappers that were never disposed. Exceptions are printed rather than rethrown,
   * so super.finalize still runs in the finally block.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreElevationSource.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Implementing Closeable lets try-with-resources release the native object.
   */
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * compareAndSet lets only the first of dispose, close or the finalizer run the body, even when
   * they overlap. Callbacks are removed before the helper and the handle are destroyed, because
   * each removal call still passes mHandle.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();

      // Release the weak global reference helper used by the callbacks
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed in all cases, so that getHandle reports zero after disposal.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * A no-op when nothing is registered, which makes repeated calls from setters and from disposal
   * harmless; the weak listener is cleared together with the handle.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyElevationSourceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyElevationSourceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyElevationSourceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Flips from false to true exactly once, on the first disposal.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Protected so that subclasses can reach it; every other native method is private to this class.
   */
  protected static native void nativeDestroy(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native boolean nativeGetIsEnabled(long handle);

  private static native void nativeSetIsEnabled(long handle, boolean value);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native void nativeSetName(long handle, String value);

  private static native int nativeGetObjectType(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

  private static native void nativeDestroyElevationSourceDoneLoadingCallback(long handle, long listenerHandle);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

  private static native void nativeDestroyElevationSourceLoadStatusChangedCallback(long handle, long listenerHandle);

  private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

  private static native void nativeDestroyElevationSourceRequestRequiredCallback(long handle, long listenerHandle);
}
