/*
 * Wraps one native closest-facility route, such as one returned by
 * CoreClosestFacilityResult.getRoute, and reads its timing, cost, geometry and directions. Numbers
 * come straight from native methods as doubles, and curb approaches come as int codes mapped with
 * CoreCurbApproach.fromValue. Times, geometry and maneuvers come as handles wrapped in new Java
 * objects. The wrapper has no setters and releases its native route once, through close, dispose
 * or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreClosestFacilityRoute implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;

    protected CoreClosestFacilityRoute() {
    }

    /**
     * Returns null for a zero handle; otherwise it adopts the handle, which this wrapper later
     * destroys.
     */
    public static CoreClosestFacilityRoute createCoreClosestFacilityRouteFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }

        CoreClosestFacilityRoute instance = new CoreClosestFacilityRoute();
        if (instance.mHandle != 0) {
            nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreCurbApproach getArrivalCurbApproach() {
        // The native int code is converted with fromValue; the departure getter does the same with
        // its own native call.
        return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
    }

    public CoreCurbApproach getDepartureCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
    }

    public CoreArray getDirectionManeuvers() {
        // A new CoreArray wrapper is made on every call, so two calls give two distinct Java
        // objects.
        long nativeReturnValue = nativeGetDirectionManeuvers(getHandle());

        return CoreArray.createFromHandle(nativeReturnValue);
    }

    /**
     * The end time of the route.
     *
     */
    public CoreDateTime getEndTime() {
        // Each call builds a new CoreDateTime wrapper from the returned handle; getStartTime works
        // the same way.
        long nativeReturnValue = nativeGetEndTime(getHandle());

        return CoreDateTime.createCoreDateTimeFromHandle(nativeReturnValue);
    }

    /**
     * The time shift of the end time.
     *
     */
    public double getEndTimeShift() {
        return nativeGetEndTimeShift(getHandle());
    }

    /**
     * The geometry for the route, represented by a polyline.
     *
     */
    public CorePolyline getRouteGeometry() {
        // The returned handle goes to the polyline factory, so each call yields a fresh
        // CorePolyline wrapper.
        long nativeReturnValue = nativeGetRouteGeometry(getHandle());

        return CorePolyline.createCorePolylineFromHandle(nativeReturnValue);
    }

    /**
     * The start time of the route.
     *
     */
    public CoreDateTime getStartTime() {
        long nativeReturnValue = nativeGetStartTime(getHandle());

        return CoreDateTime.createCoreDateTimeFromHandle(nativeReturnValue);
    }

    /**
     * The time shift of the start time.
     *
     */
    public double getStartTimeShift() {
        return nativeGetStartTimeShift(getHandle());
    }

    /**
     * The total length for this route.
     *
     */
    public double getTotalLength() {
        return nativeGetTotalLength(getHandle());
    }

    /**
     * The total time for this route.
     *
     */
    public double getTotalTime() {
        return nativeGetTotalTime(getHandle());
    }

    /**
     * The travel time of the route.
     *
     */
    public double getTravelTime() {
        return nativeGetTravelTime(getHandle());
    }

    /**
     * Returns the cost for this route corresponding to @a costAttribute.
     *
     */
    public double getCost(String costAttribute) {
        // costAttribute is sent to native code unchanged, and the double comes back without checks
        // in Java.
        return nativeGetCost(getHandle(), costAttribute);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreClosestFacilityRoute.\n" +
                    e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize destroy the route; the
        // rest return at once.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle leaves later getters sending 0 rather than the freed address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetEndTime(long handle);

    private static native long nativeGetStartTime(long handle);

    private static native double nativeGetEndTimeShift(long handle);

    private static native double nativeGetTravelTime(long handle);

    private static native long nativeGetRouteGeometry(long handle);

    private static native double nativeGetStartTimeShift(long handle);

    private static native int nativeGetDepartureCurbApproach(long handle);

    private static native long nativeGetDirectionManeuvers(long handle);

    private static native double nativeGetTotalTime(long handle);

    private static native double nativeGetTotalLength(long handle);

    private static native double nativeGetCost(long handle, String costAttribute);

    private static native int nativeGetArrivalCurbApproach(long handle);
}
