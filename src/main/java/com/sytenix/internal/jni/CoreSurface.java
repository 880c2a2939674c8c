/*
 * Wraps a native surface object held in mHandle, forwarding each property getter, setter and load
 * operation to a static native method that takes that handle. Object results come back as handles
 * and are wrapped through each type's from-handle factory, and a null object argument is sent as
 * handle 0. Three load-related events go to Java listeners that are held only weakly. Registering
 * a listener lazily creates one helper that all three share, and keeps the native registration id
 * so the callback can be removed later. Disposal runs once, whether explicit or from the
 * finalizer: it removes the callbacks, frees the helper, then destroys the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSurface implements Closeable, CoreLoadable {
  /**
   * Native object handle; every native call passes it as is, and it is 0 after disposal.
   */
  protected long mHandle;
  /**
   * Flipped once by disposeInner so teardown runs a single time even when dispose, close and the
   * finalizer overlap.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Created on the first non-null listener registration and shared by all three callbacks; freed
   * only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Registration id returned by the native setter; nonzero means a done-loading callback is active
   * and must be removed before re-registering.
   */
  private long mDoneLoadingCallbackHandle;
  /**
   * Held weakly, so a listener with no other strong reference can be collected, after which its
   * events are dropped or their payloads disposed.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Initializes the ArcGIS environment before any native call is made.
   */
  static {
    ArcGISEnvironment.initialize();
  }

  public CoreSurface() {
    // Creates a fresh native surface; createCoreSurfaceFromHandle destroys it again when wrapping
    // an existing handle.
    mHandle = nativeCreate();
  }

  /**
   * Wraps an existing native handle, which the returned object then destroys on dispose; handle 0
   * yields null.
   */
  public static CoreSurface createCoreSurfaceFromHandle(long handle) {
    // Return early when the native handle is null.
    if (handle == 0) {
      return null;
    }

    // Create a new object and assign the handle.
    CoreSurface newClass = new CoreSurface();

    // If the constructor created a native object, destroy it
    // before assigning the provided handle.
    if (newClass.mHandle != 0)
    {
      // The public constructor allocated a surface; overwriting mHandle without destroying it
      // would leak it.
      nativeDestroy(newClass.mHandle);
    }
    newClass.mHandle = handle;

    return newClass;
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(this.getHandle()));
  }

  public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
    // A null grid is sent as handle 0; setElevationSources treats null the same way.
    nativeSetBackgroundGrid(this.getHandle(), (backgroundGrid != null) ? backgroundGrid.getHandle() : 0);
  }

  public float getElevationExaggeration() {
    return nativeGetElevationExaggeration(this.getHandle());
  }

  public void setElevationExaggeration(float elevationExaggeration) {
    nativeSetElevationExaggeration(this.getHandle(), elevationExaggeration);
  }

  public CoreVector getElevationSources() {
    return CoreVector.createCoreVectorFromHandle(nativeGetElevationSources(this.getHandle()));
  }

  public void setElevationSources(CoreVector elevationSources) {
    nativeSetElevationSources(this.getHandle(), (elevationSources != null) ? elevationSources.getHandle() : 0);
  }

  public boolean getIsEnabled() {
    return nativeGetIsEnabled(this.getHandle());
  }

  public void setIsEnabled(boolean isEnabled) {
    nativeSetIsEnabled(this.getHandle(), isEnabled);
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
  }

  public String getName() {
    byte[] tmpArr = nativeGetName(this.getHandle());
    // The native side returns UTF-8 bytes; a null array gives a null name rather than an empty
    // string.
    return (tmpArr != null) ? new String(tmpArr, StandardCharsets.UTF_8) : null;
  }

  public void setName(String name) {
    nativeSetName(this.getHandle(), name);
  }

  public CoreNavigationConstraint getNavigationConstraint() {
    return CoreNavigationConstraint.fromValue(nativeGetNavigationConstraint(this.getHandle()));
  }

  public void setNavigationConstraint(CoreNavigationConstraint navConstraint) {
    // navConstraint must be non-null, since getValue on null throws NullPointerException before
    // the native call.
    nativeSetNavigationConstraint(this.getHandle(), navConstraint.getValue());
  }

  public float getOpacity() {
    return nativeGetOpacity(this.getHandle());
  }

  public void setOpacity(float opacity) {
    nativeSetOpacity(this.getHandle(), opacity);
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(this.getHandle());
  }

  public CoreTask getElevationAsync(CorePoint point) {
    // Starts an asynchronous elevation query and returns its task wrapper; a null point is sent as
    // handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeGetElevationAsync(this.getHandle(), (point != null) ? point.getHandle() : 0));
  }

  @Override
  public void load() {
    nativeLoad(this.getHandle());
  }

  protected void onDoneLoading(long errorHandle)
  {
    // The error is wrapped before the listener check, so it ends up either with the listener or
    // disposed below.
    CoreError errorVal = CoreError.createCoreErrorFromHandle(errorHandle);

    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      // Handed over undisposed; the listener is then responsible for the error object.
      listener.doneLoading(errorVal);
    }
    else {
      if (errorVal != null) {
        // No live listener, so nothing else holds the error and it is freed now.
        errorVal.dispose();
      }
    }
  }

  protected void onLoadStatusChanged(int loadStatusVal)
  {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      // The native int is mapped back to the enum, and CoreLoadStatus.fromValue decides what an
      // unknown value does.
      listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusVal));
    }
  }

  protected void onRequestRequired(long requestHandle)
  {
    // Same pattern as onDoneLoading: the request goes to the listener or is disposed.
    CoreRequest requestVal = CoreRequest.createFromHandle(requestHandle);

    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(requestVal);
    }
    else {
      if (requestVal != null) {
        requestVal.dispose();
      }
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(this.getHandle());
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
  {
    // Removing any earlier registration first keeps at most one native done-loading callback;
    // passing null therefore only unregisters.
    this.disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        // Created lazily and reused by the other two callback setters.
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned id is what disposeDoneLoadingCallback later passes to
      // nativeDestroySurfaceDoneLoadingCallback.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
  {
    // Same replace-then-register sequence as setDoneLoadingCallback.
    this.disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)
  {
    // Same replace-then-register sequence as setDoneLoadingCallback.
    this.disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  @Override
  protected void finalize() throws Throwable
  {
    try {
      // Runs the same once-only teardown as dispose, and does nothing if the object was already
      // disposed.
      this.disposeInner();
    }
    catch (Exception e) {
      // The exception is printed rather than rethrown, so super.finalize in the finally block
      // still runs.
      System.err.println("Error - exception thrown in finalizer of CoreSurface.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  @Override
  public void close()
  {
    this.dispose();
  }

  public void dispose()
  {
    this.disposeInner();
  }

  private void disposeInner()
  {
    // Only the first caller wins the flag; later dispose, close or finalize calls return without
    // touching native state.
    if (mDisposed.compareAndSet(false, true))
    {
      // Callbacks go first because each removal call passes mHandle, which is destroyed below.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        // Freed only after every callback that was registered with it has been unregistered.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (this.getHandle() != 0) {
        this.nativeDestroy(this.getHandle());
      }
      // Zeroed so any later call on this object passes handle 0.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    this.disposeDoneLoadingCallback();
    this.disposeLoadStatusChangedCallback();
    this.disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // A zero id means nothing is registered, so repeated or unmatched calls do nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      this.nativeDestroySurfaceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      this.nativeDestroySurfaceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      this.nativeDestroySurfaceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * All natives are static and take the handle explicitly, so none of them reads Java instance
   * state.
   */
  private static native long nativeCreate();
  protected static native void nativeDestroy(long nativeHandle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroySurfaceDoneLoadingCallback(long handle, long callbackId);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroySurfaceLoadStatusChangedCallback(long handle, long callbackId);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);
  private static native void nativeDestroySurfaceRequestRequiredCallback(long handle, long callbackId);

  private static native long nativeGetBackgroundGrid(long nativeHandle);
  private static native void nativeSetBackgroundGrid(long nativeHandle, long backgroundGridHandle);
  private static native float nativeGetElevationExaggeration(long nativeHandle);
  private static native void nativeSetElevationExaggeration(long nativeHandle, float elevationExaggerationVal);
  private static native long nativeGetElevationSources(long nativeHandle);
  private static native void nativeSetElevationSources(long nativeHandle, long elevationSourcesHandle);
  private static native boolean nativeGetIsEnabled(long nativeHandle);
  private static native void nativeSetIsEnabled(long nativeHandle, boolean isEnabledVal);
  private static native long nativeGetLoadError(long nativeHandle);
  private static native int nativeGetLoadStatus(long nativeHandle);
  private static native byte[] nativeGetName(long nativeHandle);
  private static native void nativeSetName(long nativeHandle, String nameVal);
  private static native int nativeGetNavigationConstraint(long nativeHandle);
  private static native void nativeSetNavigationConstraint(long nativeHandle, int navConstraintVal);
  private static native float nativeGetOpacity(long nativeHandle);
  private static native void nativeSetOpacity(long nativeHandle, float opacityVal);
  private static native void nativeCancelLoad(long nativeHandle);
  private static native long nativeGetElevationAsync(long nativeHandle, long pointHandle);
  private static native void nativeLoad(long nativeHandle);
  private static native void nativeRetryLoad(long nativeHandle);
}
