/*
 * Measures the distance between a start point and an end point through a native analysis object,
 * exposing direct, horizontal and vertical distances and a unit system, each fetched from native
 * code when asked for. It extends CoreAnalysis, from which the handle and helper fields come; this
 * class adds only the measurement-changed callback, registered through a weak global reference
 * helper with the listener held weakly. Disposal tears that callback down once, then always calls
 * the base class dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLocationDistanceMeasurement extends CoreAnalysis {

    /**
     * Adopts a native handle, returning null for 0. If the private constructor left any handle, it
     * is destroyed before the given one is stored.
     */
    public static CoreLocationDistanceMeasurement createCoreLocationDistanceMeasurementFromHandle(long handle) {
        CoreLocationDistanceMeasurement o = null;
        if (handle != 0) {
            o = new CoreLocationDistanceMeasurement();
            if (!(o.mHandle == 0)) {
                CoreLocationDistanceMeasurement.nativeDestroy(o.mHandle);
            }
            o.mHandle = handle;
        }
        return o;
    }

    /**
     * Allocates nothing itself; it is used only by the handle factory, which stores the real
     * handle right after.
     */
    private CoreLocationDistanceMeasurement() {
    }

    public CoreLocationDistanceMeasurement(CorePoint startLocation, CorePoint endLocation) {
        // Either point may be null and is then sent as handle 0.
        mHandle = nativeCreateWithLocations(startLocation == null ? 0 : startLocation.getHandle(), endLocation == null ? 0 : endLocation.getHandle());
    }

    public CoreDistance getDirectDistance() {
        CoreDistance oReturn = CoreDistance.createCoreDistanceFromHandle(nativeGetDirectDistance(this.getHandle()));
        return oReturn;
    }

    public CorePoint getEndLocation() {
        CorePoint oReturn = CorePoint.createCorePointFromHandle(nativeGetEndLocation(this.getHandle()));
        return oReturn;
    }

    public void setEndLocation(CorePoint value) {
        nativeSetEndLocation(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreDistance getHorizontalDistance() {
        CoreDistance oReturn = CoreDistance.createCoreDistanceFromHandle(nativeGetHorizontalDistance(this.getHandle()));
        return oReturn;
    }

    public CorePoint getStartLocation() {
        CorePoint oReturn = CorePoint.createCorePointFromHandle(nativeGetStartLocation(this.getHandle()));
        return oReturn;
    }

    public void setStartLocation(CorePoint value) {
        nativeSetStartLocation(this.getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreUnitSystem getUnitSystem() {
        CoreUnitSystem oReturn = CoreUnitSystem.fromValue(nativeGetUnitSystem(this.getHandle()));
        return oReturn;
    }

    public void setUnitSystem(CoreUnitSystem value) {
        // value.getValue() runs before the native call, so null throws NullPointerException and
        // the unit system is left unchanged.
        nativeSetUnitSystem(this.getHandle(), value.getValue());
    }

    public CoreDistance getVerticalDistance() {
        CoreDistance oReturn = CoreDistance.createCoreDistanceFromHandle(nativeGetVerticalDistance(this.getHandle()));
        return oReturn;
    }

    /**
     * Held weakly, so a listener that nobody else references can be collected, and events then go
     * to no one.
     */
    private WeakReference<CoreMeasurementChangedCallbackListener> mMeasurementChangedCallbackListener;

    /**
     * All three handles are wrapped before the listener check. With a live listener all three
     * wrappers are passed to it without being disposed; otherwise each non-null wrapper is
     * disposed at once, since nothing else will receive it.
     */
    protected void onMeasurementChanged(long directDistanceChanged, long horizontalDistanceChanged, long verticalDistanceChanged) {
        CoreDistance directDistance = CoreDistance.createCoreDistanceFromHandle(directDistanceChanged);
        CoreDistance horizontalDistance = CoreDistance.createCoreDistanceFromHandle(horizontalDistanceChanged);
        CoreDistance verticalDistance = CoreDistance.createCoreDistanceFromHandle(verticalDistanceChanged);
        CoreMeasurementChangedCallbackListener listener = mMeasurementChangedCallbackListener != null ? mMeasurementChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.measurementChanged(directDistance, horizontalDistance, verticalDistance);
        } else {
            if (directDistance != null) {
                directDistance.dispose();
            }
            if (horizontalDistance != null) {
                horizontalDistance.dispose();
            }
            if (verticalDistance != null) {
                verticalDistance.dispose();
            }
        }
    }

    /**
     * 0 means no active registration; it is the only test disposeMeasurementChangedCallback makes.
     */
    private long mMeasurementChangedCallbackHandle;

    /**
     * Any earlier registration is destroyed first, so passing null just clears it; the helper is
     * created on first need and reused after that.
     */
    public void setMeasurementChangedCallback(CoreMeasurementChangedCallbackListener listener) {
        disposeMeasurementChangedCallback();
        if (listener != null) {
            mMeasurementChangedCallbackListener = new WeakReference<CoreMeasurementChangedCallbackListener>(listener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mMeasurementChangedCallbackHandle = nativeSetMeasurementChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Guards only this class's callback teardown, so repeated dispose or finalize calls destroy
     * the native registration at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        // Only the callback teardown runs here; the base finalizer is reached through
        // super.finalize in finally, even when teardown throws.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLocationDistanceMeasurement.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // finally makes super.dispose run even if destroying the callback throws, and it runs
        // after the callback is gone, while mHandle has not been cleared by this class.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private static native long nativeCreateWithLocations(long startLocationHandle, long endLocationHandle);

    private static native long nativeGetDirectDistance(long handle);

    private static native long nativeGetEndLocation(long handle);

    private static native void nativeSetEndLocation(long handle, long value);

    private static native long nativeGetHorizontalDistance(long handle);

    private static native long nativeGetStartLocation(long handle);

    private static native void nativeSetStartLocation(long handle, long value);

    private static native int nativeGetUnitSystem(long handle);

    private static native void nativeSetUnitSystem(long handle, int value);

    private static native long nativeGetVerticalDistance(long handle);

    private static native long nativeSetMeasurementChangedCallback(long handle, long helperHandle);

    private static native void nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(long handle, long callbackHandle);

    private void disposeCallbacks() {
        disposeMeasurementChangedCallback();
    }

    private void disposeMeasurementChangedCallback() {
        // The native destroy takes both the object handle and the registration handle; zeroing the
        // field afterwards turns repeat calls into no-ops.
        if (mMeasurementChangedCallbackHandle != 0) {
            nativeDestroyLocationDistanceMeasurementMeasurementChangedCallback(mHandle, mMeasurementChangedCallbackHandle);
            mMeasurementChangedCallbackHandle = 0;
            mMeasurementChangedCallbackListener = null;
        }
    }

}
