/*
 * Wraps a native orbit-style camera controller behind a handle: every getter and setter passes
 * getHandle() to a static native method, so all state lives on the native side. The constructors
 * and the handle factory produce the handle; moveCameraAsync and getTargetLocation wrap returned
 * handles in CoreTask and CorePoint objects. Three change callbacks follow one pattern: a listener
 * is held weakly, a shared weak-global-reference helper is created once from this object, and the
 * native registration handle is kept so it can be destroyed later. dispose() and finalize() both
 * route through a once-only guard that removes every registered callback, and dispose() then hands
 * the rest to the base class.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitLocationCameraController extends CoreCameraController {

  private CoreOrbitLocationCameraController() {
  }

  public CoreOrbitLocationCameraController(CorePoint targetPosition, double cameraDistance) {
    // A null target point is sent as handle 0, so the Java side does no null check and the native
    // create call decides what an absent target means.
    mHandle = CoreOrbitLocationCameraController.nativeCreateWithTargetPositionAndCameraDistance(targetPosition != null ? targetPosition.getHandle() : 0, cameraDistance);
  }

  public CoreOrbitLocationCameraController(CorePoint targetPosition, CorePoint cameraPosition) {
    // Either point may be null and is then passed as handle 0, as in the distance constructor.
    mHandle = CoreOrbitLocationCameraController.nativeCreateWithTargetPositionAndCameraPosition(targetPosition != null ? targetPosition.getHandle() : 0, cameraPosition != null ? cameraPosition.getHandle() : 0);
  }

  /**
   * Adopts an existing native handle rather than creating one. A zero handle yields null instead
   * of a wrapper, so callers must check the result.
   */
  public static CoreOrbitLocationCameraController createCoreOrbitLocationCameraControllerFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreOrbitLocationCameraController instance = new CoreOrbitLocationCameraController();
      // If the private constructor ever left a handle behind, it is destroyed before being
      // overwritten, so the wrapper owns only the adopted handle and nothing leaks.
      if (instance.mHandle != 0) {
        CoreOrbitLocationCameraController.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }

  private static native long nativeCreateWithTargetPositionAndCameraDistance(long targetPositionNativeHandle, double cameraDistance);

  private static native long nativeCreateWithTargetPositionAndCameraPosition(long targetPositionNativeHandle, long cameraPositionNativeHandle);

  public double getCameraDistance() {
    return nativeGetCameraDistance(getHandle());
  }

  private static native double nativeGetCameraDistance(long nativeHandle);

  public void setCameraDistance(double value) {
    nativeSetCameraDistance(getHandle(), value);
  }

  private static native void nativeSetCameraDistance(long nativeHandle, double value);

  public double getCameraHeadingOffset() {
    return nativeGetCameraHeadingOffset(getHandle());
  }

  private static native double nativeGetCameraHeadingOffset(long nativeHandle);

  public void setCameraHeadingOffset(double value) {
    nativeSetCameraHeadingOffset(getHandle(), value);
  }

  private static native void nativeSetCameraHeadingOffset(long nativeHandle, double value);

  public double getCameraPitchOffset() {
    return nativeGetCameraPitchOffset(getHandle());
  }

  private static native double nativeGetCameraPitchOffset(long nativeHandle);

  public void setCameraPitchOffset(double value) {
    nativeSetCameraPitchOffset(getHandle(), value);
  }

  private static native void nativeSetCameraPitchOffset(long nativeHandle, double value);

  public boolean getIsCameraDistanceInteractive() {
    return nativeGetIsCameraDistanceInteractive(getHandle());
  }

  private static native boolean nativeGetIsCameraDistanceInteractive(long nativeHandle);

  public void setIsCameraDistanceInteractive(boolean value) {
    nativeSetIsCameraDistanceInteractive(getHandle(), value);
  }

  private static native void nativeSetIsCameraDistanceInteractive(long nativeHandle, boolean value);

  public boolean getIsCameraHeadingOffsetInteractive() {
    return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
  }

  private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long nativeHandle);

  public void setIsCameraHeadingOffsetInteractive(boolean value) {
    nativeSetIsCameraHeadingOffsetInteractive(getHandle(), value);
  }

  private static native void nativeSetIsCameraHeadingOffsetInteractive(long nativeHandle, boolean value);

  public boolean getIsCameraPitchOffsetInteractive() {
    return nativeGetIsCameraPitchOffsetInteractive(getHandle());
  }

  private static native boolean nativeGetIsCameraPitchOffsetInteractive(long nativeHandle);

  public void setIsCameraPitchOffsetInteractive(boolean value) {
    nativeSetIsCameraPitchOffsetInteractive(getHandle(), value);
  }

  private static native void nativeSetIsCameraPitchOffsetInteractive(long nativeHandle, boolean value);

  public double getMaxCameraDistance() {
    return nativeGetMaxCameraDistance(getHandle());
  }

  private static native double nativeGetMaxCameraDistance(long nativeHandle);

  public void setMaxCameraDistance(double value) {
    nativeSetMaxCameraDistance(getHandle(), value);
  }

  private static native void nativeSetMaxCameraDistance(long nativeHandle, double value);

  public double getMaxCameraHeadingOffset() {
    return nativeGetMaxCameraHeadingOffset(getHandle());
  }

  private static native double nativeGetMaxCameraHeadingOffset(long nativeHandle);

  public void setMaxCameraHeadingOffset(double value) {
    nativeSetMaxCameraHeadingOffset(getHandle(), value);
  }

  private static native void nativeSetMaxCameraHeadingOffset(long nativeHandle, double value);

  public double getMaxCameraPitchOffset() {
    return nativeGetMaxCameraPitchOffset(getHandle());
  }

  private static native double nativeGetMaxCameraPitchOffset(long nativeHandle);

  public void setMaxCameraPitchOffset(double value) {
    nativeSetMaxCameraPitchOffset(getHandle(), value);
  }

  private static native void nativeSetMaxCameraPitchOffset(long nativeHandle, double value);

  public double getMinCameraDistance() {
    return nativeGetMinCameraDistance(getHandle());
  }

  private static native double nativeGetMinCameraDistance(long nativeHandle);

  public void setMinCameraDistance(double value) {
    nativeSetMinCameraDistance(getHandle(), value);
  }

  private static native void nativeSetMinCameraDistance(long nativeHandle, double value);

  public double getMinCameraHeadingOffset() {
    return nativeGetMinCameraHeadingOffset(getHandle());
  }

  private static native double nativeGetMinCameraHeadingOffset(long nativeHandle);

  public void setMinCameraHeadingOffset(double value) {
    nativeSetMinCameraHeadingOffset(getHandle(), value);
  }

  private static native void nativeSetMinCameraHeadingOffset(long nativeHandle, double value);

  public double getMinCameraPitchOffset() {
    return nativeGetMinCameraPitchOffset(getHandle());
  }

  private static native double nativeGetMinCameraPitchOffset(long nativeHandle);

  public void setMinCameraPitchOffset(double value) {
    nativeSetMinCameraPitchOffset(getHandle(), value);
  }

  private static native void nativeSetMinCameraPitchOffset(long nativeHandle, double value);

  /**
   * Each call asks native code for the current target and wraps the returned handle in a new
   * CorePoint, so repeated calls give separate wrapper objects.
   */
  public CorePoint getTargetLocation() {
    return CorePoint.createCorePointFromHandle(nativeGetTargetLocation(getHandle()));
  }

  private static native long nativeGetTargetLocation(long nativeHandle);

  /**
   * durationSeconds is a float while the three offsets are doubles; all four go to native code
   * unchanged, and the returned handle is wrapped as a CoreTask that represents the pending move.
   */
  public CoreTask moveCameraAsync(double headingOffset, double pitchOffset, double distance, float durationSeconds) {
    return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), headingOffset, pitchOffset, distance, durationSeconds));
  }

  private static native long nativeMoveCameraAsync(long nativeHandle, double headingOffset, double pitchOffset, double distance, float durationSeconds);

  /**
   * Held through a WeakReference so the controller does not keep the listener alive. The caller
   * must keep its own strong reference, or notifications stop silently once the listener is
   * collected.
   */
  private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;
  /**
   * Nonzero only while a native registration exists. The dispose method uses it as the flag for
   * whether there is anything to remove.
   */
  private long mCameraDistanceChangedCallbackHandle;

  /**
   * Looks up the listener at call time. If none was set, it was cleared, or it has been
   * garbage-collected, the notification is dropped without error.
   */
  protected void onCameraDistanceChanged() {
    CoreDistanceChangedCallbackListener listener = mCameraDistanceChangedCallbackListener != null ? mCameraDistanceChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.distanceChanged();
    }
  }

  private static native long nativeSetCameraDistanceChangedCallback(long nativeHandle, long nativeWeakGlobalReferenceHelperHandle);

  private static native void nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(long nativeHandle, long callbackContextHandle);

  /**
   * Any earlier registration is removed first, so at most one native distance callback exists at a
   * time. Passing null therefore just unregisters.
   */
  public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
    disposeCameraDistanceChangedCallback();
    if (listener != null) {
      mCameraDistanceChangedCallbackListener = new WeakReference<CoreDistanceChangedCallbackListener>(listener);
      // The helper is created lazily from this object the first time any of the three callbacks is
      // set, and all three registrations then share it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // mHandle is read directly here, so a callback should only be set while the controller still
      // holds its native handle.
      mCameraDistanceChangedCallbackHandle = CoreOrbitLocationCameraController.nativeSetCameraDistanceChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;
  private long mCameraHeadingOffsetChangedCallbackHandle;

  /**
   * Same dispatch as onCameraDistanceChanged: a missing or collected listener means the call does
   * nothing.
   */
  protected void onCameraHeadingOffsetChanged() {
    CoreCameraControllerHeadingChangedCallbackListener listener = mCameraHeadingOffsetChangedCallbackListener != null ? mCameraHeadingOffsetChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.headingChanged();
    }
  }

  private static native long nativeSetCameraHeadingOffsetChangedCallback(long nativeHandle, long nativeWeakGlobalReferenceHelperHandle);

  private static native void nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(long nativeHandle, long callbackContextHandle);

  /**
   * Clears the previous heading registration before adding a new one; null only clears.
   */
  public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
    disposeCameraHeadingOffsetChangedCallback();
    if (listener != null) {
      mCameraHeadingOffsetChangedCallbackListener = new WeakReference<CoreCameraControllerHeadingChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mCameraHeadingOffsetChangedCallbackHandle = CoreOrbitLocationCameraController.nativeSetCameraHeadingOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
  private long mCameraPitchOffsetChangedCallbackHandle;

  /**
   * Dispatches to the pitch listener if it is still reachable, otherwise does nothing.
   */
  protected void onCameraPitchOffsetChanged() {
    CorePitchChangedCallbackListener listener = mCameraPitchOffsetChangedCallbackListener != null ? mCameraPitchOffsetChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.pitchChanged();
    }
  }

  private static native long nativeSetCameraPitchOffsetChangedCallback(long nativeHandle, long nativeWeakGlobalReferenceHelperHandle);

  private static native void nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(long nativeHandle, long callbackContextHandle);

  /**
   * Clears the previous pitch registration before adding a new one; null only clears.
   */
  public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
    disposeCameraPitchOffsetChangedCallback();
    if (listener != null) {
      mCameraPitchOffsetChangedCallbackListener = new WeakReference<CorePitchChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mCameraPitchOffsetChangedCallbackHandle = CoreOrbitLocationCameraController.nativeSetCameraPitchOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Shared by dispose() and finalize() so callback teardown happens at most once, even if both run
   * or dispose() is called repeatedly.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  @SuppressWarnings("Finalize")
  @Override
  protected void finalize() throws Throwable {
    try {
      // An exception here is printed rather than thrown, and super.finalize() still runs in the
      // finally block.
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreOrbitLocationCameraController.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void dispose() {
    try {
      // Callbacks are removed before super.dispose() runs, so the native removal calls still
      // receive this controller's handle. The finally block ensures base disposal happens even if
      // a removal throws.
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  private void disposeInner() {
    // compareAndSet flips the flag only for the first caller, so concurrent or repeated disposal
    // removes callbacks just once.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeCallbacks() {
    disposeCameraDistanceChangedCallback();
    disposeCameraHeadingOffsetChangedCallback();
    disposeCameraPitchOffsetChangedCallback();
  }

  private void disposeCameraDistanceChangedCallback() {
    // A zero handle means nothing is registered, which makes this safe to call from every setter
    // and again during disposal.
    if (mCameraDistanceChangedCallbackHandle != 0) {
      CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
      // The handle and listener are reset together, so a later call is a no-op and
      // onCameraDistanceChanged finds no listener.
      mCameraDistanceChangedCallbackHandle = 0;
      mCameraDistanceChangedCallbackListener = null;
    }
  }

  private void disposeCameraHeadingOffsetChangedCallback() {
    if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
      CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
      // Same reset as for distance: later calls skip the native destroy, and heading notifications
      // find no listener.
      mCameraHeadingOffsetChangedCallbackHandle = 0;
      mCameraHeadingOffsetChangedCallbackListener = null;
    }
  }

  private void disposeCameraPitchOffsetChangedCallback() {
    if (mCameraPitchOffsetChangedCallbackHandle != 0) {
      CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
      // Same reset as for distance: later calls skip the native destroy, and pitch notifications
      // find no listener.
      mCameraPitchOffsetChangedCallbackHandle = 0;
      mCameraPitchOffsetChangedCallbackListener = null;
    }
  }

}
