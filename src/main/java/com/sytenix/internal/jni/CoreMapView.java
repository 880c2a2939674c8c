/*
 * Wraps a native map view behind a long handle. Each property getter, setter and command passes
 * getHandle() to a static native method. Wrapper objects are turned into handles (null becomes
 * 0L), enums into their int values, and returned handles back into wrapper objects. Four
 * notifications (scale change, rotation change, geometry editor change, snap haptic) each keep a
 * native registration handle and a weakly held listener. Registering any of them lazily creates
 * the shared weak global reference helper, and the protected on* methods look up the listener and
 * forward the event. dispose releases every registration once, guarded by an atomic flag, before
 * the parent's disposal runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapView extends CoreGeoView {

  /**
   * Flips from false to true exactly once in disposeInner, so callback teardown happens at most
   * once even when dispose is called repeatedly or from several threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native registration for scale-change notifications. Zero means none is registered, which is
   * what disposeScaleChangedCallback tests before releasing it. The other three registration
   * handles follow the same rule.
   */
  private long mScaleChangedCallbackHandle;
  /**
   * Held weakly so the view does not keep the listener alive. Once the caller drops its last
   * strong reference, onScaleChanged finds null and the event is silently dropped.
   */
  private WeakReference<CoreScaleChangedCallbackListener> mScaleChangedCallbackListener;

  private long mRotationChangedCallbackHandle;
  private WeakReference<CoreRotationChangedCallbackListener> mRotationChangedCallbackListener;

  private long mGeometryEditorChangedCallbackHandle;
  private WeakReference<CoreGeometryEditorChangedCallbackListener> mGeometryEditorChangedCallbackListener;

  private long mGeometryEditorPerformSnapHapticCallbackHandle;
  private WeakReference<CoreGeometryEditorPerformSnapHapticCallbackListener> mGeometryEditorPerformSnapHapticCallbackListener;


  /**
   * Used only by createCoreMapViewFromHandle, which supplies the handle itself instead of creating
   * a native view.
   */
  private CoreMapView() {}

  /**
   * Creates a new native view of the given size and pixel density, bound to the pulse thread's int
   * value. A null pulseThread throws NullPointerException before anything native is created.
   */
  public CoreMapView(int width, int height, float pixelDensity, CorePulseThread pulseThread) {
    mHandle = nativeCreate(width, height, pixelDensity, pulseThread.getValue());
  }

  /**
   * Adopts an existing native handle rather than creating one, and a zero handle yields null
   * instead of a wrapper. If the freshly built wrapper already carries a nonzero handle, that
   * handle is destroyed first so it is not leaked when overwritten.
   */
  public static CoreMapView createCoreMapViewFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreMapView mapview = new CoreMapView();
    if (mapview.mHandle != 0) {
      nativeDestroy(mapview.mHandle);
    }

    mapview.mHandle = handle;

    return mapview;
  }

  public boolean getAllowMagnifierToPanMap() {
    return nativeGetAllowMagnifierToPanMap(getHandle());
  }

  public void setAllowMagnifierToPanMap(boolean value) {
    nativeSetAllowMagnifierToPanMap(getHandle(), value);
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(getHandle()));
  }

  public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
    // Passing null sends 0L to the native side. The same null-to-0L rule applies to every other
    // object-valued argument in this class.
    nativeSetBackgroundGrid(getHandle(), backgroundGrid != null ? backgroundGrid.getHandle() : 0L);
  }

  public CoreGeometryEditor getGeometryEditor() {
    return CoreGeometryEditor.createCoreGeometryEditorFromHandle(nativeGetGeometryEditor(getHandle()));
  }

  public void setGeometryEditor(CoreGeometryEditor geometryEditor) {
    nativeSetGeometryEditor(getHandle(), geometryEditor != null ? geometryEditor.getHandle() : 0L);
  }

  public CoreLocationDisplay getLocationDisplay() {
    return CoreLocationDisplay.createCoreLocationDisplayFromHandle(nativeGetLocationDisplay(getHandle()));
  }

  public void setLocationDisplay(CoreLocationDisplay locationDisplay) {
    nativeSetLocationDisplay(getHandle(), locationDisplay != null ? locationDisplay.getHandle() : 0L);
  }

  public boolean getMagnifierEnabled() {
    return nativeGetMagnifierEnabled(getHandle());
  }

  public void setMagnifierEnabled(boolean value) {
    nativeSetMagnifierEnabled(getHandle(), value);
  }

  public float getMagnifierZoomFactor() {
    return nativeGetMagnifierZoomFactor(getHandle());
  }

  public void setMagnifierZoomFactor(float zoomFactor) {
    nativeSetMagnifierZoomFactor(getHandle(), zoomFactor);
  }

  public CoreMap getMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetMap(getHandle()));
  }

  public void setMap(CoreMap map) {
    nativeSetMap(getHandle(), map != null ? map.getHandle() : 0L);
  }

  public double getRotation() {
    return nativeGetRotation(getHandle());
  }

  public double getScale() {
    return nativeGetScale(getHandle());
  }

  public double getUnitsPerDIP() {
    return nativeGetUnitsPerDIP(getHandle());
  }

  public CoreInsets getViewInsets() {
    return CoreInsets.createCoreInsetsFromHandle(nativeGetViewInsets(getHandle()));
  }

  public void setViewInsets(CoreInsets insets) {
    nativeSetViewInsets(getHandle(), insets != null ? insets.getHandle() : 0L);
  }

  public CorePolygon getVisibleArea() {
    return CorePolygon.createCorePolygonFromHandle(nativeGetVisibleArea(getHandle()));
  }

  public CoreWrapAroundMode getWrapAroundMode() {
    // The native int is mapped back through CoreWrapAroundMode.fromValue, the inverse of the
    // getValue call used by the setter below.
    return CoreWrapAroundMode.fromValue(nativeGetWrapAroundMode(getHandle()));
  }

  public void setWrapAroundMode(CoreWrapAroundMode value) {
    // value must not be null, because value.getValue() would throw NullPointerException before the
    // native call.
    nativeSetWrapAroundMode(getHandle(), value.getValue());
  }


  public boolean areInsetsValidAfterResize() {
    return nativeAreInsetsValidAfterResize(getHandle());
  }

  public void hideMagnifier() {
    nativeHideMagnifier(getHandle());
  }

  /**
   * Starts an asynchronous native operation and wraps the returned handle in a CoreTask. The
   * screen coordinate array and tolerance are passed through unchanged, and the setViewpoint*Async
   * methods below follow the same pattern.
   */
  public CoreTask identifyGeometryEditorAsync(double[] screenCoordinate, double tolerance) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGeometryEditorAsync(getHandle(), screenCoordinate, tolerance));
  }

  public void interactionDrag(double displacementX, double displacementY) {
    nativeInteractionDrag(getHandle(), displacementX, displacementY);
  }

  public void interactionFlingAnimated(double velocityX, double velocityY) {
    nativeInteractionFlingAnimated(getHandle(), velocityX, velocityY);
  }

  public void interactionRotate(double radians, double[] anchor) {
    nativeInteractionRotate(getHandle(), radians, anchor);
  }

  public boolean interactionUseLocationDisplayAnchor() {
    return nativeInteractionUseLocationDisplayAnchor(getHandle());
  }

  public void interactionZoomToScale(double scale, double[] anchor) {
    nativeInteractionZoomToScale(getHandle(), scale, anchor);
  }

  /**
   * Returns the double array produced natively as is. A null mapPoint is sent as 0L.
   */
  public double[] locationToScreen(CorePoint mapPoint) {
    return nativeLocationToScreen(getHandle(), mapPoint != null ? mapPoint.getHandle() : 0L);
  }

  /**
   * Dereferences the weak listener at event time. If no listener was registered, or it was cleared
   * by dispose or collected, the event is ignored.
   */
  protected void onGeometryEditorChanged() {
    CoreGeometryEditorChangedCallbackListener listener = mGeometryEditorChangedCallbackListener != null ? mGeometryEditorChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.geometryEditorChanged();
    }
  }

  /**
   * Converts the raw int snap type with CoreSnapState.fromValue before handing it to the listener,
   * and only when a live listener exists.
   */
  protected void onGeometryEditorPerformSnapHapti(int type) {
    CoreGeometryEditorPerformSnapHapticCallbackListener listener = mGeometryEditorPerformSnapHapticCallbackListener != null ? mGeometryEditorPerformSnapHapticCallbackListener.get() : null;
    if (listener != null) {
      listener.geometryEditorPerformSnapHaptic(CoreSnapState.fromValue(type));
    }
  }

  protected void onRotationChanged() {
    CoreRotationChangedCallbackListener listener = mRotationChangedCallbackListener != null ? mRotationChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.rotationChanged();
    }
  }

  protected void onScaleChanged() {
    CoreScaleChangedCallbackListener listener = mScaleChangedCallbackListener != null ? mScaleChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.scaleChanged();
    }

  }

  public CorePoint screenToLocation(double[] screenVector) {
    return CorePoint.createCorePointFromHandle(nativeScreenToLocation(getHandle(), screenVector));
  }

  /**
   * Replaces any earlier registration: the old native callback is destroyed first, so at most one
   * registration exists for this event, and passing null just unregisters. A non-null listener is
   * stored as a weak reference, and the helper is created on first use and reused by all four
   * callbacks. The native handle that comes back is stored so dispose can release it.
   */
  public void setGeometryEditorChangedCallback(CoreGeometryEditorChangedCallbackListener listener) {
    this.disposeGeometryEditorChangedCallback();

    if (listener != null) {
      this.mGeometryEditorChangedCallbackListener = new WeakReference<>(listener);

      // Zero means no helper exists yet. Creating it only once keeps all four registrations
      // pointing at the same weak global reference to this view.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle has to be kept, because disposeGeometryEditorChangedCallback needs it
      // to unregister.
      this.mGeometryEditorChangedCallbackHandle = nativeSetGeometryEditorChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence as setGeometryEditorChangedCallback, for snap haptic
   * events delivered to onGeometryEditorPerformSnapHapti.
   */
  public void setGeometryEditorPerformSnapHapticCallback(CoreGeometryEditorPerformSnapHapticCallbackListener listener) {
    this.disposeGeometryEditorPerformSnapHapticCallback();

    if (listener != null) {
      this.mGeometryEditorPerformSnapHapticCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      this.mGeometryEditorPerformSnapHapticCallbackHandle = nativeSetGeometryEditorPerformSnapHapticCallback(this.mHandle, mWeakGlobalReferenceHelper);
    }
  }


  public void setMagnifierImages(CoreImage backgroundImage, CoreImage foregroundImage) {
    nativeSetMagnifierImages(getHandle(), backgroundImage != null ? backgroundImage.getHandle() : 0L, foregroundImage != null ? foregroundImage.getHandle() : 0L);
  }

  public void setMagnifierImagesWithSize(CoreImage backgroundImage, CoreImage foregroundImage, float width, float height) {
    nativeSetMagnifierImagesWithSize(getHandle(), backgroundImage != null ? backgroundImage.getHandle() : 0L, foregroundImage != null ? foregroundImage.getHandle() : 0L, width, height);
  }

  /**
   * Same replace-then-register sequence, for rotation events delivered to onRotationChanged.
   */
  public void setRotationChangedCallback(CoreRotationChangedCallbackListener listener) {
    this.disposeRotationChangedCallback();

    if (listener != null) {
      this.mRotationChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      this.mRotationChangedCallbackHandle = nativeSetRotationChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Same replace-then-register sequence, for scale events delivered to onScaleChanged.
   */
  public void setScaleChangedCallback(CoreScaleChangedCallbackListener listener) {
    this.disposeScaleChangedCallback();

    if (listener != null) {
      this.mScaleChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      this.mScaleChangedCallbackHandle = nativeSetScaleChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public CoreTask setViewpointCenterAsync(CorePoint center) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterAsync(getHandle(), center != null ? center.getHandle() : 0L));
  }

  public CoreTask setViewpointCenterWithScaleAsync(CorePoint center, double targetScale) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterWithScaleAsync(getHandle(), center != null ? center.getHandle() : 0L, targetScale));
  }

  public CoreTask setViewpointGeometryAsync(CoreGeometry geometry) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryAsync(getHandle(), geometry != null ? geometry.getHandle() : 0L));
  }

  public CoreTask setViewpointGeometryWithPaddingAsync(CoreGeometry boundingGeometry, double paddingInDips) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryWithPaddingAsync(getHandle(), boundingGeometry != null ? boundingGeometry.getHandle() : 0L, paddingInDips));
  }

  public CoreTask setViewpointRotationAsync(double rotation) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointRotationAsync(getHandle(), rotation));
  }

  public CoreTask setViewpointScaleAsync(double scale) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointScaleAsync(getHandle(), scale));
  }

  /**
   * curve must be non-null since curve.getValue() is called on it. A null viewpoint is sent as 0L.
   */
  public CoreTask setViewpointWithDurationAndCurveAsync(CoreViewpoint viewpoint, float durationSeconds, CoreAnimationCurve curve) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAndCurveAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0L, durationSeconds, curve.getValue()));
  }

  public boolean showMagnifierAt(double[] screenCoordinate) {
    return nativeShowMagnifierAt(getHandle(), screenCoordinate);
  }

  public boolean showMagnifierWithOffsetAt(double[] screenCoordinate) {
    return nativeShowMagnifierWithOffsetAt(getHandle(), screenCoordinate);
  }

  public void stopAnimations() {
    nativeStopAnimations(getHandle());
  }

  public void stopPanAnimations() {
    nativeStopPanAnimations(getHandle());
  }

  /**
   * Callback teardown runs first while mHandle is still the view's handle. The parent's dispose
   * sits in a finally block, so it still runs even if releasing a callback throws.
   */
  @Override
  public void dispose() {
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  private void disposeInner() {
    // compareAndSet returns true only for the first caller, so a second dispose skips the callback
    // release and goes straight to the parent.
    boolean shouldDispose = this.mDisposed.compareAndSet(false, true);

    if (shouldDispose) {
      this.disposeCallbacks();
    }

  }

  /**
   * Releases all four registrations in turn. Each helper checks its own handle, so registrations
   * that were never made are skipped.
   */
  private void disposeCallbacks() {
    this.disposeGeometryEditorChangedCallback();
    this.disposeGeometryEditorPerformSnapHapticCallback();
    this.disposeRotationChangedCallback();
    this.disposeScaleChangedCallback();
  }

  /**
   * Acts only when a registration exists. It passes the view handle and the registration handle to
   * native code, then zeros the handle and drops the listener so a repeat call does nothing.
   */
  private void disposeGeometryEditorChangedCallback() {
    if (this.mGeometryEditorChangedCallbackHandle != 0) {
      nativeDestroyMapViewGeometryEditorChangedCallback(this.mHandle, this.mGeometryEditorChangedCallbackHandle);
      this.mGeometryEditorChangedCallbackHandle = 0;
      this.mGeometryEditorChangedCallbackListener = null;
    }
  }

  private void disposeGeometryEditorPerformSnapHapticCallback() {
    if (this.mGeometryEditorPerformSnapHapticCallbackHandle != 0) {
      nativeDestroyMapViewGeometryEditorPerformSnapHapticCallback(this.mHandle, this.mGeometryEditorPerformSnapHapticCallbackHandle);
      this.mGeometryEditorPerformSnapHapticCallbackHandle = 0;
      this.mGeometryEditorPerformSnapHapticCallbackListener = null;
    }
  }

  private void disposeRotationChangedCallback() {
    if (this.mRotationChangedCallbackHandle != 0) {
      nativeDestroyMapViewRotationChangedCallback(this.mHandle, this.mRotationChangedCallbackHandle);
      this.mRotationChangedCallbackHandle = 0;
      this.mRotationChangedCallbackListener = null;
    }
  }

  private void disposeScaleChangedCallback() {
    if (this.mScaleChangedCallbackHandle != 0) {
      nativeDestroyMapViewScaleChangedCallback(this.mHandle, this.mScaleChangedCallbackHandle);
      this.mScaleChangedCallbackHandle = 0;
      this.mScaleChangedCallbackListener = null;
    }
  }

  /**
   * Native entry points. Each takes the view handle first, and object arguments arrive as native
   * handles with 0L standing for null.
   */
  private static native long nativeCreate(int width, int height, float pixelDensity, int pulseThread);
  private static native void nativeDestroyMapViewGeometryEditorChangedCallback(long handle, long c_AGSMapViewGeometryEditorChangedCallback);
  private static native void nativeDestroyMapViewGeometryEditorPerformSnapHapticCallback(long handle, long c_AGSMapViewGeometryEditorPerformSnapHapticCallback);
  private static native void nativeDestroyMapViewRotationChangedCallback(long handle, long c_AGSMapViewRotationChangedCallback);
  private static native void nativeDestroyMapViewScaleChangedCallback(long handle, long c_AGSMapViewScaleChangedCallback);
  private static native boolean nativeGetAllowMagnifierToPanMap(long handle);
  private static native long nativeGetBackgroundGrid(long handle);
  private static native long nativeGetGeometryEditor(long handle);
  private static native long nativeGetLocationDisplay(long handle);
  private static native boolean nativeGetMagnifierEnabled(long handle);
  private static native float nativeGetMagnifierZoomFactor(long handle);
  private static native long nativeGetMap(long handle);
  private static native double nativeGetRotation(long handle);
  private static native double nativeGetScale(long handle);
  private static native double nativeGetUnitsPerDIP(long handle);
  private static native long nativeGetViewInsets(long handle);
  private static native long nativeGetVisibleArea(long handle);
  private static native int nativeGetWrapAroundMode(long handle);
  private static native void nativeHideMagnifier(long handle);
  private static native long nativeIdentifyGeometryEditorAsync(long handle, double[] screenPoint, double tolerance);
  private static native void nativeInteractionDrag(long handle, double displacementX, double displacementY);
  private static native void nativeInteractionFlingAnimated(long handle, double velocityX, double velocityY);
  private static native void nativeInteractionRotate(long handle, double radians, double[] anchorScreenPoint);
  private static native boolean nativeInteractionUseLocationDisplayAnchor(long handle);
  private static native void nativeInteractionZoomToScale(long handle, double targetScale, double[] anchorScreenPoint);
  private static native double[] nativeLocationToScreen(long handle, long c_AGSPoint);
  private static native long nativeScreenToLocation(long handle, double[] screenPoint);
  private static native void nativeSetAllowMagnifierToPanMap(long handle, boolean value);
  private static native void nativeSetBackgroundGrid(long handle, long c_AGSBackgroundGrid);
  private static native void nativeSetGeometryEditor(long handle, long c_AGSGeometryEditor);
  private static native long nativeSetGeometryEditorChangedCallback(long handle, long c_AGSMapViewGeometryEditorChangedCallback);
  private static native long nativeSetGeometryEditorPerformSnapHapticCallback(long handle, long c_AGSMapViewGeometryEditorPerformSnapHapticCallback);
  private static native void nativeSetLocationDisplay(long handle, long c_AGSLocationDisplay);
  private static native void nativeSetMagnifierEnabled(long handle, boolean value);
  private static native void nativeSetMagnifierImages(long handle, long c_AGSImage, long c_AGSImage1);
  private static native void nativeSetMagnifierImagesWithSize(long handle, long c_AGSImage, long c_AGSImage1, float width, float height);
  private static native void nativeSetMagnifierZoomFactor(long handle, float zoomFactor);
  private static native void nativeSetMap(long handle, long c_AGSMap);
  private static native long nativeSetRotationChangedCallback(long handle, long c_AGSMapViewRotationChangedCallback);
  private static native long nativeSetScaleChangedCallback(long handle, long c_AGSMapViewScaleChangedCallback);
  private static native void nativeSetViewInsets(long handle, long c_AGSInsets);
  private static native long nativeSetViewpointCenterAsync(long handle, long c_AGSPoint);
  private static native long nativeSetViewpointCenterWithScaleAsync(long handle, long c_AGSPoint, double targetScale);
  private static native long nativeSetViewpointGeometryAsync(long handle, long c_AGSGeometry);
  private static native long nativeSetViewpointGeometryWithPaddingAsync(long handle, long c_AGSGeometry, double paddingInDips);
  private static native long nativeSetViewpointRotationAsync(long handle, double targetRotation);
  private static native long nativeSetViewpointScaleAsync(long handle, double targetScale);
  private static native long nativeSetViewpointWithDurationAndCurveAsync(long handle, long c_AGSViewpoint, float durationSeconds, int curve);
  private static native void nativeSetWrapAroundMode(long handle, int value);
  private static native boolean nativeShowMagnifierAt(long handle, double[] screenPoint);
  private static native boolean nativeShowMagnifierWithOffsetAt(long handle, double[] screenPoint);
  private static native void nativeStopAnimations(long handle);
  private static native void nativeStopPanAnimations(long handle);
  private static native boolean nativeAreInsetsValidAfterResize(long handle);
}
