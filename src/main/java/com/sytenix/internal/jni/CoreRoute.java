package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Core Route class
 * 
 */
public class CoreRoute implements Closeable {

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here is called.
        ArcGISEnvironment.initialize();
    }

    // The WeakRefHelper
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    /**
     * Get the handle to the core object.  Should only be used for passing to native methods.
     *
     * @return handle to core object
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Protected constructor method
     */
    protected CoreRoute() {
    }

    /**
     * Static instantiation method
     * 
     * @return CoreRoute
     */
    public static CoreRoute createCoreRouteFromHandle(long ptr) {

        // A zero handle yields null rather than a wrapper around nothing.
        if (ptr == 0) {
            return null;
        }

        // The protected constructor leaves mHandle at 0, so the free-old-handle branch below never
        // fires here.
        CoreRoute newObject = new CoreRoute();

        // Free the old handle
        if (newObject.mHandle != 0) {
            nativeDestroy(newObject.mHandle);
        }

        // The wrapper now owns ptr and destroys it on dispose, close or finalization.
        newObject.mHandle = ptr;
        return newObject;
    }

    /**
     * Returns the list of direction maneuvers describing the route.
     */
    public CoreArray getDirectionManeuvers() {

        // Marshall the result
        return CoreArray.createFromHandle(nativeGetDirectionManeuvers(getHandle()));
    }

    /**
     * getDirectionManeuvers wraps this handle in a new CoreArray on each call, so repeated calls
     * do not share one wrapper.
     */
    private static native long nativeGetDirectionManeuvers(long instancePtr);

    /**
     * Returns a DateTime value that defines the arrival time of the route.
     */
    public CoreDateTime getEndTime() {

        // Marshall the result
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
    }

    /**
     * The end time arrives as a handle and is wrapped anew on every call, as is the start time
     * below.
     */
    private static native long nativeGetEndTime(long instancePtr);

    /**
     * Returns the time shift of the end time of the route.
     */
    public double getEndTimeShift() {

        // Marshall the result
        double mResult = nativeGetEndTimeShift(getHandle());

        return mResult;
    }

    private static native double nativeGetEndTimeShift(long instancePtr);

    /**
     * Returns a polyline representing the geometry of a route in a map.
     */
    public CorePolyline getRouteGeometry() {

        // Marshall the result
        return CorePolyline.createCorePolylineFromHandle(nativeGetRouteGeometry(getHandle()));
    }

    /**
     * The geometry handle is wrapped in a new CorePolyline on each call.
     */
    private static native long nativeGetRouteGeometry(long instancePtr);

    /**
     * Returns the route name.
     */
    public String getRouteName() {

        // Marshall the result
        String mResult = null;

        byte[] routeNameBytes = nativeGetRouteName(getHandle());
        // A null byte array gives a null name, not an empty string.
        if (routeNameBytes != null) {
            mResult = new String(routeNameBytes, StandardCharsets.UTF_8);
        }
        return mResult;
    }

    private static native byte[] nativeGetRouteName(long instancePtr);

    /**
     * Returns a DateTime value that defines the departure time of the route.
     */
    public CoreDateTime getStartTime() {

        // Marshall the result
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    }

    private static native long nativeGetStartTime(long instancePtr);

    /**
     * Returns the time shift of the start time of the route.
     */
    public double getStartTimeShift() {

        // Marshall the result
        double mResult = nativeGetStartTimeShift(getHandle());

        return mResult;
    }

    private static native double nativeGetStartTimeShift(long instancePtr);

    /**
     * Returns the list of stops along the route.
     */
    public CoreArray getStops() {

        // Marshall the result
        return CoreArray.createFromHandle(nativeGetStops(getHandle()));
    }

    /**
     * Stops come back as a new CoreArray wrapper on every call, as with the maneuvers above.
     */
    private static native long nativeGetStops(long instancePtr);

    /**
     * Returns the total length of the route.
     */
    public double getTotalLength() {

        // Marshall the result
        double mResult = nativeGetTotalLength(getHandle());

        return mResult;
    }

    private static native double nativeGetTotalLength(long instancePtr);

    /**
     * Returns the total time for the route.
     */
    public double getTotalTime() {

        // Marshall the result
        double mResult = nativeGetTotalTime(getHandle());

        return mResult;
    }

    private static native double nativeGetTotalTime(long instancePtr);

    /**
     * Returns the total travel time for the route.
     */
    public double getTravelTime() {

        // Marshall the result
        double mResult = nativeGetTravelTime(getHandle());

        return mResult;
    }

    private static native double nativeGetTravelTime(long instancePtr);

    /**
     * Returns the total time that the route violates restrictions.
     */
    public double getViolationTime() {

        // Marshall the result
        double mResult = nativeGetViolationTime(getHandle());

        return mResult;
    }

    private static native double nativeGetViolationTime(long instancePtr);

    /**
     * Returns the total wait time for the route.
     */
    public double getWaitTime() {

        // Marshall the result
        double mResult = nativeGetWaitTime(getHandle());

        return mResult;
    }

    private static native double nativeGetWaitTime(long instancePtr);

    /**
     * Returns the cost of the route for the given cost attribute.
     * 
     * @param costAttributeName - Cost attribute name to be examined.
     */
    public double getCost(String costAttributeName) {

        // Marshall the result
        double mResult = nativeGetCost(getHandle(), costAttributeName);

        return mResult;
    }

    /**
     * Takes the cost attribute name as a Java String, unchecked here, including null.
     */
    private static native double nativeGetCost(long instancePtr, String costAttributeName);

    protected static native void nativeDestroy(long nativeHandle);

    // Lifecycle methods

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     *  For internal use only
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from teardown are logged to stderr; super.finalize runs either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreRoute.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources.
     * This method is invoked automatically on objects managed by the
     * try-with-resources statement.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Manually free the resources associated with this object.
     */
    public void dispose() {

        disposeInner();
    }

    private void disposeInner() {

        // compareAndSet lets exactly one caller run teardown, even if dispose and the finalizer
        // race.
        if (mDisposed.compareAndSet(false, true)) {

            // Free the native resources and handle
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }
}
