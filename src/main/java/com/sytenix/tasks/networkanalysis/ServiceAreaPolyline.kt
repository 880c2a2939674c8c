package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreServiceAreaPolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A polyline that defines an interval or region for a service area.
 */
public class ServiceAreaPolyline internal constructor(
    internal val coreServiceAreaPolyline: CoreServiceAreaPolyline
) {
    /**
     * These backing fields cache the converted wrappers, so each getter converts from the core
     * object at most once and later reads return the same instance.
     */
    private var _fromNetworkLocation: NetworkLocation? = null
    /**
     * Uses lateinit rather than a nullable type because the geometry is non-null. The
     * isInitialized check in the getter does the job that the null check does for the network
     * locations.
     */
    private lateinit var _geometry: Polyline
    private var _toNetworkLocation: NetworkLocation? = null

    /**
     * The network location from which the search for the service area started.
     */
    public val fromNetworkLocation: NetworkLocation
        get() = _fromNetworkLocation
            ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.fromNetworkLocation)!!
                .also { _fromNetworkLocation = it }

    /**
     * A polyline geometry defining an interval or region defined by a service area break.
     */
    public val geometry: Polyline
        get() {
            if (!::_geometry.isInitialized) {
                // The !! turns a null conversion result into a NullPointerException, so a cached
                // geometry is never null.
                _geometry = Polyline.Factory.convertToPublic(coreServiceAreaPolyline.geometry)!!
            }
            return _geometry
        }

    /**
     * The network location where the search for the service area ended.
     */
    public val toNetworkLocation: NetworkLocation
        get() = _toNetworkLocation
            ?: NetworkLocation.Factory.convertToPublic(coreServiceAreaPolyline.toNetworkLocation)!!
                .also { _toNetworkLocation = it }

    /**
     * Retrieve the cumulative cost from the 'fromNetworkLocation' to this geometry, for the specified impedance attribute name.
     */
    public fun getFromCumulativeCost(attributeName: String): Double =
        coreServiceAreaPolyline.getFromCumulativeCost(attributeName)

    /**
     * Retrieve the cumulative cost to the 'toNetworkLocation' from this geometry, for the specified impedance attribute name.
     */
    public fun getToCumulativeCost(attributeName: String): Double =
        coreServiceAreaPolyline.getToCumulativeCost(attributeName)

    /**
     * Instantiates a [ServiceAreaPolyline] object from an internal [CoreServiceAreaPolyline] object.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaPolyline, ServiceAreaPolyline>(::ServiceAreaPolyline)
}
