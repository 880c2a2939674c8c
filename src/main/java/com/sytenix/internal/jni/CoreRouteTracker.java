package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class used in conjunction with location updates to parse tracking progress along a route and generate voice guidance text.
 */
public class CoreRouteTracker implements Closeable, CoreResourceable {
  static {
    // The static block runs once when the class is initialized, so the environment is set up
    // before any native method of this class can be reached.
    ArcGISEnvironment.initialize();
  }
  /**
   * Lets teardown run at most once: compareAndSet admits only the first of close, dispose or the
   * finalizer, and later calls do nothing.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  /**
   * Zero until the first callback is registered. It is then created once and shared by all five
   * callback kinds, and destroyed in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  private long mNewVoiceGuidanceCallbackHandle;
  /**
   * Listeners are held only weakly. The caller must keep its own strong reference, or events
   * arriving after collection find no listener and their payloads are disposed.
   */
  private WeakReference<CoreNewVoiceGuidanceCallbackListener> mNewVoiceGuidanceCallbackListener;
  private long mRerouteCompletedCallbackHandle;
  private WeakReference<CoreRerouteCompletedCallbackListener> mRerouteCompletedCallbackListener;
  private long mRerouteStartedCallbackHandle;
  private WeakReference<CoreRerouteStartedCallbackListener> mRerouteStartedCallbackListener;
  private long mSpeechEngineReadyCallbackHandle;
  private WeakReference<CoreSpeechEngineReadyCallbackListener> mSpeechEngineReadyCallbackListener;
  private long mTrackingStatusChangedCallbackHandle;
  private WeakReference<CoreTrackingStatusChangedCallbackListener> mTrackingStatusChangedCallbackListener;

  /**
   * Leaves mHandle at zero so the handle factory can attach an existing native object.
   */
  protected CoreRouteTracker() {
  }

  /**
   * Initializes a route tracker via a route result and index along with a value indicating whether to skip coincident stops.
   *
   * @param routeResult        the route result to track, may be null.
   * @param routeIndex         the index of the route in the result to track.
   * @param skipCoincidentStops a boolean value indicating whether to skip coincident stops while tracking.
   */
  public CoreRouteTracker(CoreRouteResult routeResult, int routeIndex, boolean skipCoincidentStops) {
    // A null route result is passed to native code as handle 0.
    mHandle = nativeCreateWithRouteResultSkipCoincidentStops(routeResult != null ? routeResult.getHandle() : 0, routeIndex, skipCoincidentStops);
  }

  /**
   * @hide
   */
  public static CoreRouteTracker createCoreRouteTrackerFromHandle(long handle) {
    // A zero handle yields null rather than a wrapper around no native object.
    if (handle != 0) {
      CoreRouteTracker result = new CoreRouteTracker();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      // The wrapper takes ownership, so dispose, close or the finalizer will call nativeDestroy on
      // this handle.
      result.mHandle = handle;
      return result;
    }
    else {
      return null;
    }
  }

  private static native long nativeCreateWithRouteResultSkipCoincidentStops(long handle, int routeIndex, boolean skipCoincidentStops);

  protected static native void nativeDestroy(long handle);

  private static native void nativeDestroyRouteTrackerNewVoiceGuidanceCallback(long handle, long callbackHandle);

  private static native void nativeDestroyRouteTrackerRerouteCompletedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyRouteTrackerRerouteStartedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyRouteTrackerSpeechEngineReadyCallback(long handle, long callbackHandle);

  private static native void nativeDestroyRouteTrackerTrackingStatusChangedCallback(long handle, long callbackHandle);

  /**
   * @hide
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Gets a boolean value indicating whether rerouting is enabled.
   */
  public boolean getIsReroutingEnabled() {
    return nativeGetIsReroutingEnabled(getHandle());
  }

  private static native boolean nativeGetIsReroutingEnabled(long handle);

  /**
   * Gets a boolean value indicating whether coincident stops are skipped while tracking.
   */
  public boolean getSkipCoincidentStops() {
    return nativeGetSkipCoincidentStops(getHandle());
  }

  private static native boolean nativeGetSkipCoincidentStops(long handle);

  /**
   * Gets the current tracking status.
   */
  public CoreTrackingStatus getTrackingStatus() {
    return CoreTrackingStatus.createCoreTrackingStatusFromHandle(nativeGetTrackingStatus(getHandle()));
  }

  private static native long nativeGetTrackingStatus(long handle);

  /**
   * Gets the unit system used for voice guidance text.
   */
  public CoreUnitSystem getVoiceGuidanceUnitSystem() {
    return CoreUnitSystem.fromValue(nativeGetVoiceGuidanceUnitSystem(getHandle()));
  }

  private static native int nativeGetVoiceGuidanceUnitSystem(long handle);

  /**
   * Sets the unit system to use for voice guidance text.
   *
   * @param value the desired unit system.
   */
  public void setVoiceGuidanceUnitSystem(CoreUnitSystem value) {
    // value must not be null; calling getValue on it would throw NullPointerException before any
    // native call.
    nativeSetVoiceGuidanceUnitSystem(getHandle(), value.getValue());
  }

  private static native void nativeSetVoiceGuidanceUnitSystem(long handle, int value);

  /**
   * Cancels rerouting that is in progress.
   */
  public void cancelRerouting() {
    nativeCancelRerouting(getHandle());
  }

  private static native void nativeCancelRerouting(long handle);

  /**
   * Disable rerouting.
   */
  public void disableRerouting() {
    nativeDisableRerouting(getHandle());
  }

  private static native void nativeDisableRerouting(long handle);

  /**
   * Enables rerouting.
   *
   * @param parameters the specific parameters to reroute.
   */
  public CoreTask enableReroutingAsync(CoreReroutingParameters parameters) {
    // Null parameters are passed as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeEnableReroutingAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
  }

  private static native long nativeEnableReroutingAsync(long handle, long parameters);

  /**
   * Generates the voice guidance for the current route progress.
   */
  public CoreVoiceGuidance generateVoiceGuidance() {
    return CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(nativeGenerateVoiceGuidance(getHandle()));
  }

  private static native long nativeGenerateVoiceGuidance(long handle);

  /**
   * Called when voice guidance for new driving instructions is received. Used internally by the SDK.
   */
  protected void onNewVoiceGuidance(long voiceGuidance) {
    // The payload is wrapped first. With a live listener, ownership passes to it; otherwise the
    // wrapper is disposed at once instead of waiting for finalization.
    CoreVoiceGuidance typedVoiceGuidance = CoreVoiceGuidance.createCoreVoiceGuidanceFromHandle(voiceGuidance);
    CoreNewVoiceGuidanceCallbackListener nativeNewVoiceGuidance = mNewVoiceGuidanceCallbackListener != null ? mNewVoiceGuidanceCallbackListener.get() : null;
    if (nativeNewVoiceGuidance != null) {
      nativeNewVoiceGuidance.newVoiceGuidance(typedVoiceGuidance);
    } else {
      if (typedVoiceGuidance != null)
        typedVoiceGuidance.dispose();
    }
 }

  /**
   * Called when rerouting is completed. Used internally by the SDK.
   *
   * @param result  the tracking status after rerouting.
   * @param error   the error, if rerouting failed.
   */
  protected void onRerouteCompleted(long result, long error) {
    // Both payloads are wrapped before the listener check. With no live listener, each non-null
    // wrapper is disposed; with one, the listener receives ownership of both.
    CoreTrackingStatus typedResult = CoreTrackingStatus.createCoreTrackingStatusFromHandle(result);
    CoreError typedError = CoreError.createCoreErrorFromHandle(error);
    CoreRerouteCompletedCallbackListener nativeRerouteCompleted = mRerouteCompletedCallbackListener != null ? mRerouteCompletedCallbackListener.get() : null;
    if (nativeRerouteCompleted != null) {
      nativeRerouteCompleted.rerouteCompleted(typedResult, typedError);
    } else {
      if (typedResult != null)
        typedResult.dispose();
      if (typedError != null)
        typedError.dispose();
    }
 }

  /**
   * Called when rerouting begins. Used internally by the SDK.
   */
  protected void onRerouteStarted() {
    // This event carries no payload, so nothing needs releasing when no listener is alive.
    CoreRerouteStartedCallbackListener nativeRerouteStarted = mRerouteStartedCallbackListener != null ? mRerouteStartedCallbackListener.get() : null;
    if (nativeRerouteStarted != null) {
      nativeRerouteStarted.rerouteStarted();
    }
 }

  /**
   * Called when the speech engine becomes ready. Used internally by the SDK.
   *
   * @param result a reference to the underlying speech synthesizer object.
   */
  protected void onSpeechEngineReady(long result) {
    // With no live listener, the element reference is disposed right away.
    CoreElementReference typedResult = CoreElementReference.createCoreElementReferenceFromHandle(result);
    CoreSpeechEngineReadyCallbackListener nativeSpeechEngineReady = mSpeechEngineReadyCallbackListener != null ? mSpeechEngineReadyCallbackListener.get() : null;
    if (nativeSpeechEngineReady != null) {
      nativeSpeechEngineReady.speechEngineReady(typedResult);
    } else {
      if (typedResult != null)
        typedResult.dispose();
    }
 }

  /**
   * Called when the tracking status has changed. Used internally by the SDK.
   *
   * @param updatedTrackingStatus the updated tracking status.
   */
  protected void onTrackingStatusChanged(long updatedTrackingStatus) {
    // Ownership passes to the listener; with none alive, the status wrapper is disposed.
    CoreTrackingStatus typedUpdatedTrackingStatus = CoreTrackingStatus.createCoreTrackingStatusFromHandle(updatedTrackingStatus);
    CoreTrackingStatusChangedCallbackListener nativeTrackingStatusChanged = mTrackingStatusChangedCallbackListener != null ? mTrackingStatusChangedCallbackListener.get() : null;
    if (nativeTrackingStatusChanged != null) {
      nativeTrackingStatusChanged.trackingStatusChanged(typedUpdatedTrackingStatus);
    } else {
      if (typedUpdatedTrackingStatus != null)
        typedUpdatedTrackingStatus.dispose();
    }
 }

  /**
   * Registers a listener for new voice guidance, replacing any previous one. The listener is held by a weak reference.
   *
   * @param listener the listener, or null to only remove the previous one.
   */
  public void setNewVoiceGuidanceCallback(CoreNewVoiceGuidanceCallbackListener listener) {
    // The previous registration is removed first, so native code never holds two registrations for
    // this event. Passing null therefore only unregisters.
    disposeNewVoiceGuidanceCallback();
    if (listener != null) {
      mNewVoiceGuidanceCallbackListener = new WeakReference<>(listener);
      // Created once and reused by every callback kind, so registering a second kind does not
      // replace it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is kept so the matching dispose method can unregister. If it is zero,
      // that method skips the native call.
      mNewVoiceGuidanceCallbackHandle = nativeSetNewVoiceGuidanceCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetNewVoiceGuidanceCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Registers a listener for completed reroutes, replacing any previous one. The listener is held by a weak reference.
   *
   * @param listener the listener, or null to only remove the previous one.
   */
  public void setRerouteCompletedCallback(CoreRerouteCompletedCallbackListener listener) {
    // Same order as the voice guidance callback: unregister, store the weak listener, ensure the
    // helper exists, then register.
    disposeRerouteCompletedCallback();
    if (listener != null) {
      mRerouteCompletedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRerouteCompletedCallbackHandle = nativeSetRerouteCompletedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetRerouteCompletedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Registers a listener for started reroutes, replacing any previous one. The listener is held by a weak reference.
   *
   * @param listener the listener, or null to only remove the previous one.
   */
  public void setRerouteStartedCallback(CoreRerouteStartedCallbackListener listener) {
    // Same order as the voice guidance callback: unregister, store the weak listener, ensure the
    // helper exists, then register.
    disposeRerouteStartedCallback();
    if (listener != null) {
      mRerouteStartedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRerouteStartedCallbackHandle = nativeSetRerouteStartedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetRerouteStartedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * @hide
   */
  @Override
  public void setResourceProvider(CoreResourceProvider resourceProvider) {
    // A null provider is passed as handle 0.
    nativeSetResourceProvider(getHandle(), resourceProvider != null ? resourceProvider.getHandle() : 0);
  }

  private static native void nativeSetResourceProvider(long handle, long resourceProviderHandle);

  /**
   * Registers a listener for the speech engine becoming ready, replacing any previous one. The listener is held by a weak reference.
   *
   * @param listener the listener, or null to only remove the previous one.
   */
  public void setSpeechEngineReadyCallback(CoreSpeechEngineReadyCallbackListener listener) {
    // Same order as the voice guidance callback: unregister, store the weak listener, ensure the
    // helper exists, then register.
    disposeSpeechEngineReadyCallback();
    if (listener != null) {
      mSpeechEngineReadyCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mSpeechEngineReadyCallbackHandle = nativeSetSpeechEngineReadyCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetSpeechEngineReadyCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Registers a listener for tracking status changes, replacing any previous one. The listener is held by a weak reference.
   *
   * @param listener the listener, or null to only remove the previous one.
   */
  public void setTrackingStatusChangedCallback(CoreTrackingStatusChangedCallbackListener listener) {
    // Same order as the voice guidance callback: unregister, store the weak listener, ensure the
    // helper exists, then register.
    disposeTrackingStatusChangedCallback();
    if (listener != null) {
      mTrackingStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mTrackingStatusChangedCallbackHandle = nativeSetTrackingStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetTrackingStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  /**
   * Switches the tracker to the next destination.
   */
  public CoreTask switchToNextDestinationAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeSwitchToNextDestinationAsync(getHandle()));
  }

  private static native long nativeSwitchToNextDestinationAsync(long handle);

  /**
   * Updates the tracker with a new location.
   *
   * @param location a new or updated location.
   */
  public CoreTask trackLocationAsync(CoreLocation location) {
    // A null location is passed as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeTrackLocationAsync(getHandle(), location != null ? location.getHandle() : 0));
  }

  private static native long nativeTrackLocationAsync(long handle, long location);

  /**
   * Updates the tracker with a new route.
   *
   * @param routeResult a new route result.
   * @param routeIndex  the index of the route in the result to track.
   */
  public CoreTask updateRouteResultAsync(CoreRouteResult routeResult, int routeIndex) {
    // A null route result is passed as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeUpdateRouteResultAsync(getHandle(), routeResult != null ? routeResult.getHandle() : 0, routeIndex));
  }

  private static native long nativeUpdateRouteResultAsync(long handle, long routeResult, int routeIndex);

  @Override
  protected void finalize() throws Throwable {
    try {
      // disposeInner does nothing if the object was already closed. Exceptions are printed and
      // swallowed so that super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreRouteTracker.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * @hide
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Order matters here. Callbacks are unregistered while mHandle is still valid, because each
    // unregister call passes it to native code. The shared helper goes next, and the native object
    // last.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed so getHandle returns 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeNewVoiceGuidanceCallback();
    disposeRerouteCompletedCallback();
    disposeRerouteStartedCallback();
    disposeSpeechEngineReadyCallback();
    disposeTrackingStatusChangedCallback();
  }

  private void disposeNewVoiceGuidanceCallback() {
    // A nonzero handle means the callback is registered. The listener is cleared along with it, so
    // any event arriving later is treated as having no listener.
    if (mNewVoiceGuidanceCallbackHandle != 0) {
      nativeDestroyRouteTrackerNewVoiceGuidanceCallback(mHandle, mNewVoiceGuidanceCallbackHandle);
      mNewVoiceGuidanceCallbackHandle = 0;
      mNewVoiceGuidanceCallbackListener = null;
    }
  }

  private void disposeRerouteCompletedCallback() {
    if (mRerouteCompletedCallbackHandle != 0) {
      nativeDestroyRouteTrackerRerouteCompletedCallback(mHandle, mRerouteCompletedCallbackHandle);
      mRerouteCompletedCallbackHandle = 0;
      mRerouteCompletedCallbackListener = null;
    }
  }

  private void disposeRerouteStartedCallback() {
    if (mRerouteStartedCallbackHandle != 0) {
      nativeDestroyRouteTrackerRerouteStartedCallback(mHandle, mRerouteStartedCallbackHandle);
      mRerouteStartedCallbackHandle = 0;
      mRerouteStartedCallbackListener = null;
    }
  }

  private void disposeSpeechEngineReadyCallback() {
    if (mSpeechEngineReadyCallbackHandle != 0) {
      nativeDestroyRouteTrackerSpeechEngineReadyCallback(mHandle, mSpeechEngineReadyCallbackHandle);
      mSpeechEngineReadyCallbackHandle = 0;
      mSpeechEngineReadyCallbackListener = null;
    }
  }

  private void disposeTrackingStatusChangedCallback() {
    if (mTrackingStatusChangedCallbackHandle != 0) {
      nativeDestroyRouteTrackerTrackingStatusChangedCallback(mHandle, mTrackingStatusChangedCallbackHandle);
      mTrackingStatusChangedCallbackHandle = 0;
      mTrackingStatusChangedCallbackListener = null;
    }
  }

}
