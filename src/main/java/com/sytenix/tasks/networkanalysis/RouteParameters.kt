package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRouteParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * RouteParameters is a set of parameters that determines how a route is solved.
 */
public class RouteParameters internal constructor(internal val coreRouteParameters: CoreRouteParameters) {

    /**
     * Creates a new set of route parameters.
     */
    public constructor() : this(CoreRouteParameters())

    /**
     * Value which defines the time of travel.
     */
    public var startTime: Instant? = null
        /**
         * The start time to be used for analysis
         *
         * This is a specifications of the time of travel.
         *
         * The default value is null, this results in no time based restrictions being considered. Only costs that are
         * not relative to time (such as length and distance) are regarded.
         */
        get() {
            // Reads the core value only while no Instant is cached. The also block runs on the
            // converted result. A non-null core time is kept in field, so later reads skip the
            // conversion. A null result leaves field null, and the core is asked again on the next
            // read.
            return field ?: coreRouteParameters.startTime?.let {
                it.instant
            }.also {
                field = it
            }
        }
        set(value) {
            // Cache and core are written together, so the getter returns this exact Instant and
            // the core holds the same time. Setting null clears both, which per the doc above
            // leaves only costs not relative to time.
            field = value
            coreRouteParameters.startTime = value?.coreDateTime
        }

    /**
     * Defines the travel mode. The travel mode is defined by a set of restrictions, attributes,
     * priorities that determine how a route is solved.
     * Default value is null, that is, no travel mode is set. This means that default restrictions and
     * attributes values are used to analyze the route.
     */
    public var travelMode: TravelMode? = null
        get() {
            // Wraps the core travel mode once it is non-null and keeps that wrapper, so repeated
            // reads return the same TravelMode object. A null core value is not cached and is
            // looked up again on each read.
            return field ?: TravelMode.Factory.convertToPublic(coreRouteParameters.travelMode).also {
                field = it
            }
        }
        set(value) {
            // The cache is assigned with the core, so reads after a set return this object without
            // asking the core.
            field = value
            coreRouteParameters.travelMode = value?.coreTravelMode
        }

    /**
     * Indicates if the directions are to be returned in the results of the route task. Returns true if
     * directions will be returned. The default is false.
     */
    public var returnDirections: Boolean
        get() {
            // The Boolean, enum and string properties keep no local copy. Each read and write goes
            // straight to coreRouteParameters, so there is no cached state to keep in step with
            // the core.
            return coreRouteParameters.returnDirections
        }
        set(value) {
            coreRouteParameters.returnDirections = value
        }

    /**
     * Indicates if the route shapes will be returned in the results of the route task. Returns true if the
     * route shapes will be returned. The default is true.
     */
    public var returnRoutes: Boolean
        get() {
            return coreRouteParameters.returnRoutes
        }
        set(value) {
            coreRouteParameters.returnRoutes = value
        }

    /**
     * Indicates if stops will be returned in the results of the route task. Returns true if the stops are
     * to be returned. The default is true.
     */
    public var returnStops: Boolean
        get() {
            return coreRouteParameters.returnStops
        }
        set(value) {
            coreRouteParameters.returnStops = value
        }

    /**
     * Indicates if point barriers are to be returned in the results of the route task. Returns true if the
     * barriers are to be returned. The default is false.
     */
    public var returnPointBarriers: Boolean
        get() {
            return coreRouteParameters.returnPointBarriers
        }
        set(value) {
            coreRouteParameters.returnPointBarriers = value
        }

    /**
     * Indicates if polyline barriers are to be returned in the results of the route task. Returns true if
     * the barriers are to be returned. The default is false.
     */
    public var returnPolylineBarriers: Boolean
        get() {
            return coreRouteParameters.returnPolylineBarriers
        }
        set(value) {
            coreRouteParameters.returnPolylineBarriers = value
        }

    /**
     * Indicates if the polygon barriers will be returned in the results of the route task. Returns true if
     * the barriers are to be returned. The default is false.
     */
    public var returnPolygonBarriers: Boolean
        get() {
            return coreRouteParameters.returnPolygonBarriers
        }
        set(value) {
            coreRouteParameters.returnPolygonBarriers = value
        }

    /**
     * Cache for the wrapped spatial reference. The public property has a custom getter and setter
     * and never uses a backing field, so the cache lives here. Null means either not yet read or
     * the core has none.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The output spatial reference to use for returned routes. If not set, the spatial reference will
     * be that of the input stops from the first solve operation that uses the instance in which
     * outputSpatialReference is set. Changes to outputSpatialReference will apply to the next solve
     * operation.
     */
    public var outputSpatialReference: SpatialReference?
        get() {
            // Same caching as travelMode: a non-null wrapper is kept after the first read, while a
            // null one is looked up again each time.
            return _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreRouteParameters.outputSpatialReference).also {
                _outputSpatialReference = it
            }
        }
        set(value) {
            _outputSpatialReference = value
            // Both copies change together. The property doc says the new reference applies to the
            // next solve operation.
            coreRouteParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Determines whether the RouteTask should solve the best sequence of stops at
     * which the order of stops is variable. If a stop order is fixed (e.g., Stop.isSequenceFixed is
     * true), the stops preceding the fixed stop will be put in an ordered sequence at the beginning of the route,
     * and the stops after the fixed stop will be put in an ordered sequence at the end of
     * the route.  If an output spatial reference is set and the spatial reference of the
     * geocoded stop is different, the geocoded location will be projected.
     * The default is false.
     */
    public var findBestSequence: Boolean
        get() = coreRouteParameters.findBestSequence
        set(value) { coreRouteParameters.findBestSequence = value }

    /**
     * Indicates if the last stop in the sequence is fixed and preserved if finding
     * an optimal sequence. This property is applicable only when findBestSequence
     * is true and may only be used to pin the first or last stop in the sequence, but not both.
     * The default is false.
     */
    public var preserveLastStop: Boolean
        get() = coreRouteParameters.preserveLastStop
        set(value) {
            // No check against preserveFirstStop or findBestSequence is made here; the value is
            // passed to the core as given.
            coreRouteParameters.preserveLastStop = value
        }

    /**
     * Indicates if the first stop in the sequence is fixed and preserved if finding
     * an optimal sequence. This property is applicable only when findBestSequence
     * is true and may only be used to pin the first or last stop in the sequence, but not both.
     * The default is false.
     */
    public var preserveFirstStop: Boolean
        get() = coreRouteParameters.preserveFirstStop
        set(value) {
            // Like preserveLastStop, written through as given with no check against the other
            // flag.
            coreRouteParameters.preserveFirstStop = value
        }

    /**
     * The route shape to be returned by the route task. Options include None, StraightLine,
     * and TrueShapeWithMeasures.
     */
    public var routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteParameters.routeShapeType)
        set(value) { coreRouteParameters.routeShapeType = value.coreRouteShapeType }

    /**
     * Collection of point barriers  used to impede the movement of the transport vehicle.
     *
     * ### Example:
     * ```
     * setPointBarriers(barrierList)
     * ```
     * @param pointBarriers Collection of point barriers
     */
    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        // The Iterable is turned into a core vector tagged POINTBARRIER. The tag has to agree with
        // the element class, as the polyline, polygon and stop setters do with their own tags.
        coreRouteParameters.setPointBarriers(
            pointBarriers.createCoreVector(CoreElementType.POINTBARRIER)
        )
    }

    /**
     * Collection of point barriers  used to impede the movement of the transport vehicle. Set by a sourced
     * feature table and query parameters.
     *
     * @param featureTable Source feature table
     * @param queryParameters Query parameters to be used when selecting a subset of features for the point barriers
     */
    public fun setPointBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
            // The feature-table overloads pass the table and query straight to the core. The
            // features used are chosen from queryParameters, and nothing is kept in this class.
            coreRouteParameters.setPointBarriersWithFeatureTable(
                featureTable.coreArcGISFeatureTable,
                queryParameters.coreQueryParameters
            )
    }

    /**
     * Collection of line barriers used to impede the movement of the transport vehicle.
     *
     * @param lineBarriers Collection of polyline barriers.
     */
    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreRouteParameters.setPolylineBarriers(
            lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER)
        )
    }

    /**
     * Collection of line barriers used to impede the movement of the transport vehicle. Set by a sourced
     * feature table and query parameters.
     *
     * @param featureTable Source feature table
     * @param queryParameters Query parameters to be used when selecting a subset of features for the line barriers
     */
    public fun setPolylineBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
            coreRouteParameters.setPolylineBarriersWithFeatureTable(
                featureTable.coreArcGISFeatureTable,
                queryParameters.coreQueryParameters
            )
    }

    /**
     * Collection of polygon barriers to close the street that falls under the barrier.
     *
     * @param polygonBarriers Collection of polygon barriers
     */
    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreRouteParameters.setPolygonBarriers(
           polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER)
        )
    }

    /**
     * Collection of polygon barriers  used to close the street that falls under the barrier.
     * Set by a sourced feature table and query parameters.
     *
     * @param featureTable Source feature table
     * @param queryParameters Query parameters to be used when selecting a subset of features for the polygon barriers
     */
    public fun setPolygonBarriers(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
            coreRouteParameters.setPolygonBarriersWithFeatureTable(
                featureTable.coreArcGISFeatureTable,
                queryParameters.coreQueryParameters
            )
    }

    /**
     * Collection of stops, or input locations, to be visited.
     *
     * @param stops Collection of stops
     */
    public fun setStops(stops: Iterable<Stop>) {
        coreRouteParameters.setStops(
            stops.createCoreVector(CoreElementType.STOP)
        )
    }

    /**
     * Collection of stops to be visited. Set by a sourced feature table and query parameters.
     *
     * @param featureTable Source feature table
     * @param queryParameters Query parameters to be used when selecting a subset of features for the stops
     */
    public fun setStops(
        featureTable: ArcGISFeatureTable,
        queryParameters: QueryParameters
    ) {
            coreRouteParameters.setStopsWithFeatureTable(
                featureTable.coreArcGISFeatureTable,
                queryParameters.coreQueryParameters
            )
    }

    /**
     * Clears stops.
     */
    public fun clearStops() {
        // Stops and barriers are never held in this wrapper, so clearing only goes to the core and
        // there is no local list to reset.
        coreRouteParameters.clearStops()
    }

    /**
     * Clears point barriers.
     */
    public fun clearPointBarriers() {
        coreRouteParameters.clearPointBarriers()
    }

    /**
     * Clears polyline barriers.
     */
    public fun clearPolylineBarriers() {
        coreRouteParameters.clearPolylineBarriers()
    }

    /**
     * Clears polygon barriers.
     */
    public fun clearPolygonBarriers() {
        coreRouteParameters.clearPolygonBarriers()
    }

    /**
     * Filled on the first read of accumulateAttributeNames and then kept, so every read returns
     * the same list object. lateinit defers converting the core list until it is needed.
     */
    private lateinit var _accumulateAttributeNames: MutableListImpl<String>

    /**
     * Specific attributes, values of which will be calculated during
     * the analyze.
     */
    public val accumulateAttributeNames: List<String>
        get() {
            if (::_accumulateAttributeNames.isInitialized) {
                return _accumulateAttributeNames
            }
            // Wraps the core list once. There is no setter, so unlike the other cached properties
            // this cache is never replaced after the first read.
            _accumulateAttributeNames = coreRouteParameters.accumulateAttributeNames.convertToPublic()
            return _accumulateAttributeNames
        }

    /**
     * The units to use for results when returnDirections is true.
     */
    public var directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteParameters.directionsDistanceUnits)
        set(value) { coreRouteParameters.directionsDistanceUnits = value.coreUnitSystem }

    /**
     * The output language for the driving directions generated by NAServer. Set this property to generate
     * driving directions in a language other than the default. The default is "en" for English.
     *
     * The values supported for RouteParameters.directionsLanguage are any of the standard 2-letter codes as defined by the ISO-639.
     */
    public var directionsLanguage: String
        get() = coreRouteParameters.directionsLanguage
        set(value) { coreRouteParameters.directionsLanguage = value }

    /**
     * The name of the driving directions output. Set this property to generate driving directions in a style other than the default.
     *
     * There are three style choices:
     *
     * streets: generates standard driving directions using the street or road names when they are available.
     * This style can be used to generate standard turn-by-turn driving directions.
     *
     * navigation: produces directions that are easier to follow in a navigation situation.
     * Directions typically use landmarks and distance-to-instruction in place of street names and distance-to-street.
     * Directions are concise and focused on major instructions.
     *
     * campus: produces directions that are geared more towards walking on a college or business campus,
     * especially when they are not served by a road network. For example,
     * names of buildings and open spaces rather than street names are used in directions.
     * Directions are concise and easy to follow.
     *
     *
     * Note: The directions for travel modes that can be used for a campus,
     * such as walking and trucking, will default to the campus style, while other travel modes will default to the streets style.
     */
    public var directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteParameters.directionsStyle)
        set(value) { coreRouteParameters.directionsStyle = value.coreDirectionsStyle }

    /**
     * Provides search parameters to the  network analysis geocoding engine for a
     * given named as text source. The parameters are interpreted as comma-delimited key-value pairs
     * of the form "key1 = value1, key2 = value2", where "key1" and "key2" are string
     * literals. Refer to the underlying service documentation for additional details.
     *
     *
     * If a named source is unknown (or missing on the underlying service), a GeocodeException
     * will likely be generated by the route task during its operation.
     *
     * @param sourceName the named source for which to select a set of search parameters
     * @return a string containing search parameters in the format "key1 = value1, key2 = value2"
     *
     * @see setSearchWhereClause
     */
    public fun getSearchWhereClause(sourceName: String): String {
        // Goes to the core on every call. No where clause is kept in this class, so a value stored
        // with setSearchWhereClause is read back from the core.
        return coreRouteParameters.getSearchWhereClause(sourceName)
    }

    /**
     * Sets search parameters to the  network analysis geocoding engine for a
     * given named as text source. The parameters are interpreted as comma-delimited key-value pairs
     * of the form "key1 = value1, key2 = value2", where "key1" and "key2" are string
     * literals. Refer to the underlying service documentation for accepted key/value pairs.
     *
     * If an named source is unknown (or missing on the underlying service), a GeocodeException
     * will likely be generated by the route task during its operation.
     *
     * @param sourceName  the named source
     * @param searchWhereClause the search parameters as a string in the format "key1 = value1, key2 = value2"
     */
    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        coreRouteParameters.setSearchWhereClause(sourceName, searchWhereClause)
    }

    public fun clone(): RouteParameters{
        // The copy wraps a cloned core object in a new RouteParameters whose caches start empty.
        // They are refilled from the cloned core on first read. The !! throws NullPointerException
        // if the factory returns null.
        return Factory.convertToPublic(coreRouteParameters.clone())!!
    }

    /**
     * Builds wrappers from core objects through the internal constructor; clone relies on it to
     * wrap the copied core.
     */
    internal object Factory : WrappingFactory<CoreRouteParameters, RouteParameters>(::RouteParameters)
}
