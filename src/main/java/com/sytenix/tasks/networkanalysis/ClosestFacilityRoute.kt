package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Represents a facility-to-incident route found by a [ClosestFacilityTask].
 */
public class ClosestFacilityRoute
internal constructor(internal val coreClosestFacilityRoute: CoreClosestFacilityRoute) {

    /**
     * The curb approach of the destination or the incident at the end of the route.
     */
    public val arrivalCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.arrivalCurbApproach)

    /**
     * The curb approach of the origin or the facility at the start of the route.
     */
    public val departureCurbApproach: CurbApproach
        get() = CurbApproach.Factory.convertToPublic(coreClosestFacilityRoute.departureCurbApproach)

    /**
     * The direction maneuvers of the route.
     */
    public val directionManeuvers: List<DirectionManeuver>
        get() = coreClosestFacilityRoute.directionManeuvers.convertToPublic()

    // Cache for endTime. A null result is never kept, so each read asks the core route again until
    // it has a time; after that the first Instant is returned even if the core value changes.
    private var _endTime: Instant? = null
    /**
     * Indicates the date and time the route ended. Might be [null] if it is not available.
     */
    public val endTime: Instant?
        get() = _endTime ?: coreClosestFacilityRoute.endTime?.instant.also {
            _endTime = it
        }

    /**
     * The time shift at the end of the route.
     */
    public val endTimeShift: Double
        get() = coreClosestFacilityRoute.endTimeShift

    // Holds the first non-null wrapper, so repeated reads return the same Polyline instance; while
    // the core geometry converts to null, every read retries the conversion.
    private var _routeGeometry: Polyline? = null
    /**
     * Indicates the route path as a [Polyline].
     */
    public val routeGeometry: Polyline?
        get() = _routeGeometry ?: Polyline.Factory.convertToPublic(coreClosestFacilityRoute.routeGeometry).also {
            _routeGeometry = it
        }

    // Same caching as endTime: only a non-null start time is stored.
    private var _startTime: Instant? = null
    /**
     * Indicates the date and time the route started. Might be [null] if it is not available.
     */
    public val startTime: Instant?
        get() = _startTime ?: coreClosestFacilityRoute.startTime?.instant.also {
            _startTime = it
        }

    /**
     * The time shift at the start of the route.
     */
    public val startTimeShift: Double
        get() = coreClosestFacilityRoute.startTimeShift

    /**
     * Indicates the total geometric length of the route.
     */
    public val totalLength: Double
        get() = coreClosestFacilityRoute.totalLength

    /**
     * Indicates the total time of the route.
     */
    public val totalTime: Double
        get() = coreClosestFacilityRoute.totalTime

    /**
     * Indicates the travel time of the route.
     */
    public val travelTime: Double
        get() = coreClosestFacilityRoute.travelTime

    /**
     * Returns the cost value of a given cost attribute of the route.
     *
     * @param attributeName The name of the cost attribute as defined in the network dataset,
     * associated with the route
     */
    public fun getCost(attributeName: String): Double = coreClosestFacilityRoute.getCost(attributeName)

    // Builds a ClosestFacilityRoute around a core route through the internal constructor.
    internal object Factory : WrappingFactory<CoreClosestFacilityRoute, ClosestFacilityRoute>(
        ::ClosestFacilityRoute
    )
}
