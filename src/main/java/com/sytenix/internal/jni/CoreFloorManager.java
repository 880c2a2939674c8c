/*
 * Wraps a native floor-manager handle and exposes its sites, facilities, levels and their layers,
 * and drives its loading. Each getter passes mHandle to a static native method and wraps the
 * handle or value that comes back, while load, retryLoad and cancelLoad forward straight to native
 * code. Three kinds of listener (done loading, load status changed, request required) are held
 * weakly. They are registered natively through one shared weak-global-reference helper, and each
 * on* method routes its notification to the matching listener. dispose, close and finalize all
 * lead to disposeInner, which tears down the callbacks, the helper and the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFloorManager
  implements
  Closeable,
  CoreInstanceId,
  CoreLoadable
{
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Set by the first disposeInner call, so teardown runs a single time even if close and the
   * finalizer both reach it.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object owned by this wrapper; 0 means none, or already destroyed.
   */
  protected long mHandle;

  /**
   * Created by the first set*Callback call with a non-null listener and shared by all three
   * registrations; 0 before that and after disposal.
   */
  protected long mWeakGlobalReferenceHelper;

  // CallbackHandles
  private long mDoneLoadingCallbackHandle;
  /**
   * Each callback handle is what the native set call returned; a nonzero value marks a
   * registration that the matching dispose method must destroy.
   */
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;

  // CallbackListeners
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Listeners are only weakly reachable, so once the caller drops a listener its notifications are
   * ignored.
   */
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private volatile Long mInstanceId;

  public static
  CoreFloorManager createCoreFloorManagerFromHandle(long handle) {
    // A zero handle gives null. A new instance starts with mHandle 0, so the destroy branch does
    // not run here, and the returned wrapper takes ownership of handle and destroys it on
    // disposal.
    if (handle != 0) {
      CoreFloorManager t = new CoreFloorManager();
      if (t.mHandle != 0) { // Destroys previous handle, if not null.
        nativeDestroy(t.mHandle);
      }

      t.mHandle = handle;
      return t;
    }
    return null;
  }

  protected
  CoreFloorManager() {
  }

  public
  long getHandle() {
    return mHandle;
  }

  public
  CoreArray getFacilities() {
    // Each call queries native code again and wraps the result in a fresh object; the other
    // collection and layer getters work the same way.
    return CoreArray.createFromHandle(nativeGetFacilities(getHandle()));
  }

  public
  CoreLayer getFacilityLayer() {
    return CoreLayer.createFromHandle(nativeGetFacilityLayer(getHandle()));
  }

  @Override
  public
  Long getInstanceId() {
    // The first call fetches the id natively and caches it, and later calls return the cached
    // Long.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public
  CoreLayer getLevelLayer() {
    return CoreLayer.createFromHandle(nativeGetLevelLayer(getHandle()));
  }

  public
  CoreArray getLevels() {
    return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
  }

  @Override
  public
  CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public
  CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public
  CoreLayer getSiteLayer() {
    return CoreLayer.createFromHandle(nativeGetSiteLayer(getHandle()));
  }

  public
  CoreArray getSites() {
    return CoreArray.createFromHandle(nativeGetSites(getHandle()));
  }

  @Override
  public
  void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public
  void load() {
    nativeLoad(getHandle());
  }

  protected
  void onDoneLoading(long errorHandle) {
    // The error is wrapped before the listener check so it can still be disposed. A live listener
    // takes ownership and the method returns at once; with no listener, or one already collected,
    // the error is released here.
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    }

    if (listener != null) {
      listener.doneLoading(error);
      return;
    }

    if (error != null) {
      error.dispose();
    }
  }

  protected
  void onLoadStatusChanged(int value) {
    // The native int is converted to CoreLoadStatus only when a live listener exists; otherwise
    // the notification is dropped.
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }

    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(value));
    }
  }

  protected
  void onRequestRequired(long CoreRequestHandle) {
    // Same ownership rule as onDoneLoading: a live listener receives the request, and otherwise it
    // is disposed here.
    CoreRequest request = CoreRequest.createFromHandle(CoreRequestHandle);
    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }

    if (listener != null) {
      listener.requestRequired(request);
      return;
    }

    if (request != null) {
      request.dispose();
    }
  }

  @Override
  public
  void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  public
  void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is destroyed first, so a new listener replaces the old one and a
    // null listener simply clears it.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference(listener);
      // The helper is shared by all callbacks, so it is created once and reused.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is kept so disposeDoneLoadingCallback can unregister it.
      mDoneLoadingCallbackHandle =  nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public
  void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // Same replace-then-register sequence as setDoneLoadingCallback.
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mLoadStatusChangedCallbackHandle =  nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public
  void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mRequestRequiredCallbackHandle =  nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  protected
  void finalize() throws Throwable {
    try {
      // Teardown exceptions are printed rather than rethrown; the finally block still runs
      // super.finalize after the early return.
      disposeInner();
    } catch (Exception e) {
      System.err.println(
        "Error - exception thrown in finalizer of CoreFloorManager.\n" +
        e.getMessage());
      e.printStackTrace();
      return;
    } finally {
      super.finalize();
    }
  }

  @Override
  public
  void close() {
    dispose();
  }

  public
  void dispose() {
    disposeInner();
  }

  // If not already disposed, cleanup callbacks, helper objects, and handles. Do not call methods
  // on this object after calling disposeInner().
  private
  void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks go first because their native destroy calls still take mHandle, then the helper
      // they used, then the handle itself.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Later getters now pass 0 to native code rather than a destroyed handle.
      mHandle = 0;
    }
  }

  // Dispose all callbacks.
  private
  void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private
  void disposeDoneLoadingCallback() {
    // Acts only on an active registration and clears the listener with the handle, so a second
    // call does nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyFloorManagerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private
  void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyFloorManagerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private
  void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyFloorManagerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  // Native methods

  private static
  native
  void nativeCancelLoad(long handle);

  protected static
  native
  void nativeDestroy(long handle);

  private static
  native
  void nativeDestroyFloorManagerDoneLoadingCallback(long handle, long callbackHandle);

  private static
  native
  void nativeDestroyFloorManagerLoadStatusChangedCallback(long handle, long callbackHandle);

  private static
  native
  void nativeDestroyFloorManagerRequestRequiredCallback(long handle, long callbackHandle);

  private static
  native
  long nativeGetFacilities(long handle);

  private static
  native
  long nativeGetFacilityLayer(long handle);

  private static
  native
  long nativeGetInstanceId(long handle);

  private static
  native
  long nativeGetLevelLayer(long handle);

  private static
  native
  long nativeGetLevels(long handle);

  private static
  native
  long nativeGetLoadError(long handle);

  private static
  native
  int nativeGetLoadStatus(long handle);

  private static
  native
  long nativeGetSiteLayer(long handle);

  private static
  native
  long nativeGetSites(long handle);

  private static
  native
  void nativeLoad(long handle);

  private static
  native
  void nativeRetryLoad(long handle);

  /**
   * Returns the callback handle stored by the matching setter; it takes the shared helper created
   * from this object.
   */
  private static
  native
  long nativeSetDoneLoadingCallback(long handle, long helperHandle);

  private static
  native
  long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

  private static
  native
  long nativeSetRequestRequiredCallback(long handle, long helperHandle);
}
