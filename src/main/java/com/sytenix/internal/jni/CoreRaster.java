/*
 * Wraps a native raster object behind a long handle and forwards each query and load operation to
 * a static native method. Instances come from the path or function constructors, or from
 * createFromHandle, which picks the subclass wrapper that matches the native object type. Up to
 * three load listeners are held weakly and registered with native code through one shared
 * weak-global-reference helper, and the protected on* methods pass native events to whichever
 * listener is still alive. Dispose, close and finalize all end in disposeInner, which runs once
 * and unregisters the callbacks before it frees the helper and the raster.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRaster implements Closeable, CoreLoadable {

  static {
    // Runs in the static initializer so the environment is set up before any native method of this
    // class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Makes sure the native teardown in disposeInner runs at most once, even when close, dispose and
   * finalize race each other.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  /**
   * Helper handle from JniHelper for this object. The first callback setter creates it, and all
   * three callback registrations then share it; 0 means it doesn't exist yet.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Native registration handle for each callback kind; 0 means that kind is not registered.
   */
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;
  /**
   * Listeners are held weakly, so a listener that is referenced only here can be collected, and
   * its events are then dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  protected CoreRaster() {
  }

  public CoreRaster(CoreRasterFunction function) {
    // A null function is passed to native code as handle 0.
    long functionHandle = function != null ? function.getHandle() : 0;
    mHandle = nativeCreateWithFunction(functionHandle);
  }

  public CoreRaster(String path) {
    mHandle = nativeCreateWithPath(path);
  }

  /**
   * Returns null for handle 0. Otherwise it asks native code for the object type and builds the
   * wrapper for that type, so a mosaic dataset handle comes back as a CoreMosaicDatasetRaster. Any
   * type outside the four cases throws UnsupportedOperationException.
   */
  public static CoreRaster createFromHandle(long handle) {
    if (handle != 0) {
      CoreRasterType objectType = CoreRasterType.fromValue(nativeGetObjectType(handle));
      switch (objectType) {
        case RASTER:
          return createCoreRasterFromHandle(handle);
        case IMAGESERVICERASTER:
          return CoreImageServiceRaster.createCoreImageServiceRasterFromHandle(handle);
        case MOSAICDATASETRASTER:
          return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(handle);
        case GEOPACKAGERASTER:
          return CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(handle);
        default:
          throw new UnsupportedOperationException(
              "Unable to create Java wrapper for handle of type: " + objectType.toString());
      }
    }
    else return null;
  }

  /**
   * Wraps an existing handle without checking its type, and the returned object destroys that
   * handle when it is disposed. The protected constructor leaves mHandle at 0, so the destroy
   * branch below does not run here.
   */
  public static CoreRaster createCoreRasterFromHandle(long handle) {
    if (handle != 0l) {
      CoreRaster instance = new CoreRaster();
      if (instance.mHandle != 0l) {
        CoreRaster.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreRasterFunction getFunction() {
    return CoreRasterFunction.createCoreRasterFunctionFromHandle(nativeGetFunction(getHandle()));
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreRasterType getObjectType() {
    return CoreRasterType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Native code returns the path as UTF-8 bytes, which are decoded here; a null byte array gives
   * null.
   */
  public String getPath() {
    byte[] bytes = nativeGetPath(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else return null;
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void handleResponse(long handle, byte[] buffer, Object userData) {
    nativeHandleResponse(getHandle(), handle, buffer, userData);
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * The error handle is wrapped here, and handle 0 gives null. A live listener receives the error;
   * if there is none, the error is disposed here so its native object is still released.
   */
  protected void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(error);
    }
    else {
      if (error != null) error.dispose();
    }
  }

  /**
   * The raw status code is converted through CoreLoadStatus.fromValue. Nothing native is wrapped,
   * so no cleanup is needed when there is no listener.
   */
  protected void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }

  }

  /**
   * Uses the same rule as onDoneLoading: the wrapped request goes to a live listener, or it is
   * disposed when there is none.
   */
  protected void onRequestRequired(long requestHandle) {
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(request);
    }
    else {
      if (request != null) request.dispose();
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }


  /**
   * Any earlier registration is removed first, so at most one done-loading callback is registered
   * at a time, and passing null only removes it. The other two setters follow the same sequence
   * and reuse the same helper.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0l) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0l) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0l) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Acts as a fallback for objects that were never closed. Exceptions from disposal are printed
   * rather than thrown, and super.finalize runs in every case.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      this.disposeInner();
    }
    catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreRaster.\n" +
          e.getMessage());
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

  /**
   * Callbacks are unregistered first because their native destroy calls still need mHandle; the
   * helper is freed next, then the raster itself. mHandle is reset to 0, so later getHandle calls
   * return 0.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0l) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0l;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Each step does nothing when its registration handle is already 0.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Clears the handle and the listener together so a later setter starts from a clean state.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0l) {
      nativeDestroyRasterDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0l;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0l) {
      nativeDestroyRasterLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0l;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0l) {
      nativeDestroyRasterRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0l;
      mRequestRequiredCallbackListener = null;
    }
  }

  private static native long nativeCreateWithFunction(long function);

  private static native long nativeCreateWithPath(String path);

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetFunction(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native byte[] nativeGetPath(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeHandleResponse(long handle, long nativeHandle, byte[] buffer,
                                                  Object userData);

  private static native void nativeLoad(long handle);

  /**
   * Returns the registration handle that is later passed to the matching
   * nativeDestroyRaster...Callback call.
   */
  private static native long nativeSetDoneLoadingCallback(long handle, long handle1);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long handle1);

  private static native long nativeSetRequestRequiredCallback(long handle, long handle1);

  private static native void nativeDestroyRasterDoneLoadingCallback(long handle,
                                                                    long callbackHandle);

  private static native void nativeDestroyRasterLoadStatusChangedCallback(long handle,
                                                                          long callbackHandle);

  private static native void nativeDestroyRasterRequestRequiredCallback(long handle,
                                                                        long callbackHandle);

  private static native void nativeRetryLoad(long handle);
}
