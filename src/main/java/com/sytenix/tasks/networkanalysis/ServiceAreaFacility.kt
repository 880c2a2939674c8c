package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreServiceAreaFacility
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a starting point for a service area analysis ([ServiceAreaTask]).
 */
public class ServiceAreaFacility internal constructor(internal val coreServiceAreaFacility: CoreServiceAreaFacility) {
    /**
     * Gets and sets the approach the vehicle will use when arriving on either the
     * right side or left side of the road relative to the curb / sidewalk.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreServiceAreaFacility.curbApproach)
        set(value) {
            // Writes go straight to the core object and nothing is cached locally, so the getter
            // reflects the new value on the next read.
            coreServiceAreaFacility.curbApproach = value.coreCurbApproach
        }

    /**
     * Gets and sets the bearing in degrees at the location during the analysis.
     */
    public var currentBearing: Double
        get() = coreServiceAreaFacility.currentBearing
        set(value) {
            coreServiceAreaFacility.currentBearing = value
        }


    /**
     * Gets and sets the accepted deviation from the original bearing at this location.
     */
    public var currentBearingTolerance: Double
        get() = coreServiceAreaFacility.currentBearingTolerance
        set(value) {
            coreServiceAreaFacility.currentBearingTolerance = value
        }

    /**
     * The distance to the location on the network that was computed for this facility.
     */
    public val distanceToNetworkLocation: Double
        get() = coreServiceAreaFacility.distanceToNetworkLocation

    /**
     * Gets and sets the unique identifier of this facility.
     */
    public var facilityId: Int
        get() = coreServiceAreaFacility.facilityId
        set(value) {
            coreServiceAreaFacility.facilityId = value
        }

    /**
     * Gets the service area facility's geometry.
     */
    public val geometry: Point?
        get() = _geometry ?: run {
            // Only a non-null point is cached. A null geometry is converted again on every read.
            val point = Point.Factory.convertToPublic(coreServiceAreaFacility.geometry)
            _geometry = point
            point
        }
    private var _geometry: Point? = null

    /**
     * Gets the impedance cutoffs.
     */
    public val impedanceCutoffs: List<Double>
        get() {
            // Converted once and cached on first access.
            if (!::_impedanceCutoffs.isInitialized) {
                // After the first read this list is not refreshed from the core facility.
                _impedanceCutoffs = coreServiceAreaFacility.impedanceCutoffs.convertToPublic()
            }
            return _impedanceCutoffs
        }
    private lateinit var _impedanceCutoffs: MutableListImpl<Double>

    /**
     * Gets whether or not the facility got located on the network successfully.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreServiceAreaFacility.locationStatus)

    /**
     * Gets and sets the name of the facility.
     */
    public var name: String
        get() = coreServiceAreaFacility.name
        set(value) {
            coreServiceAreaFacility.name = value
        }

    /**
     * Gets and sets the latency time for delaying traversal due to other factors.
     */
    public var navigationLatency: Double
        get() = coreServiceAreaFacility.navigationLatency
        set(value) {
            coreServiceAreaFacility.navigationLatency = value
        }

    /**
     * Gets and sets the navigation speed.
     */
    public var navigationSpeed: Double
        get() = coreServiceAreaFacility.navigationSpeed
        set(value) {
            coreServiceAreaFacility.navigationSpeed = value
        }

    /**
     * Gets and sets the service area facility's [NetworkLocation].
     */
    public var networkLocation: NetworkLocation?
        get() = _networkLocation ?: run {
            // A null conversion is not cached, so reads keep asking the core object until a
            // location exists.
            val loc = NetworkLocation.Factory.convertToPublic(coreServiceAreaFacility.networkLocation)
            _networkLocation = loc
            loc
        }
        set(value) {
            // The cache is updated before the core object so the getter returns the caller's own
            // wrapper. Setting null clears the cache, and the next read converts from the core
            // value, which is also null.
            _networkLocation = value
            // A null value is passed through to the core object, clearing its network location.
            coreServiceAreaFacility.networkLocation = value?.coreNetworkLocation
        }
    private var _networkLocation: NetworkLocation? = null

    /**
     * Creates a new instance of [ServiceAreaFacility] with the given location
     *
     * @param point the [Point] location of the facility.
     */
    public constructor(point: Point) : this(CoreServiceAreaFacility(point.corePoint))

    /**
     * Gets the added cost for this facility.
     *
     * @param attributeName the name of the impedance attribute.
     * @return the added cost for using the facility when computing the service area.
     */
    public fun getAddedCost(attributeName: String): Double {
        return coreServiceAreaFacility.getAddedCost(attributeName)
    }

    /**
     * Sets the added cost for this facility.
     *
     * @param attributeName the name of the impedance attribute.
     * @param addedCost the cost added for using the facility when computing the service area.
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        coreServiceAreaFacility.setAddedCost(attributeName, addedCost)
    }

    /**
     * Creates a copy of an existing instance of [ServiceAreaFacility].
     */
    public fun clone(): ServiceAreaFacility {
        // This builds a separate core copy under a new wrapper, whose cached fields start empty.
        // The `!!` throws NullPointerException if conversion yields null.
        return Factory.convertToPublic(coreServiceAreaFacility.clone())!!
    }

    internal object Factory : WrappingFactory<CoreServiceAreaFacility, ServiceAreaFacility>(::ServiceAreaFacility)
}

/**
 * This getter has no backing field, so every access calls `fromServiceAreaFacility` again.
 */
internal val ServiceAreaFacility.coreElementForServiceAreaFacility: CoreElement
    get() = CoreElement.fromServiceAreaFacility(coreServiceAreaFacility)
