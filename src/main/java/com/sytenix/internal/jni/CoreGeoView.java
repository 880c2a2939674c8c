/*
 * Wraps one native geo view handle in a Java object that forwards property reads and writes,
 * drawing, interaction, identify and viewpoint calls to static native methods. On the way in,
 * wrapper arguments become raw handles, with null sent as 0. On the way out, native results become
 * new wrapper objects or enum values. Eight kinds of change notification are bridged by holding
 * each listener weakly, registering it natively through one lazily created weak-global-reference
 * helper, and keeping the returned token so it can be unregistered. Disposal runs at most once and
 * tears down the registrations first, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns the handle it holds: dispose passes the stored handle to nativeDestroy, so whoever creates
 * a wrapper hands ownership of that handle to it.
 */
public class CoreGeoView implements Closeable {

    /**
     * The native handle.
     */
    protected long mHandle;

    /**
     * Indicates if this object has been disposed.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Each listener and long pair records one native registration. The listener is held weakly so
     * this view does not keep it alive. The long is the token returned by the matching
     * nativeSet...Callback method, and 0 means nothing is registered. The seven pairs below follow
     * the same pattern.
     */
    private WeakReference<CoreViewpointChangedCallbackListener> mViewpointChangedCallbackListener;
    private long mViewpointChangedCallbackHandle;

    private WeakReference<CoreNavigationChangedCallbackListener> mNavigationChangedCallbackListener;
    private long mNavigationChangedCallbackHandle;

    private WeakReference<CoreAttributionChangedCallbackListener> mAttributionChangedCallbackListener;
    private long mAttributionChangedCallbackHandle;

    private WeakReference<CoreDrawRequestedCallbackListener> mDrawRequestedCallbackListener;
    private long mDrawRequestedCallbackHandle;

    private WeakReference<CoreDrawStatusChangedCallbackListener> mDrawStatusChangedCallbackListener;
    private long mDrawStatusChangedCallbackHandle;

    private WeakReference<CoreSpatialReferenceChangedCallbackListener> mSpatialReferenceChangedCallbackListener;
    private long mSpatialReferenceChangedCallbackHandle;

    private WeakReference<CoreTimeExtentChangedCallbackListener> mTimeExtentChangedCallbackListener;
    private long mTimeExtentChangedCallbackHandle;

    private WeakReference<CoreLayerViewStateChangedCallbackListener> mLayerViewStateChangedCallbackListener;
    private long mLayerViewStateChangedCallbackHandle;

    /**
     * Created from a weak global reference to this object on the first callback registration and
     * shared by every later registration. It is 0 until then, and reset to 0 after dispose
     * destroys it.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs once when the class is loaded, so the environment is set up before any native
        // method below can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0; the factory methods assign the native handle after construction.
     */
    protected CoreGeoView() {}

    /**
     * Builds the most specific wrapper by asking the native side for the handle's object type.
     * MAPVIEW goes to CoreMapView and SCENEVIEW to CoreSceneView. Any other type throws
     * UnsupportedOperationException, so a plain CoreGeoView is never returned from here. A 0
     * handle yields null without any native call.
     */
    public static CoreGeoView createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        // The type code is read before any wrapper exists, so the choice rests only on the type
        // the native object reports.
        CoreGeoViewType coreGeoViewType = CoreGeoViewType.fromValue(nativeGetObjectType(handle));
        switch (coreGeoViewType) {
            case MAPVIEW:
                return CoreMapView.createCoreMapViewFromHandle(handle);
            case SCENEVIEW:
                return CoreSceneView.createCoreSceneViewFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + coreGeoViewType.toString());
        }
    }

    /**
     * Wraps the handle as a plain CoreGeoView without checking its native type, unlike
     * createFromHandle; a 0 handle gives null. The new wrapper takes over the handle, which its
     * dispose will destroy later.
     */
    public static CoreGeoView createCoreGeoViewFromHandle(long handle) {
        if (handle == 0) {
            return null;
        } else {
            CoreGeoView o = new CoreGeoView();
            // Releases any handle already held before overwriting it, so a replaced handle is not
            // left without an owner.
            if (o.mHandle != 0)
                nativeDestroy(o.mHandle);
            o.mHandle = handle;
            return o;
        }
    }



    /**
     * Returns 0 once the object has been disposed, so any call made afterwards passes 0 to the
     * native layer.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * The native side returns the text as UTF-8 bytes. A null array is passed through as null
     * rather than an empty string.
     */
    public String getAttributionText() {
        byte[] result = nativeGetAttributionText(getHandle());
        if (result != null) {
            return new String(result, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Converts the native integer code through CoreDrawStatus.fromValue each time it is called.
     */
    public CoreDrawStatus getDrawStatus() {
        return CoreDrawStatus.fromValue(nativeGetDrawStatus(getHandle()));
    }

    /**
     * Each call wraps the returned native handle in a new CoreVector rather than reusing an
     * earlier wrapper.
     */
    public CoreVector getGraphicsOverlays() {
        return CoreVector.createCoreVectorFromHandle(nativeGetGraphicsOverlays(getHandle()));
    }

    /**
     * A null vector is sent as handle 0. Every setter and method in this class that takes a
     * wrapper argument uses the same null-to-0 mapping.
     */
    public void setGraphicsOverlays(CoreVector graphicsOverlays) {
        nativeSetGraphicsOverlays(getHandle(), graphicsOverlays != null ? graphicsOverlays.getHandle() : 0);
    }

    public CoreGrid getGrid() {
        return CoreGrid.createFromHandle(nativeGetGrid(getHandle()));
    }

    public void setGrid(CoreGrid grid) {
        nativeSetGrid(getHandle(), grid != null ? grid.getHandle() : 0);
    }

    public int getHeight() {
        return nativeGetHeight(getHandle());
    }

    public CoreVector getImageOverlays() {
        return CoreVector.createCoreVectorFromHandle(nativeGetImageOverlays(getHandle()));
    }

    public void setImageOverlays(CoreVector imageOverlays) {
        nativeSetImageOverlays(getHandle(), imageOverlays != null ? imageOverlays.getHandle() : 0);
    }

    public boolean getIsAttributionTextVisible() {
        return nativeGetIsAttributionTextVisible(getHandle());
    }

    public void setIsAttributionTextVisible(boolean isAttributionTextVisible) {
        nativeSetIsAttributionTextVisible(getHandle(), isAttributionTextVisible);
    }

    public boolean getIsInteracting() {
        return nativeGetIsInteracting(getHandle());
    }

    /**
     * Writes the flag straight to the native view; getIsNavigating below has no matching setter
     * here.
     */
    public void setIsInteracting(boolean isNavigating) {
        nativeSetIsInteracting(getHandle(), isNavigating);
    }

    public boolean getIsNavigating() {
        return nativeGetIsNavigating(getHandle());
    }

    public boolean getIsWrapAroundEnabled() {
        return nativeGetIsWrapAroundEnabled(getHandle());
    }

    public CoreViewLabelProperties getLabeling() {
        return CoreViewLabelProperties.createCoreViewLabelPropertiesFromHandle(nativeGetLabeling(getHandle()));
    }

    public void setLabeling(CoreViewLabelProperties labeling) {
        nativeSetLabeling(getHandle(), labeling != null ? labeling.getHandle() : 0);
    }

    /**
     * Reads the native type code on each call; createFromHandle uses the same code to choose the
     * subclass.
     */
    public CoreGeoViewType getObjectType() {
        return CoreGeoViewType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSelectionProperties getSelectionProperties() {
        return CoreSelectionProperties.createCoreSelectionPropertiesFromHandle(nativeGetSelectionProperties(getHandle()));
    }

    public void setSelectionProperties(CoreSelectionProperties selectionProperties) {
        nativeSetSelectionProperties(getHandle(), selectionProperties != null ? selectionProperties.getHandle() : 0);
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreTimeExtent getTimeExtent() {
        return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
    }

    public void setTimeExtent(CoreTimeExtent timeExtent) {
        nativeSetTimeExtent(getHandle(), timeExtent != null ? timeExtent.getHandle() : 0);
    }

    public int getWidth() {
        return nativeGetWidth(getHandle());
    }

    /**
     * Draw, pause and resume take the device as a native handle, and a null device is sent as 0.
     */
    public void draw(CoreDevice device) {
        nativeDraw(getHandle(), device != null ? device.getHandle() : 0);
    }

    /**
     * Returns at once with a CoreTask that wraps the native task handle for the export.
     */
    public CoreTask exportImageAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeExportImageAsync(getHandle()));
    }

    public void geometryEditorInteractionCancel() {
        nativeGeometryEditorInteractionCancel(getHandle());
    }

    /**
     * The screen point array goes to native code unchanged; these geometry-editor methods do no
     * checks in Java.
     */
    public void geometryEditorInteractionDragEnd(double[] screenPoint) {
        nativeGeometryEditorInteractionDragEnd(getHandle(), screenPoint);
    }

    public void geometryEditorInteractionDragMove(double[] screenPoint) {
        nativeGeometryEditorInteractionDragMove(getHandle(), screenPoint);
    }

    /**
     * The device type enum is dereferenced for its integer value, so a null enum throws
     * NullPointerException here instead of being mapped to 0 the way wrapper arguments are. The
     * boolean result comes straight from the native call.
     */
    public boolean geometryEditorInteractionDragStart(double[] screenPoint, CoreInteractionDeviceType coreInteractionDeviceType) {
        return nativeGeometryEditorInteractionDragStart(getHandle(), screenPoint, coreInteractionDeviceType.getValue());
    }

    public boolean geometryEditorInteractionLongPress(double[] screenPoint, CoreInteractionDeviceType coreInteractionDeviceType) {
        return nativeGeometryEditorInteractionLongPress(getHandle(), screenPoint, coreInteractionDeviceType.getValue());
    }

    public void geometryEditorInteractionMouseExit() {
        nativeGeometryEditorInteractionMouseExit(getHandle());
    }

    public void geometryEditorInteractionMouseMove(double[] screenPoint, CoreInteractionDeviceType coreInteractionDeviceType) {
        nativeGeometryEditorInteractionMouseMove(getHandle(), screenPoint, coreInteractionDeviceType.getValue());
    }

    public boolean geometryEditorInteractionTap(double[] screenPoint, CoreInteractionDeviceType coreInteractionDeviceType) {
        return nativeGeometryEditorInteractionTap(getHandle(), screenPoint, coreInteractionDeviceType.getValue());
    }

    /**
     * The viewpoint type must not be null, since its integer value is read before the native call.
     */
    public CoreViewpoint getCurrentViewpoint(CoreViewpointType coreViewpointType) {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetCurrentViewpoint(getHandle(), coreViewpointType.getValue()));
    }

    /**
     * Returns a new CoreLayerViewState wrapper built from the native result for the given layer; a
     * null layer is sent as 0.
     */
    public CoreLayerViewState getLayerViewState(CoreLayer layer) {
        return CoreLayerViewState.createCoreLayerViewStateFromHandle(nativeGetLayerViewState(getHandle(), layer != null ? layer.getHandle() : 0));
    }

    public void hasValidSize() {
        nativeHasValidSize(getHandle());
    }

    /**
     * All eight identify methods share one shape. A target (one overlay, one layer, or all of
     * either), the screen point, the tolerance and the popup flag go to native code, which returns
     * a task handle wrapped as a CoreTask. The WithMaxResults forms also pass maximumResults
     * through unchanged.
     */
    public CoreTask identifyGraphicsOverlay(CoreGraphicsOverlay graphicsOverlay, double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlay(getHandle(), graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, screenPoint, tolerance, returnPopupsOnly));
    }

    public CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay graphicsOverlay, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlayWithMaxResults(getHandle(), graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, screenPoint, tolerance, returnPopupsOnly, maximumResults));
    }

    public CoreTask identifyGraphicsOverlays(double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlays(getHandle(), screenPoint, tolerance, returnPopupsOnly));
    }

    public CoreTask identifyGraphicsOverlaysWithMaxResults(double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlaysWithMaxResults(getHandle(), screenPoint, tolerance, returnPopupsOnly, maximumResults));
    }

    public CoreTask identifyLayer(CoreLayer layer, double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayer(getHandle(), layer != null ? layer.getHandle() : 0, screenPoint, tolerance, returnPopupsOnly));
    }

    public CoreTask identifyLayerWithMaxResults(CoreLayer layer, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayerWithMaxResults(getHandle(), layer != null ? layer.getHandle() : 0, screenPoint, tolerance, returnPopupsOnly, maximumResults));
    }

    public CoreTask identifyLayers(double[] screenPoint, double tolerance, boolean returnPopupsOnly) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayers(getHandle(), screenPoint, tolerance, returnPopupsOnly));
    }

    public CoreTask identifyLayersWithMaxResults(double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayersWithMaxResults(getHandle(), screenPoint, tolerance, returnPopupsOnly, maximumResults));
    }

    /**
     * Screen point and factor go to native code unchanged; the zoom-out method below has the same
     * shape.
     */
    public void interactionZoomInAnimated(double[] screenPoint, double factor) {
        nativeInteractionZoomInAnimated(getHandle(), screenPoint, factor);
    }

    public void interactionZoomOutAnimated(double[] screenPoint, double factor) {
        nativeInteractionZoomOutAnimated(getHandle(), screenPoint, factor);
    }

    public boolean isPaused() {
        return nativeIsPaused(getHandle());
    }

    /**
     * Forwards the change only if a listener is registered and still reachable. If garbage
     * collection has cleared the weak reference, the event is dropped silently, so callers must
     * keep their own strong reference to the listener to keep receiving events.
     */
    protected void onAttributionChanged() {
        CoreAttributionChangedCallbackListener listener = null;
        if (mAttributionChangedCallbackListener != null) {
            listener = mAttributionChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.attributionChanged();
        }
    }

    /**
     * Same weak lookup as onAttributionChanged; without a live listener nothing happens.
     */
    protected void onDrawRequested() {
        CoreDrawRequestedCallbackListener listener = null;
        if (mDrawRequestedCallbackListener != null) {
            listener = mDrawRequestedCallbackListener.get();
        }
        if (listener != null) {
            listener.drawRequested();
        }
    }

    /**
     * The native integer code is converted with CoreDrawStatus.fromValue only when a live listener
     * will receive it.
     */
    protected void onDrawStatusChanged(int drawStatusValue) {
        CoreDrawStatusChangedCallbackListener listener = null;
        if (mDrawStatusChangedCallbackListener != null) {
            listener = mDrawStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.drawStatusChanged(CoreDrawStatus.fromValue(drawStatusValue));
        }
    }

    /**
     * Both native handles are wrapped before the listener is looked up, because the wrappers own
     * native objects either way. With a live listener they are handed over to it; otherwise they
     * are disposed at once.
     */
    protected void onLayerViewStateChanged(long layerHandle, long stateHandle) {
        CoreLayer layer = CoreLayer.createFromHandle(layerHandle);
        CoreLayerViewState state = CoreLayerViewState.createCoreLayerViewStateFromHandle(stateHandle);
        CoreLayerViewStateChangedCallbackListener listener = null;
        if (mLayerViewStateChangedCallbackListener != null) {
            listener = mLayerViewStateChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.layerViewStateChanged(layer, state);
        } else {
            // Dispose of the objects as they're not retained in Java land.
            if (layer != null) layer.dispose();
            if (state != null) state.dispose();
        }
    }

    /**
     * Passes the native navigating flag to the listener unchanged.
     */
    protected void onNavigationChanged(boolean isNavigating) {
        CoreNavigationChangedCallbackListener listener = null;
        if (mNavigationChangedCallbackListener != null) {
            listener = mNavigationChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.navigationChanged(isNavigating);
        }
    }

    /**
     * Same weak lookup as the other notification methods; nothing is created or converted for this
     * event.
     */
    protected void onSpatialReferenceChanged() {
        CoreSpatialReferenceChangedCallbackListener listener = null;
        if (mSpatialReferenceChangedCallbackListener != null) {
            listener = mSpatialReferenceChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.spatialReferenceChanged();
        }
    }

    /**
     * Drops the event when the weak listener reference is null or has been cleared.
     */
    protected void onTimeExtentChanged() {
        CoreTimeExtentChangedCallbackListener listener = null;
        if (mTimeExtentChangedCallbackListener != null) {
            listener = mTimeExtentChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.timeExtentChanged();
        }
    }

    /**
     * Same pattern again: look up the weak listener, then call it only if it is still alive.
     */
    protected void onViewpointChanged() {
        CoreViewpointChangedCallbackListener listener = null;
        if (mViewpointChangedCallbackListener != null) {
            listener = mViewpointChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.viewpointChanged();
        }
    }

    /**
     * The hardware-resources enum must be non-null, since its value is read here; the device may
     * be null and is then sent as 0.
     */
    public void pause(CoreDevice device, CoreGraphicsHardwareResources coreGraphicsHardwareResources) {
        nativePause(getHandle(), device != null ? device.getHandle() : 0, coreGraphicsHardwareResources.getValue());
    }

    public void pulse() {
        nativePulse(getHandle());
    }

    /**
     * Width and height are passed through with no check for zero or negative values in Java.
     */
    public void resize(int width, int height) {
        nativeResize(getHandle(), width, height);
    }

    public void resume(CoreDevice device) {
        nativeResume(getHandle(), device != null ? device.getHandle() : 0);
    }

    /**
     * Replaces any earlier registration: the old native callback is destroyed first, so at most
     * one attribution listener is active, and passing null only unregisters. Otherwise the
     * listener is stored weakly, the shared helper is created on first use, and the token from the
     * native registration is kept for later removal.
     */
    public void setAttributionChangedCallback(CoreAttributionChangedCallbackListener listener) {
        disposeAttributionChangedCallback();
        if (listener != null) {
            this.mAttributionChangedCallbackListener = new WeakReference<>(listener);
            // Created once and reused, so registering several kinds of listener still makes only
            // one helper for this view.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mAttributionChangedCallbackHandle = nativeSetAttributionChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Returns a task for the asynchronous change; a null bookmark is sent as 0.
     */
    public CoreTask setBookmarkAsync(CoreBookmark bookmark) {
        return CoreTask.createCoreTaskFromHandle(nativeSetBookmarkAsync(getHandle(), bookmark != null ? bookmark.getHandle() : 0));
    }

    /**
     * Same replace-then-register sequence as setAttributionChangedCallback, storing the token in
     * the draw-requested field.
     */
    public void setDrawRequestedCallback(CoreDrawRequestedCallbackListener listener) {
        disposeDrawRequestedCallback();
        if (listener != null) {
            this.mDrawRequestedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mDrawRequestedCallbackHandle = nativeSetDrawRequestedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same replace-then-register sequence; a null listener just removes the current draw-status
     * registration.
     */
    public void setDrawStatusChangedCallback(CoreDrawStatusChangedCallbackListener listener) {
        disposeDrawStatusChangedCallback();
        if (listener != null) {
            this.mDrawStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mDrawStatusChangedCallbackHandle = nativeSetDrawStatusChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same replace-then-register sequence; the listener set here is the one that takes ownership
     * of the wrappers in onLayerViewStateChanged.
     */
    public void setLayerViewStateChangedCallback(CoreLayerViewStateChangedCallbackListener listener) {
        disposeLayerViewStateChangedCallback();
        if (listener != null) {
            this.mLayerViewStateChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mLayerViewStateChangedCallbackHandle = nativeSetLayerViewStateChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same replace-then-register sequence for navigation changes, sharing the one helper.
     */
    public void setNavigationChangedCallback(CoreNavigationChangedCallbackListener listener) {
        disposeNavigationChangedCallback();
        if (listener != null) {
            this.mNavigationChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mNavigationChangedCallbackHandle = nativeSetNavigationChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Forwards the rate in milliseconds with no range check in Java.
     */
    public void setPulseRate(long rateMilliseconds) {
        nativeSetPulseRate(getHandle(), rateMilliseconds);
    }

    /**
     * Forwards the float unchanged, with no conversion in Java.
     */
    public void setScreenScale(float dpi) {
        nativeSetScreenScale(getHandle(), dpi);
    }

    /**
     * Same replace-then-register sequence for spatial reference changes.
     */
    public void setSpatialReferenceChangedCallback(CoreSpatialReferenceChangedCallbackListener listener) {
        disposeSpatialReferenceChangedCallback();
        if (listener != null) {
            this.mSpatialReferenceChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mSpatialReferenceChangedCallbackHandle = nativeSetSpatialReferenceChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Same replace-then-register sequence for time extent changes.
     */
    public void setTimeExtentChangedCallback(CoreTimeExtentChangedCallbackListener listener) {
        disposeTimeExtentChangedCallback();
        if (listener != null) {
            this.mTimeExtentChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mTimeExtentChangedCallbackHandle = nativeSetTimeExtentChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Applies the viewpoint with no task returned, unlike setViewpointAsync below.
     */
    public void setViewpoint(CoreViewpoint viewpoint) {
        nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
    }

    public CoreTask setViewpointAsync(CoreViewpoint viewpoint) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0));
    }

    /**
     * Same replace-then-register sequence for viewpoint changes.
     */
    public void setViewpointChangedCallback(CoreViewpointChangedCallbackListener listener) {
        disposeViewpointChangedCallback();
        if (listener != null) {
            this.mViewpointChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mViewpointChangedCallbackHandle = nativeSetViewpointChangedCallback(this.mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Like setViewpointAsync, but also forwards the duration float unchanged; Java sets no unit
     * for it.
     */
    public CoreTask setViewpointWithDurationAsync(CoreViewpoint viewpoint, float duration) {
        return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0, duration));
    }

    /**
     * Lets the view be used in try-with-resources; it does exactly what dispose does.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * May be called more than once; only the first call releases anything.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets exactly one caller, even across threads, run the teardown; any later
        // or concurrent caller sees true and returns at once.
        if (mDisposed.compareAndSet(false, true)) {
            // Registrations are removed first because each removal passes mHandle to native code,
            // and mHandle must still be the live handle at that point.
            disposeCallbacks();

            // The helper is destroyed only after every registration that refers to it is gone, so
            // native code is never left holding a destroyed helper.
            if (this.mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                this.mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes any later call on this object pass 0 instead of the
            // destroyed handle.
            mHandle = 0L;
        }
    }

    /**
     * Unregisters all eight kinds of notification; each step does nothing when its token is
     * already 0.
     */
    private void disposeCallbacks() {
        disposeAttributionChangedCallback();
        disposeDrawRequestedCallback();
        disposeDrawStatusChangedCallback();
        disposeLayerViewStateChangedCallback();
        disposeNavigationChangedCallback();
        disposeSpatialReferenceChangedCallback();
        disposeTimeExtentChangedCallback();
        disposeViewpointChangedCallback();
    }

    /**
     * Does nothing when no registration exists, so it can run before every set call and again
     * during dispose. Otherwise it destroys the native registration and clears both the token and
     * the listener reference.
     */
    private void disposeAttributionChangedCallback() {
        if (this.mAttributionChangedCallbackHandle != 0) {
            nativeDestroyGeoViewAttributionChangedCallback(this.mHandle, this.mAttributionChangedCallbackHandle);
            this.mAttributionChangedCallbackHandle = 0;
            this.mAttributionChangedCallbackListener = null;
        }
    }

    /**
     * Same token guard and teardown as the attribution version.
     */
    private void disposeDrawRequestedCallback() {
        if (this.mDrawRequestedCallbackHandle != 0) {
            nativeDestroyGeoViewDrawRequestedCallback(this.mHandle, this.mDrawRequestedCallbackHandle);
            this.mDrawRequestedCallbackHandle = 0;
            this.mDrawRequestedCallbackListener = null;
        }
    }

    /**
     * Clearing the listener along with the token keeps onDrawStatusChanged from reaching a
     * listener that is no longer registered.
     */
    private void disposeDrawStatusChangedCallback() {
        if (this.mDrawStatusChangedCallbackHandle != 0) {
            nativeDestroyGeoViewDrawStatusChangedCallback(this.mHandle, this.mDrawStatusChangedCallbackHandle);
            this.mDrawStatusChangedCallbackHandle = 0;
            this.mDrawStatusChangedCallbackListener = null;
        }
    }

    /**
     * Once this has run, later layer view state events dispose their wrappers instead of
     * delivering them.
     */
    private void disposeLayerViewStateChangedCallback() {
        if (this.mLayerViewStateChangedCallbackHandle != 0) {
            nativeDestroyGeoViewLayerViewStateChangedCallback(this.mHandle, this.mLayerViewStateChangedCallbackHandle);
            this.mLayerViewStateChangedCallbackHandle = 0;
            this.mLayerViewStateChangedCallbackListener = null;
        }
    }

    private void disposeNavigationChangedCallback() {
        if (this.mNavigationChangedCallbackHandle != 0) {
            nativeDestroyGeoViewNavigationChangedCallback(this.mHandle, this.mNavigationChangedCallbackHandle);
            this.mNavigationChangedCallbackHandle = 0;
            this.mNavigationChangedCallbackListener = null;
        }
    }

    private void disposeSpatialReferenceChangedCallback() {
        if (this.mSpatialReferenceChangedCallbackHandle != 0) {
            nativeDestroyGeoViewSpatialReferenceChangedCallback(this.mHandle, this.mSpatialReferenceChangedCallbackHandle);
            this.mSpatialReferenceChangedCallbackHandle = 0;
            this.mSpatialReferenceChangedCallbackListener = null;
        }
    }

    private void disposeTimeExtentChangedCallback() {
        if (this.mTimeExtentChangedCallbackHandle != 0) {
            nativeDestroyGeoViewTimeExtentChangedCallback(this.mHandle, this.mTimeExtentChangedCallbackHandle);
            this.mTimeExtentChangedCallbackHandle = 0;
            this.mTimeExtentChangedCallbackListener = null;
        }
    }

    /**
     * Last of the eight removal methods; disposeCallbacks calls them in alphabetical order, and
     * none depends on another.
     */
    private void disposeViewpointChangedCallback() {
        if (this.mViewpointChangedCallbackHandle != 0) {
            nativeDestroyGeoViewViewpointChangedCallback(this.mHandle, this.mViewpointChangedCallbackHandle);
            this.mViewpointChangedCallbackHandle = 0;
            this.mViewpointChangedCallbackListener = null;
        }
    }

    /**
     * Protected so subclasses share the same native destructor; in this class it is called from
     * disposeInner and createCoreGeoViewFromHandle.
     */
    protected static native void nativeDestroy(long handle);

    /**
     * Getters that return long give native handles for the public methods to wrap; int results are
     * enum codes or sizes.
     */
    private static native byte[] nativeGetAttributionText(long handle);
    private static native int nativeGetDrawStatus(long handle);
    private static native long nativeGetGraphicsOverlays(long handle);
    private static native long nativeGetGrid(long handle);
    private static native int nativeGetHeight(long handle);
    private static native long nativeGetImageOverlays(long handle);
    private static native boolean nativeGetIsAttributionTextVisible(long handle);
    private static native boolean nativeGetIsInteracting(long handle);
    private static native boolean nativeGetIsNavigating(long handle);
    private static native boolean nativeGetIsWrapAroundEnabled(long handle);
    private static native long nativeGetLabeling(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSelectionProperties(long handle);
    private static native long nativeGetSpatialReference(long handle);
    private static native long nativeGetTimeExtent(long handle);
    private static native int nativeGetWidth(long handle);

    /**
     * These setters receive 0 when the Java argument was null.
     */
    private static native void nativeSetGraphicsOverlays(long handle, long graphicsOverlays);
    private static native void nativeSetGrid(long handle, long grid);
    private static native void nativeSetImageOverlays(long handle, long imageOverlays);
    private static native void nativeSetIsAttributionTextVisible(long handle, boolean isAttributionTextVisible);
    private static native void nativeSetIsInteracting(long handle, boolean isNavigating);
    private static native void nativeSetLabeling(long handle, long labeling);
    private static native void nativeSetSelectionProperties(long handle, long selectionProperties);
    private static native void nativeSetTimeExtent(long handle, long timeExtent);

    /**
     * Enum arguments reach these methods as their integer values, read with getValue in the public
     * wrappers.
     */
    private static native void nativeDraw(long handle, long device);
    private static native long nativeExportImageAsync(long handle);
    private static native void nativeGeometryEditorInteractionCancel(long handle);
    private static native void nativeGeometryEditorInteractionDragEnd(long handle, double[] screenPoint);
    private static native void nativeGeometryEditorInteractionDragMove(long handle, double[] screenPoint);
    private static native boolean nativeGeometryEditorInteractionDragStart(long handle, double[] screenPoint, int coreInteractionDeviceTypeValue);
    private static native boolean nativeGeometryEditorInteractionLongPress(long handle, double[] screenPoint, int coreInteractionDeviceTypeValue);
    private static native void nativeGeometryEditorInteractionMouseExit(long handle);
    private static native void nativeGeometryEditorInteractionMouseMove(long handle, double[] screenPoint, int coreInteractionDeviceTypeValue);
    private static native boolean nativeGeometryEditorInteractionTap(long handle, double[] screenPoint, int coreInteractionDeviceTypeValue);
    private static native long nativeGetCurrentViewpoint(long handle, int coreViewpointTypeValue);
    private static native long nativeGetLayerViewState(long handle, long layer);
    private static native void nativeHasValidSize(long handle);
    private static native long nativeIdentifyGraphicsOverlay(long handle, long graphicsOverlay, double[] screenPoint, double tolerance, boolean returnPopupsOnly);
    private static native long nativeIdentifyGraphicsOverlayWithMaxResults(long handle, long graphicsOverlay, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults);
    private static native long nativeIdentifyGraphicsOverlays(long handle, double[] screenPoint, double tolerance, boolean returnPopupsOnly);
    private static native long nativeIdentifyGraphicsOverlaysWithMaxResults(long handle, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults);
    private static native long nativeIdentifyLayer(long handle, long layer, double[] screenPoint, double tolerance, boolean returnPopupsOnly);
    private static native long nativeIdentifyLayerWithMaxResults(long handle, long layer, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults);
    private static native long nativeIdentifyLayers(long handle, double[] screenPoint, double tolerance, boolean returnPopupsOnly);
    private static native long nativeIdentifyLayersWithMaxResults(long handle, double[] screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults);
    private static native void nativeInteractionZoomInAnimated(long handle, double[] screenPoint, double factor);
    private static native void nativeInteractionZoomOutAnimated(long handle, double[] screenPoint, double factor);
    private static native boolean nativeIsPaused(long handle);
    private static native void nativePause(long handle, long device, int coreGraphicsHardwareResourcesValue);
    private static native void nativePulse(long handle);
    private static native void nativeResize(long handle, int width, int height);
    private static native void nativeResume(long handle, long device);
    /**
     * Each registration call takes the view handle and the shared helper, and returns the token
     * stored in the matching field for the later destroy call.
     */
    private static native long nativeSetAttributionChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetBookmarkAsync(long handle, long bookmark);
    private static native long nativeSetDrawRequestedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetDrawStatusChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetLayerViewStateChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetNavigationChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native void nativeSetPulseRate(long handle, long rateMilliseconds);
    private static native void nativeSetScreenScale(long handle, float dpi);
    private static native long nativeSetSpatialReferenceChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetTimeExtentChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native void nativeSetViewpoint(long handle, long viewpoint);
    private static native long nativeSetViewpointAsync(long handle, long viewpoint);
    private static native long nativeSetViewpointChangedCallback(long handle, long weakReferenceHelperHandle);
    private static native long nativeSetViewpointWithDurationAsync(long handle, long viewpoint, float duration);

    /**
     * Each takes the view handle together with a registration token. In this class they are called
     * only from the dispose...Callback methods, which skip a token of 0.
     */
    private static native void nativeDestroyGeoViewAttributionChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewDrawRequestedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewDrawStatusChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewLayerViewStateChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewNavigationChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewSpatialReferenceChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewTimeExtentChangedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyGeoViewViewpointChangedCallback(long handle, long callbackHandle);
}
