package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * RouteResult returns all outputs from the route task. If returnRoutes is true, then the RouteResult
 * contains at least one Route. If returnDirections is true, then a Route has at least one
 * DirectionManeuver. If returnStops is true, then a Route has at least as many Route::stops as input
 * stops.
 */
public class RouteResult internal constructor(internal val coreRouteResult: CoreRouteResult) {

    /**
     *  Embedded copy of the point barriers.
     */
    public val pointBarriers: List<PointBarrier> get() = coreRouteResult.pointBarriers.convertToPublic()

    /**
     * The polygon barriers used to create the route.
     */
    public val polygonBarriers: List<PolygonBarrier> get() = coreRouteResult.polygonBarriers.convertToPublic()

    /**
     * The polyline barriers used to create the route.
     */
    public val polylineBarriers: List<PolylineBarrier> get() = coreRouteResult.polylineBarriers.convertToPublic()

    /**
     * Route geometry and attributes.
     */
    public val routes: List<Route> get() = coreRouteResult.routes.convertToPublic()

    /**
     * Output messages from the routing service.
     */
    public val messages: List<String> get() = coreRouteResult.messages.convertToPublic()

    /**
     * The language code used to generate the list of directions.
     */
    public val directionsLanguage: String get() = coreRouteResult.directionsLanguage

    /**
     * Builds wrappers from core results through the internal constructor. This class caches
     * nothing: every getter above calls coreRouteResult and converts again on each read. A caller
     * that reads a list many times may keep the returned value.
     */
    internal object Factory : WrappingFactory<CoreRouteResult, RouteResult>(::RouteResult)
}
