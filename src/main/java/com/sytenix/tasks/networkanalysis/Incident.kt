/*
 * Wraps a core incident so callers can set its routing inputs, such as curb approach, bearing,
 * cutoff, target facility count and added costs, and read how it was located on the network. Most
 * properties read or write the core object on every access, and enums are converted through the
 * matching Factory. Geometry and network location are converted once and cached in backing fields.
 * Later changes to the core object are not seen through them while the cache is non-null.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.jni.CoreIncident
import com.sytenix.internal.wrapping.WrappingFactory

public class Incident(internal val coreIncident: CoreIncident) {

    /**
     * Creates the core incident from the point's core geometry. The public Point is not stored, so
     * geometry is rebuilt on its first read.
     */
    public constructor(point: Point): this(CoreIncident(point.corePoint))

    /**
     * Null until first read. It is retried on each read while the conversion returns null.
     */
    private var _geometry: Point? = null

    public var curbApproach: CurbApproach
        get(): CurbApproach = CurbApproach.Factory.convertToPublic(coreIncident.getCurbApproach())
        set(value) {
            coreIncident.setCurbApproach(value.coreCurbApproach)
        }

    public var currentBearing: Double
        get(): Double = coreIncident.getCurrentBearing()
        set(value) {
            coreIncident.setCurrentBearing(value)
        }

    public var currentBearingTolerance: Double
        get(): Double = coreIncident.getCurrentBearingTolerance()
        set(value) {
            coreIncident.setCurrentBearingTolerance(value)
        }

    public val distanceToNetworkLocation: Double
        get(): Double = coreIncident.getDistanceToNetworkLocation()

    public val geometry: Point?
        get() {
            if (_geometry == null) {
                _geometry = Point.Factory.convertToPublic(coreIncident.getGeometry())
            }
            return _geometry
        }

    public var impedanceCutoff: Double
        get(): Double = coreIncident.getImpedanceCutoff()
        set(value) {
            coreIncident.setImpedanceCutoff(value)
        }

    public var incidentId: Int
        get(): Int = coreIncident.getIncidentId()
        set(value) {
            coreIncident.setIncidentId(value)
        }

    /**
     * Converted from the core status on every read, with no caching.
     */
    public val locationStatus: LocationStatus?
        get(): LocationStatus? = LocationStatus.Factory.convertToPublic(coreIncident.getLocationStatus())

    public var name: String
        get(): String = coreIncident.getName()
        set(value) {
            coreIncident.setName(value)
        }

    public var navigationLatency: Double
        get(): Double = coreIncident.getNavigationLatency()
        set(value) {
            coreIncident.setNavigationLatency(value)
        }

    public var navigationSpeed: Double
        get(): Double = coreIncident.getNavigationSpeed()
        set(value) {
            coreIncident.setNavigationSpeed(value)
        }

    /**
     * Cache behind networkLocation. It is filled lazily on get and overwritten on set.
     */
    private var _networkLocation: NetworkLocation? = null

    public var networkLocation: NetworkLocation?
        get(): NetworkLocation? {
            if (_networkLocation == null) {
                _networkLocation = NetworkLocation.Factory.convertToPublic(coreIncident.getNetworkLocation())
            }
            return _networkLocation
        }
        set(value) {
            // Keeps the cache and the core object in step. Assigning null clears both, so the next
            // get converts again from the core object.
            _networkLocation = value
            coreIncident.setNetworkLocation(value?.coreNetworkLocation)
        }

    /**
     * Passed straight to the core object. Any range check on the count happens there, not in this
     * wrapper.
     */
    public var targetFacilityCount: Int
        get(): Int = coreIncident.getTargetFacilityCount()
        set(value) {
            coreIncident.setTargetFacilityCount(value)
        }

    public fun clone(): Incident {
        // Clones the core object, then wraps the copy, so the two incidents do not share a core
        // object. !! throws NullPointerException if the factory yields null.
        return Incident.Factory.convertToPublic(coreIncident.clone())!!
    }

    /**
     * Gets the modifiable attribute parameter with the given [attributeName].
     */
    public fun getAddedCost(attributeName: String): Double {
        // Read directly from the core object for each call. setAddedCost below writes there too.
        return coreIncident.getAddedCost(attributeName)
    }

    /**
     * Sets the modifiable attribute parameter with the given [attributeName] to an [addedCost].
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreIncident.setAddedCost(attributeName, addedCost)
    }

    /**
     * Wraps an existing CoreIncident through the primary constructor without copying it.
     */
    internal object Factory : WrappingFactory<CoreIncident, Incident>(
        ::Incident
    )
}
