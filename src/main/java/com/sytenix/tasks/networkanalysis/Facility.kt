/*
 * Wraps a core facility so callers can read and set its routing inputs, such as curb approach,
 * bearing, impedance cutoff and added costs, and read where it was placed on the network. Most
 * properties pass straight through to the core object on every access, and enum values are
 * converted through the matching Factory. Geometry and network location are instead converted once
 * and cached in backing fields. A change made to the core object after the first read is therefore
 * not seen through those two properties while the cache holds a value.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreFacility
import com.sytenix.internal.wrapping.WrappingFactory

public class Facility(internal val coreFacility: CoreFacility) {

    /**
     * Builds the core facility from the point's core geometry. The Point passed in is not kept, so
     * geometry is rebuilt from the core object on its first read.
     */
    public constructor(point: Point): this(CoreFacility(point.corePoint))

    /**
     * Stays null until geometry is first read. While the conversion yields null, each read tries
     * the core object again.
     */
    private var _geometry: Point? = null

    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreFacility.getCurbApproach())
        set(value) {
            coreFacility.setCurbApproach(value.coreCurbApproach)
        }

    public var currentBearing: Double
        get() = coreFacility.getCurrentBearing()
        set(value) {
            coreFacility.setCurrentBearing(value)
        }

    public var currentBearingTolerance: Double
        get() = coreFacility.getCurrentBearingTolerance()
        set(value) {
            coreFacility.setCurrentBearingTolerance(value)
        }

    public val distanceToNetworkLocation: Double
        get() = coreFacility.getDistanceToNetworkLocation()

    public var facilityId: Int
        get()= coreFacility.getFacilityId()
        set(value) = coreFacility.setFacilityId(value)

    public val geometry: Point?
        get() {
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(coreFacility.getGeometry())
            }
            return _geometry
        }

    public var impedanceCutoff: Double
        get() = coreFacility.getImpedanceCutoff()
        set(value) {
            coreFacility.setImpedanceCutoff(value)
        }

    /**
     * Not cached: the core status is converted again on every read.
     */
    public val locationStatus: LocationStatus?
        get() = LocationStatus.Factory.convertToPublic(coreFacility.getLocationStatus())

    public var name: String
        get() = coreFacility.getName()
        set(value) {
            coreFacility.setName(value)
        }

    public var navigationLatency: Double
        get() = coreFacility.getNavigationLatency()
        set(value) {
            coreFacility.setNavigationLatency(value)
        }

    public var navigationSpeed: Double
        get() = coreFacility.getNavigationSpeed()
        set(value) {
            coreFacility.setNavigationSpeed(value)
        }

    /**
     * Lazy cache for networkLocation. It is filled on read and replaced on write.
     */
    private var _networkLocation: NetworkLocation? = null

    public var networkLocation: NetworkLocation?
        get() {
            if (_networkLocation == null) {
                _networkLocation = NetworkLocation.Factory.convertToPublic(coreFacility.getNetworkLocation())
            }
            return _networkLocation
        }
        set(value) {
            // Updates the cache and the core object together. Setting null clears both, so the
            // next read converts afresh from the core object.
            _networkLocation = value
            coreFacility.setNetworkLocation(value?.coreNetworkLocation)
        }

    /**
     * Gets the modifiable attribute parameter with the given [attributeName].
     */
    public fun getAddedCost(attributeName: String): Double {
        // Reads the core object on every call, and the setter below writes to it straight away.
        return coreFacility.getAddedCost(attributeName)
    }

    /**
     * Sets the modifiable attribute parameter with the given [attributeName] to an [addedCost].
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreFacility.setAddedCost(attributeName, addedCost)
    }

    /**
     * Copies the core object and wraps the copy, so changes to the clone do not reach this
     * facility's core object. The !! throws NullPointerException if the factory returns null.
     */
    public fun clone(): Facility = Factory.convertToPublic(coreFacility.clone())!!

    /**
     * Wraps a CoreFacility through the primary constructor, which keeps the given core object
     * rather than creating a new one.
     */
    internal object Factory : WrappingFactory<CoreFacility, Facility>(
        ::Facility
    )
}
