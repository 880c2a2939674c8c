/*
 * Wraps a native stop object behind a long handle, and each stop property is a getter or setter
 * that forwards that handle to a static native method. Enum-valued properties cross the boundary
 * as ints, converted with the enum's fromValue and getValue. Object-valued properties cross as
 * handles, with 0L standing for null when passed in, and string properties come back as byte
 * arrays decoded here. The handle's lifetime ends in disposeInner, reached from close, dispose or
 * the finalizer, which passes it to nativeDestroy once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStop implements Closeable {

    /**
     * Native handle, where 0L means there is no native object, either because none was adopted or
     * because disposeInner has run. Every accessor passes it along unchanged, so calls made after
     * disposal pass 0L.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards disposeInner so the handle reaches nativeDestroy at most once, even when close,
     * dispose and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs environment initialization when the class is first loaded, before any native method
        // of this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0L; createCoreStopFromHandle uses it and then fills in the handle.
     */
    protected CoreStop() {
    }

    /**
     * A null point is sent as a 0L handle, and whatever handle comes back is stored without a
     * check.
     */
    public CoreStop(CorePoint point) {
        mHandle = nativeCreateWithPoint(point != null ? point.getHandle() : 0L);
    }

    /**
     * Adopts an existing native handle, so this wrapper will pass it to nativeDestroy on disposal.
     * A 0L handle gives null instead of a wrapper, which is how clone can return null.
     */
    public static CoreStop createCoreStopFromHandle(long nativeHandle) {
        if (nativeHandle != 0L) {
            CoreStop instance = new CoreStop();
            if (instance.mHandle != 0L) {
                CoreStop.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = nativeHandle;
            return instance;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }


    public CoreCurbApproach getArrivalCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetArrivalCurbApproach(getHandle()));
    }

    public CoreDateTime getArrivalTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetArrivalTime(getHandle()));
    }

    public double getArrivalTimeShift() {
        return nativeGetArrivalTimeShift(getHandle());
    }

    public CoreCurbApproach getCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    public void setCurbApproach(CoreCurbApproach value) {
        // Evaluating value.getValue() comes before the native call, so a null value throws
        // NullPointerException and nothing is set.
        nativeSetCurbApproach(getHandle(), value.getValue());
    }

    public double getCurrentBearing() {
        return nativeGetCurrentBearing(getHandle());
    }

    public void setCurrentBearing(double value) {
        nativeSetCurrentBearing(getHandle(), value);
    }

    public double getCurrentBearingTolerance() {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    public void setCurrentBearingTolerance(double value) {
        nativeSetCurrentBearingTolerance(getHandle(), value);
    }

    public CoreCurbApproach getDepartureCurbApproach() {
        return CoreCurbApproach.fromValue(nativeGetDepartureCurbApproach(getHandle()));
    }

    public CoreDateTime getDepartureTime() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetDepartureTime(getHandle()));
    }

    public double getDepartureTimeShift() {
        return nativeGetDepartureTimeShift(getHandle());
    }

    public double getDistanceToNetworkLocation() {
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    public CorePoint getGeometry() {
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    public void setGeometry(CorePoint value) {
        // Null is sent as 0L, the same convention the other object-valued setters here use.
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0L);
    }

    public CoreLocationStatus getLocationStatus() {
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    public String getName() {
        // Native code returns the name as raw bytes, decoded here as UTF-8; a null array gives a
        // null name rather than an empty string.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setName(String value) {
        // The String goes to native code as is, unlike the getter, which receives bytes.
        nativeSetName(getHandle(), value);
    }

    public double getNavigationLatency() {
        return nativeGetNavigationLatency(getHandle());
    }

    public void setNavigationLatency(double value) {
        nativeSetNavigationLatency(getHandle(), value);
    }

    public double getNavigationSpeed() {
        return nativeGetNavigationSpeed(getHandle());
    }

    public void setNavigationSpeed(double value) {
        nativeSetNavigationSpeed(getHandle(), value);
    }

    public CoreNetworkLocation getNetworkLocation() {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    public void setNetworkLocation(CoreNetworkLocation value) {
        nativeSetNetworkLocation(getHandle(), value != null ? value.getHandle() : 0L);
    }

    public String getRouteName() {
        // Decoded like getName: UTF-8 bytes, and a null array comes back as null.
        byte[] bytes = nativeGetRouteName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setRouteName(String value) {
        nativeSetRouteName(getHandle(), value);
    }

    public int getSequence() {
        return nativeGetSequence(getHandle());
    }

    public int getStopId() {
        return nativeGetStopId(getHandle());
    }

    public void setStopId(int value) {
        nativeSetStopId(getHandle(), value);
    }

    public CoreStopType getStopType() {
        // Throws UnsupportedOperationException if the native int is not 0, 1 or 2, since
        // CoreStopType.fromValue accepts only those.
        return CoreStopType.fromValue(nativeGetStopType(getHandle()));
    }

    /**
     * A null value throws NullPointerException from getValue before native code is reached;
     * otherwise STOP, WAYPOINT and RESTBREAK are sent as 0, 1 and 2.
     */
    public void setStopType(CoreStopType value) {
        nativeSetStopType(getHandle(), value.getValue());
    }

    public CoreDateTime getTimeWindowEnd() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowEnd(getHandle()));
    }

    public void setTimeWindowEnd(CoreDateTime value) {
        nativeSetTimeWindowEnd(getHandle(), value != null ? value.getHandle() : 0L);
    }

    public CoreDateTime getTimeWindowStart() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimeWindowStart(getHandle()));
    }

    public void setTimeWindowStart(CoreDateTime value) {
        nativeSetTimeWindowStart(getHandle(), value != null ? value.getHandle() : 0L);
    }

    public double getViolationTime() {
        return nativeGetViolationTime(getHandle());
    }

    public double getWaitTime() {
        return nativeGetWaitTime(getHandle());
    }

    /**
     * Copies through nativeClone and adopts the returned handle, so the copy has its own handle
     * and must be disposed separately; a 0L result gives null. Object.clone is not called.
     */
    @Override
    public CoreStop clone() {
        return CoreStop.createCoreStopFromHandle(nativeClone(getHandle()));
    }

    /**
     * The field string selects which cost is read and is passed to native code unchanged.
     */
    public double getAddedCost(String field) {
        return nativeGetAddedCost(getHandle(), field);
    }

    public double getCumulativeCost(String field) {
        return nativeGetCumulativeCost(getHandle(), field);
    }

    public void setAddedCost(String field, double addedCost) {
        nativeSetAddedCost(getHandle(), field, addedCost);
    }

    /**
     * Disposes wrappers that were never closed; after close or dispose, the atomic flag makes this
     * do nothing. Exceptions are printed rather than rethrown so that super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreStop.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    // close and dispose are identical.
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets exactly one caller through; any later call returns without touching
        // the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // A wrapper holding 0L is marked disposed without a call to nativeDestroy.
            if (getHandle() != 0L) {
                CoreStop.nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later accessor calls pass 0L rather than a handle already
            // given to nativeDestroy.
            mHandle = 0L;
        }
    }

    // native functions

    private static native long nativeClone(long thisHandle);

    private static native long nativeCreateWithPoint(long point);

    /**
     * Protected, unlike the other native methods here, so subclasses can use it.
     */
    protected static native void nativeDestroy(long nativeHandle);

    private static native double nativeGetAddedCost(long thisHandle, String field);

    private static native int nativeGetArrivalCurbApproach(long thisHandle);

    private static native long nativeGetArrivalTime(long thisHandle);

    private static native double nativeGetArrivalTimeShift(long thisHandle);

    private static native double nativeGetCumulativeCost(long thisHandle, String field);

    private static native int nativeGetCurbApproach(long thisHandle);

    private static native double nativeGetCurrentBearing(long thisHandle);

    private static native double nativeGetCurrentBearingTolerance(long thisHandle);

    private static native int nativeGetDepartureCurbApproach(long thisHandle);

    private static native long nativeGetDepartureTime(long thisHandle);

    private static native double nativeGetDepartureTimeShift(long thisHandle);

    private static native double nativeGetDistanceToNetworkLocation(long thisHandle);

    private static native long nativeGetGeometry(long thisHandle);

    private static native int nativeGetLocationStatus(long thisHandle);

    private static native byte[] nativeGetName(long thisHandle);

    private static native double nativeGetNavigationLatency(long thisHandle);

    private static native double nativeGetNavigationSpeed(long thisHandle);

    private static native long nativeGetNetworkLocation(long thisHandle);

    private static native byte[] nativeGetRouteName(long thisHandle);

    private static native int nativeGetSequence(long thisHandle);

    private static native int nativeGetStopId(long thisHandle);

    private static native int nativeGetStopType(long thisHandle);

    private static native long nativeGetTimeWindowEnd(long thisHandle);

    private static native long nativeGetTimeWindowStart(long thisHandle);

    private static native double nativeGetViolationTime(long thisHandle);

    private static native double nativeGetWaitTime(long thisHandle);

    private static native void nativeSetAddedCost(long thisHandle, String field, double addedCost);

    private static native void nativeSetCurbApproach(long thisHandle, int value);

    private static native void nativeSetCurrentBearing(long thisHandle, double value);

    private static native void nativeSetCurrentBearingTolerance(long thisHandle, double value);

    private static native void nativeSetGeometry(long thisHandle, long value);

    private static native void nativeSetName(long thisHandle, String value);

    private static native void nativeSetNavigationLatency(long thisHandle, double value);

    private static native void nativeSetNavigationSpeed(long thisHandle, double value);

    private static native void nativeSetNetworkLocation(long thisHandle, long value);

    private static native void nativeSetRouteName(long thisHandle, String value);

    private static native void nativeSetStopId(long thisHandle, int value);

    private static native void nativeSetStopType(long thisHandle, int value);

    private static native void nativeSetTimeWindowEnd(long thisHandle, long value);

    private static native void nativeSetTimeWindowStart(long thisHandle, long value);


}
