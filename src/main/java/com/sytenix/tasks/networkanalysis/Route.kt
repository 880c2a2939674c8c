package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRoute
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A route through a set of [Stop] on a transportation network, described by a [Polyline].
 */
public class Route(internal val coreRoute: CoreRoute) {

    /**
     * Cache for endTime. A null result is stored as null, so it never counts as cached, and each
     * later read asks the core route again until it yields a time.
     */
    private var _endTime: Instant? = null

    /**
     * Gets the route end time.
     *
     * @see startTime
     */
    public val endTime: Instant?
        get() = _endTime ?: coreRoute.endTime?.instant.also {
            _endTime = it
        }

    /**
     * Gets the end time shift of the route.
     *
     * @see startTimeShift
     * @see endTime
     */
    public val endTimeShift: Double get() = coreRoute.endTimeShift

    /**
     * Holds the first non-null wrapped geometry, so later reads return the same Polyline instance.
     * A null geometry is fetched again on every read.
     */
    private var _routeGeometry: Polyline? = null

    /**
     * Gets the geometry representing the route.
     */
    public val routeGeometry: Polyline?
        get() = _routeGeometry ?: Polyline.Factory.convertToPublic(coreRoute.routeGeometry).also {
            _routeGeometry = it
        }

    /**
     * Get the name of the route.
     */
    public val routeName: String get() = coreRoute.routeName

    /**
     * Same caching as endTime: only a non-null start time is kept.
     */
    private var _startTime: Instant? = null

    /**
     * Gets the route start time.
     *
     * @see endTime
     * @see startTimeShift
     */
    public val startTime: Instant?
        get() = _startTime ?: coreRoute.startTime?.instant.also {
            _startTime = it
        }

    /**
     * Gets the start time shift of the route.
     */
    public val startTimeShift: Double get() = coreRoute.startTimeShift

    /**
     * Gets the stops along the route.
     */
    public val stops: List<Stop>
        get() = coreRoute.stops.convertToPublic()

    /**
     * Gets the total length of the route.
     *
     * @see totalTime
     */
    public val totalLength: Double get() = coreRoute.totalLength

    /**
     * Gets the total time for a network traversal.
     *
     * @see startTime
     * @see endTime
     * @see totalLength
     */
    public val totalTime: Double get() = coreRoute.totalTime

    /**
     * Gets the cumulative travel time of the route.
     */
    public val travelTime: Double get() = coreRoute.travelTime

    /**
     * Gets the cumulative amount of time spent with a restriction violation.
     */
    public val violationTime: Double get() = coreRoute.violationTime

    /**
     * Gets the cumulative amount of time spent waiting.
     */
    public val waitTime: Double get() = coreRoute.waitTime

    /**
     * Get the route cost based on the [attributeName].
     *
     * @param attributeName The name of the attribute for which the route cost is requested.
     * @return The route cost based on the [attributeName].
     */
    public fun getCost(attributeName: String): Double = coreRoute.getCost(attributeName)

    /**
     * Gets the turn by turn directions along the route.
     */
    public val directionManeuvers: List<DirectionManeuver>
        get() = coreRoute.directionManeuvers.convertToPublic()

    /**
     * Builds a Route around a given CoreRoute. Unlike the cached fields above, stops and
     * directionManeuvers convert a new list on each read.
     */
    internal object Factory : WrappingFactory<CoreRoute, Route>(::Route)
}
