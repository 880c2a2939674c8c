package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreStop
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A stop to visit at a location in the street.
 *
 * @property geometry the geographic location of the stop.
 * @property routeName name of the route which is used to designate which stops should be connected and in what order.
 * @property networkLocation a network location represents the location of this ordered stop on the street network.
 * @property timeWindowStart the beginning of the time window during which the stop's arrival is permitted in UTC.
 * @property timeWindowEnd the end of the time window during which the stop's arrival is permitted in UTC.
 * @property stopType a type of stop to visit.
 * @property name the name of this stop.
 * @property curbApproach the curb approach determines the side of the vehicle relative to the waypoint where passengers get on and off.
 * @property stopId the unique stop identifier assigned to this stop.
 * @property sequence the unique sequence number assigned to this stop.
 * @property currentBearing the current bearing of the object visiting this stop.
 * @property currentBearingTolerance the tolerance for the bearing accuracy.
 * @property navigationSpeed maximum vehicle speed while traveling along streets which is used to compute a locator side offset as the vehicle approaches the network location of the stop.
 * @property navigationLatency computes the time is takes to detect and apply the driver's current directional heading to NaVTEQ/TomTom network when calculating the route.
 * @property arrivalTimeShift the number of minutes to shift the stop arrival time.
 * @property departureTimeShift the number of minutes to shift the stop departure time.
 * @property waitTime the time in minutes the stop must wait before its departure and the arrival of any forward stops.
 * @property violationTime the violation time for the cost attribute.
 * @property distanceToNetworkLocation the distance to the network location.
 * @property locationStatus the status of the network location.
 * @property arrivalTime the arrival time for the stop matched to the solution.
 * @property arrivalCurbApproach the curb approach result attribute that indicates the side of the vehicle on which passengers will arrive to the stops.
 * @property departureTime the departure time for the stop matched to the solution.
 * @property departureCurbApproach the curb approach result attribute that indicates the side of the vehicle on which passengers will depart from to the stops.
 */
public class Stop(
    internal val coreStop: CoreStop
) {

    /**
     * Wraps a new core stop built from the point's core geometry. The Point itself is not kept, so
     * the first read of geometry converts it back through Point.Factory.
     */
    public constructor(point: Point
    ) : this(CoreStop(point.corePoint))

    /**
     * The approach to the stop during arrival.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.arrivalCurbApproach)

    /**
     * Cache for the converted arrival time. It fills only once the core value is non-null, so
     * while the core returns null every read goes back to the core.
     */
    private var _arrivalTime: Instant? = null
    /**
     * Once a value is cached, later reads return the stored Instant without consulting coreStop
     * again.
     */
    public val arrivalTime: Instant?
        get() = _arrivalTime ?: coreStop.arrivalTime?.instant.also { _arrivalTime = it }

    /**
     * Number of minutes to shift stop arrival times.
     */
    public val arrivalTimeShift: Double
        get() = coreStop.arrivalTimeShift

    /**
     * The approach to the stop. The curb approach determines the side of the vehicle relative to the waypoint where
     * passengers should be picked up or dropped off.
     *
     * If the Stop does not have a side of street preference and a street-side location cannot be unambiguously determined
     * from the position of other stops on the route, the RightSideOfVehicle attribute will be used. Use the RightSideOfVehicle
     * attribute to support vehicle routing in countries where drivers must pull to the right side to pick up or drop
     * off passengers. Use the LeftSideOfVehicle attribute or NoUTurn attribute to support vehicle routing in
     * countries where drivers must pull to the left side to pick up or drop off passengers. Unconstrained enables
     * picking up or dropping off passengers on either the right or left side of the vehicle.
     */
    public var curbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.curbApproach)
        set(value) {
            // Stores only the core value of the chosen approach. The getter converts it back
            // through CurbApproach.Factory on every read and keeps no cache.
            coreStop.curbApproach = value.coreCurbApproach
        }

    /**
     * The current bearing of the object visiting this stop. The bearing or heading values are usually provided by GPS,
     * which gives the direction of travel by indicating the number of degrees in a positive direction from True North.
     * It is measured in degrees and can be from 0 to 360.
     */
    public var currentBearing: Double
        get() = coreStop.currentBearing
        set(value) {
            // The value is passed to the core unchanged, and no range is enforced here.
            coreStop.currentBearing = value
        }

    /**
     * The tolerance for the bearing accuracy. This can be between 0 and 180 degrees. Higher values signify less accurate
     * readings. For example, if the network is traversed in a direction that is within the tolerance or angle variance
     * from the current bearing, the locations in that direction will be considered for matching for a vehicle.
     */
    public var currentBearingTolerance: Double
        get() = coreStop.currentBearingTolerance
        set(value) {
            // The value is passed to the core unchanged, and no range is enforced here.
            coreStop.currentBearingTolerance = value
        }

    /**
     * The side of the vehicle on which passengers will depart from to the stops.
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreStop.departureCurbApproach)

    /**
     * This follows the same rule as arrivalTime. A null core value is never cached, and a non-null
     * one is reused on every later read.
     */
    private var _departureTime: Instant? = null
    public val departureTime: Instant?
        get() = _departureTime ?: coreStop.departureTime?.instant.also { _departureTime = it }

    /**
     * Number of minutes to shift stop departure times.
     */
    public val departureTimeShift: Double
        get() = coreStop.departureTimeShift

    /**
     * The distance to the network location.
     */
    public val distanceToNetworkLocation: Double
        get() = coreStop.distanceToNetworkLocation

    /**
     * Holds the Point handed out or assigned, so repeated reads return the same instance instead
     * of re-wrapping coreStop.geometry.
     */
    private var _geometry: Point? = null
    /**
     * The geographic location of the stop.
     */
    public var geometry: Point?
        get() = _geometry ?: Point.Factory.convertToPublic(coreStop.geometry).also {
            _geometry = it
        }
        set(value) {
            // The cache is set before the core. Assigning null clears both, so the next read
            // converts whatever the core then holds.
            _geometry = value
            coreStop.geometry = value?.corePoint
        }

    /**
     * The status of the network location.
     */
    public val locationStatus: LocationStatus
        get() = LocationStatus.Factory.convertToPublic(coreStop.locationStatus)

    /**
     * The name of this stop.
     */
    public var name: String
        get() = coreStop.name
        set(value) {
            coreStop.name = value
        }

    /**
     * Computes the time is takes to detect and apply the driver's current directional heading to NaVTEQ/TomTom network
     * when calculating the route.
     */
    public var navigationLatency: Double
        get() = coreStop.navigationLatency
        set(value) {
            coreStop.navigationLatency = value
        }

    /**
     * The maximum vehicle speed while traveling along streets (vehicle routing problem).
     *
     * Used to compute a locator side offset as the vehicle approaches the network location of the stop.
     */
    public var navigationSpeed: Double
        get() = coreStop.navigationSpeed
        set(value) {
            coreStop.navigationSpeed = value
        }

    /**
     * This caches the same way as geometry. The wrapper is created on the first non-null read and
     * kept until the setter replaces it.
     */
    private var _networkLocation: NetworkLocation? = null
    /**
     * A network location represents the location of this ordered stop on the street network.
     */
    public var networkLocation: NetworkLocation?
        get() = _networkLocation ?: NetworkLocation.Factory.convertToPublic(coreStop.networkLocation).also {
            _networkLocation = it
        }
        set(value) {
            // Keeps the caller's instance as the cached value while passing its core object down,
            // so both sides refer to the same location.
            _networkLocation = value
            coreStop.networkLocation = value?.coreNetworkLocation
        }

    /**
     * Name of the route which is used to designate which stops should be connected and in what order.
     */
    public var routeName: String
        get() = coreStop.routeName
        set(value) {
            coreStop.routeName = value
        }

    /**
     * Unique sequence number assigned to this stop.
     */
    public val sequence: Int
        get() = coreStop.sequence

    /**
     * Unique stop identifier assigned to this stop.
     */
    public var stopId: Int
        get() = coreStop.stopId
        set(value) {
            coreStop.stopId = value
        }

    /**
     * A type of stop to visit.
     */
    public var stopType: StopType
        get() = StopType.Factory.convertToPublic(coreStop.stopType)
        set(value) {
            coreStop.stopType = value.coreStopType
        }

    /**
     * Cached Instant for the window end. The setter writes it; otherwise it fills lazily from the
     * core, and only when the core holds a value.
     */
    private var _timeWindowEnd: Instant? = null
    public var timeWindowEnd: Instant?
        get() = _timeWindowEnd ?: coreStop.timeWindowEnd?.instant.also { _timeWindowEnd = it }
        set(value) {
            // Stores the given Instant as is and sends a converted core date-time down. Null
            // clears the window end on both sides.
            _timeWindowEnd = value
            coreStop.timeWindowEnd = value?.coreDateTime
        }

    private var _timeWindowStart: Instant? = null
    /**
     * The beginning of the time window during which the stop's arrival is permitted in UTC.
     */
    public var timeWindowStart: Instant?
        get() = _timeWindowStart ?: coreStop.timeWindowStart?.instant.also { _timeWindowStart = it }
        set(value) {
            // This uses the same order as timeWindowEnd, with the cache first and then the core
            // copy. Null removes the start bound on both sides.
            _timeWindowStart = value
            coreStop.timeWindowStart = value?.coreDateTime
        }

    /**
     * The violation time for the cost attribute.
     */
    public val violationTime: Double
        get() = coreStop.violationTime

    /**
     * The time in minutes the stop must wait before its departure and the arrival of any forward stops.
     */
    public val waitTime: Double
        get() = coreStop.waitTime

    /**
     * Returns a deep-copy clone of this stop.
     */
    public fun clone(): Stop = Factory.convertToPublic(coreStop.clone())!!

    /**
     * Get the added cost of the stop for this cost attribute. The added cost will be used to compute the total cost of
     * traversing the stop (the attribute cost of traversing the stop on the network location plus the added cost).
     *
     * @param attributeName the name of the cost attribute for which to get the added cost.
     * @return The added cost.
     */
    public fun getAddedCost(attributeName: String): Double =
        coreStop.getAddedCost(attributeName)

    /**
     * Get the stop's cumulative cost for the given cost attribute. The cumulative cost is the sum of the attribute's cost
     * up to and including the stop. If an attribute with the specified name does not exist in the route, zero will be returned.
     *
     * @param attributeName the name of the cost attribute for which to get the cumulative cost.
     * @return The cumulative cost.
     */
    public fun getCumulativeCost(attributeName: String): Double =
        coreStop.getCumulativeCost(attributeName)

    /**
     * Set the added cost of the stop for this cost attribute. The added cost will be used to compute the total cost of
     * traversing the stop (the attribute cost of traversing the stop on the network location plus the added cost).
     *
     * @param attributeName the name of the cost attribute for which to set the added cost.
     * @param addedCost the added cost to set.
     */
    public fun setAddedCost(attributeName: String, addedCost: Double) {
        // Added cost is keyed by attribute name and stored only on the core stop. No local copy is
        // kept, so getAddedCost always reads the core's current value.
        coreStop.setAddedCost(attributeName, addedCost)
    }
    
    /**
     * Wraps an existing core stop without copying it. The new wrapper starts with empty caches, so
     * time, geometry and network location are read from the core on first access.
     */
    internal object Factory :
    WrappingFactory<CoreStop, Stop>({
        Stop(
            it
        )
    })
}
