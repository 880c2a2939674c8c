package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents an incident in route analysis.
 */
public class CoreIncident implements Closeable {

    /**
     * Ensures nativeDestroy runs at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Native handle owned by this wrapper. It is 0 once disposed.
     */
    protected long mHandle;


    protected long mWeakGlobalReferenceHelper;

    static
    {
        // Loading the class initializes the environment before any native method here can run.
        ArcGISEnvironment.initialize();
    }

    /**
     * Leaves mHandle at 0. createCoreIncidentFromHandle fills it in afterwards.
     */
    protected CoreIncident()
    {
    }

    /**
     * Constructor for the CoreIncident class.
     *
     * @param geometry the geometry of the class.
     * Set it to NULL to create an empty CoreIncident object, i.e. for properties to be set later.
     */
    public CoreIncident(CorePoint geometry)
    {
        // A null geometry is sent as handle 0, which creates an empty incident whose properties
        // are set later. This object owns the returned handle.
        mHandle = nativeCreateWithPoint((geometry != null ? geometry.getHandle() : 0));
    }

    /**
     * Returns the inner object pointed by this handle.
     *
     * @param handle of the {@link CoreIncident}
     * @return object
     */
    public static CoreIncident createCoreIncidentFromHandle(long handle)
    {
        // A zero handle yields null, which clone also passes on to its caller.
        if (handle == 0)
        {
            return null;
        }
        CoreIncident obj = new CoreIncident();
        long oldHandle = obj.mHandle;
        if (oldHandle != 0)
        {
            CoreIncident.nativeDestroy(oldHandle);
        }
        // The wrapper now owns the handle and destroys it on dispose or finalization.
        obj.mHandle = handle;
        return obj;
    }

    /**
     * Returns the native handle for this CoreIncident.
     *
     * @return native handle
     */
    public long getHandle()
    {
        return mHandle;
    }

    /**
     * The approach that results in no turn when traversing the case where an object is on the
     * right side of the street, relative to the direction of travel.
     *
     * @return An enum representing the curb approach.
     */
    public CoreCurbApproach getCurbApproach()
    {
        // fromValue throws UnsupportedOperationException if the native number has no matching
        // CoreCurbApproach constant.
        return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
    }

    /**
     * The approach that results in no turn when traversing the case where an object is on the
     * right side of the street, relative to the direction of travel.
     *
     * @param value An enum representing the curb approach.
     */
    public void setCurbApproach(CoreCurbApproach value)
    {
        // value must not be null, because value.getValue() throws NullPointerException before
        // anything reaches native code.
        nativeSetCurbApproach(getHandle(), value.getValue());
    }

    /**
     * The current heading (orientation centered around the vertical or north-south line) of the
     * object course.
     *
     * @return The current heading in degrees.
     */
    public double getCurrentBearing()
    {
        return nativeGetCurrentBearing(getHandle());
    }

    /**
     * The current heading (orientation centered around the vertical or north-south line) of the
     * object course.
     *
     * @param value The current heading in degrees.
     */
    public void setCurrentBearing(double value)
    {
        // Degrees are passed through without range checks on the Java side.
        nativeSetCurrentBearing(getHandle(), value);
    }

    /**
     * The degree which the new bearing can differ from the current when avoiding U-turns. The
     * bearing angle tolerance specifies the range from your current bearing that the incident can be
     * snapped to. If the bearing angle tolerance is set to 180°, the entire road (in both traffic
     * directions) will become candidates for snapping.
     *
     * @return The current bearing tolerance in degrees.
     */
    public double getCurrentBearingTolerance()
    {
        return nativeGetCurrentBearingTolerance(getHandle());
    }

    /**
     * The degree which the new bearing can differ from the current when avoiding U-turns. The
     * bearing angle tolerance specifies the range from your current bearing that the incident can be
     * snapped to. If the bearing angle tolerance is set to 180°, the entire road (in both traffic
     * directions) will become candidates for snapping.
     *
     * @param value The current bearing tolerance in degrees.
     */
    public void setCurrentBearingTolerance(double value)
    {
        // Passed through unchecked. Per the description above, 180 makes both traffic directions
        // candidates for snapping.
        nativeSetCurrentBearingTolerance(getHandle(), value);
    }

    /**
     * Distance to the source feature.
     *
     * @return Geometry unit of spatial reference
     */
    public double getDistanceToNetworkLocation()
    {
        // Read-only, since there is no setter. The value is in units of the spatial reference.
        return nativeGetDistanceToNetworkLocation(getHandle());
    }

    /**
     * CorePoint geometry (reference location)
     *
     * @return The point geometry.
     */
    public CorePoint getGeometry()
    {
        // Returns a new CorePoint owning its own handle, or null for a zero handle.
        return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
    }

    /**
     * The maximum impedance that can be tolerated in search of a location.
     *
     * @return The impedance cutoff value.
     */
    public double getImpedanceCutoff()
    {
        return nativeGetImpedanceCutoff(getHandle());
    }

    /**
     * The maximum impedance that can be tolerated in search of a location.
     *
     * @param value The impedance cutoff value.
     */
    public void setImpedanceCutoff(double value)
    {
        nativeSetImpedanceCutoff(getHandle(), value);
    }

    /**
     * Serialized into 'ObjectID'
     *
     * @return The incident ID.
     */
    public int getIncidentId()
    {
        return nativeGetIncidentId(getHandle());
    }

    /**
     * Serialized into 'ObjectID'
     *
     * @param value The incident ID.
     */
    public void setIncidentId(int value)
    {
        nativeSetIncidentId(getHandle(), value);
    }

    /**
     * An enum representing the location status. ok<br>
     * not_located<br>
     * invalid<br>
     * empty<br>
     * restricted<br>
     * on_virtual<br>
     * unknown
     *
     * @return The location status enum.
     */
    public CoreLocationStatus getLocationStatus()
    {
        // Throws UnsupportedOperationException if the native status number has no
        // CoreLocationStatus constant.
        return CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
    }

    /**
     * Serialized into 'Name'
     *
     * @return The incident location name.
     */
    public String getName()
    {
        // The name crosses the boundary as UTF-8 bytes and is decoded here. A null array gives a
        // null name.
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null)
        {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Serialized into 'Name'
     *
     * @param value The incident location name.
     */
    public void setName(String value)
    {
        // The String is handed to native code directly, unlike getName, which decodes bytes.
        nativeSetName(getHandle(), value);
    }

    /**
     * The tolerance time for the GPS to report the location; One way to think about this is to
     * consider that the current location can actually be predicted such that if the car is moving,
     * the route analysis may start at a different location than provided, in order to compensate
     * for the delay in time.
     *
     * @return The navigation latency in seconds.
     */
    public double getNavigationLatency()
    {
        return nativeGetNavigationLatency(getHandle());
    }

    /**
     * The tolerance time for the GPS to report the location; One way to think about this is to
     * consider that the current location can actually be predicted such that if the car is moving,
     * the route analysis may start at a different location than provided, in order to compensate
     * for the delay in time.
     *
     * @param value The navigation latency in seconds.
     */
    public void setNavigationLatency(double value)
    {
        // Seconds. For scale, 2 s of latency at 15 m/s is 30 m of travel.
        nativeSetNavigationLatency(getHandle(), value);
    }

    /**
     * The current navigation speed (Unit is M/s).
     *
     * @return The current speed value.
     */
    public double getNavigationSpeed()
    {
        return nativeGetNavigationSpeed(getHandle());
    }

    /**
     * The current navigation speed (Unit is M/s).
     *
     * @param value The current speed value.
     */
    public void setNavigationSpeed(double value)
    {
        nativeSetNavigationSpeed(getHandle(), value);
    }

    /**
     * The sublocation of the network feature.
     *
     * @return The incident auxiliary geometry.
     */
    public CoreNetworkLocation getNetworkLocation()
    {
        return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeGetNetworkLocation(getHandle()));
    }

    /**
     * The sublocation of the network feature.
     *
     * @param value The incident auxiliary geometry.
     */
    public void setNetworkLocation(CoreNetworkLocation value)
    {
        // A null location is sent as handle 0.
        nativeSetNetworkLocation(getHandle(), (value != null ? value.getHandle() : 0));
    }

    /**
     * Target Facility Count
     *
     * @return The currently selected number of targetting facilities.
     */
    public int getTargetFacilityCount()
    {
        return nativeGetTargetFacilityCount(getHandle());
    }

    /**
     * Target Facility Count
     *
     * @param value The currently selected number of targetting facilities.
     */
    public void setTargetFacilityCount(int value)
    {
        nativeSetTargetFacilityCount(getHandle(), value);
    }

    /**
     * Gets a new {@link CoreIncident} that has the same values as this {@link
     * CoreIncident}.
     *
     * @return A new {@link CoreIncident} that has the same values as this
     * {@link CoreIncident}.
     */
    @Override
    public CoreIncident clone()
    {
        // The returned handle is wrapped in a new CoreIncident that is disposed independently of
        // this one. The result is null if the native side returns 0.
        return createCoreIncidentFromHandle(nativeClone(getHandle()));
    }

    /**
     * Get the specified added cost value.
     *
     * @param name The name of the impedance attribute to get.
     * @return The incident cost value.
     */
    public double getAddedCost(String name)
    {
        // Looks up the cost by impedance attribute name. The name is not checked on the Java side.
        return nativeGetAddedCost(getHandle(), name);
    }

    /**
     * Add to impedance value of the turn.
     *
     * @param name The name of the impedance attribute to set.
     * @param cost The incident cost value.
     */
    public void setAddedCost(String name, double cost)
    {
        nativeSetAddedCost(getHandle(), name, cost);
    }

    /**
     * Frees the native resources associated with this object.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIncident.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Identical to dispose()
     */
    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Frees the native resources associated with this object. Identical to close()
     */
    public void dispose()
    {
        disposeInner();
    }

    /**
     * Does the nuts and bolts of disposing the object.
     */
    private void disposeInner()
    {
        // The flag flips first, so only one caller ever reaches nativeDestroy.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                CoreIncident.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeClone(long handle);
    private static native long nativeCreateWithPoint(long geometryHandle);
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetCurbApproach(long handle);
    private static native double nativeGetCurrentBearing(long handle);
    private static native double nativeGetCurrentBearingTolerance(long handle);
    private static native double nativeGetDistanceToNetworkLocation(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native double nativeGetImpedanceCutoff(long handle);
    private static native int nativeGetIncidentId(long handle);
    private static native int nativeGetLocationStatus(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native double nativeGetNavigationLatency(long handle);
    private static native double nativeGetNavigationSpeed(long handle);
    private static native long nativeGetNetworkLocation(long handle);
    private static native int nativeGetTargetFacilityCount(long handle);
    private static native void nativeSetCurbApproach(long handle, int value);
    private static native void nativeSetCurrentBearing(long handle, double value);
    private static native void nativeSetCurrentBearingTolerance(long handle, double value);
    private static native void nativeSetImpedanceCutoff(long handle, double value);
    private static native void nativeSetIncidentId(long handle, int value);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetNavigationLatency(long handle, double value);
    private static native void nativeSetNavigationSpeed(long handle, double value);
    private static native void nativeSetNetworkLocation(long handle, long value);
    private static native void nativeSetTargetFacilityCount(long handle, int value);
    private static native double nativeGetAddedCost(long handle, String name);
    private static native void nativeSetAddedCost(long handle, String name, double cost);
}
