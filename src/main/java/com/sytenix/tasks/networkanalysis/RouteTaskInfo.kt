package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreRouteTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * RouteTaskInfo gives information about the route task.
 */
public class RouteTaskInfo internal constructor(internal val coreRouteTaskInfo: CoreRouteTaskInfo) {

    /**
     * Gets a list of names of network attributes used to accumulate values while traversing the network during
     * the analysis.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreRouteTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * Gets a dictionary of network cost attributes to be used during the analysis.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            // Converted once and cached on first access.
            if (!::_costAttributes.isInitialized) {
                // The core attributes are converted only on the first read. Later reads skip the
                // core object and return the stored map.
                _costAttributes = coreRouteTaskInfo.costAttributes.convertToPublic()
            }
            // Every read after the first returns this same instance, not a fresh conversion.
            return _costAttributes
        }
    private lateinit var _costAttributes: MutableDictionaryImpl<String, CostAttribute>

    /**
     * Gets the name of the default travel mode to be used by the analysis.
     */
    public val defaultTravelModeName: String
        get() = coreRouteTaskInfo.defaultTravelModeName

    /**
     * Gets unit systems (imperial or metric) that are available when output driving directions are calculated.
     */
    public val directionsDistanceUnits: UnitSystem
        get() = UnitSystem.Factory.convertToPublic(coreRouteTaskInfo.directionsDistanceUnits)

    /**
     * Gets language that is available when output driving directions are calculated.
     */
    public val directionsLanguage: String
        get() = coreRouteTaskInfo.directionsLanguage

    /**
     * Gets the styles of directions that are available.
     */
    public val directionsStyle: DirectionsStyle
        get() = DirectionsStyle.Factory.convertToPublic(coreRouteTaskInfo.directionsStyle)

    /**
     * Gets various options for directions of routes available with the parameter.
     */
    public val directionsSupport: NetworkDirectionsSupport
        get() = NetworkDirectionsSupport.Factory.convertToPublic(coreRouteTaskInfo.directionsSupport)

    /**
     * Gets whether the [Stop]s will be reordered to find the best sequence.
     */
    public val findBestSequence: Boolean
        get() = coreRouteTaskInfo.findBestSequence

    /**
     * Gets the maximum distance to search for possible locations for the input
     * [Stop]s.
     */
    public val maxLocatingDistance: Double
        get() = coreRouteTaskInfo.maxLocatingDistance

    /**
     * Gets the name of the network used for the local analysis.
     */
    public val networkName: String
        get() = coreRouteTaskInfo.networkName

    /**
     * Gets the [SpatialReference] in which all geometry properties of the analysis
     * results and outputs are returned.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: run {
            // Only a non-null result is kept. If the core reference is null, the field stays null
            // and each later read converts again.
            val reference = SpatialReference.Factory.convertToPublic(coreRouteTaskInfo.outputSpatialReference)
            _outputSpatialReference = reference
            reference
        }
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Gets whether the first stop of a route is kept as the first stop.
     */
    public val preserveFirstStop: Boolean
        get() = coreRouteTaskInfo.preserveFirstStop

    /**
     * Gets whether the last stop of a route is kept as the last stop.
     */
    public val preserveLastStop: Boolean
        get() = coreRouteTaskInfo.preserveLastStop

    /**
     * Gets a dictionary of restriction attributes supported by the network.
     * The map's keys are names of restrictions.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            // Converted once and cached on first access.
            if (!::_restrictionAttributes.isInitialized) {
                // This conversion happens once, like the cost attributes. Later reads return the
                // stored map without consulting the core object.
                _restrictionAttributes = coreRouteTaskInfo.restrictionAttributes.convertToPublic()
            }
            return _restrictionAttributes
        }
    private lateinit var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>

    /**
     * Gets how the geometry of the route should be created.
     */
    public val routeShapeType: RouteShapeType
        get() = RouteShapeType.Factory.convertToPublic(coreRouteTaskInfo.routeShapeType)

    /**
     * Gets the default time of the analysis.
     */
    public val startTime: Instant?
        get() = _startTime ?: run {
            // The same rule holds for a missing start time. A null result is not cached, so each
            // later read asks the core object again until it returns a value.
            val instant = coreRouteTaskInfo.startTime?.instant
            _startTime = instant
            instant
        }
    private var _startTime: Instant? = null

    /**
     * Gets a subset of direction languages supported by the service.
     */
    public val supportedLanguages: List<String>
        get() = coreRouteTaskInfo.supportedLanguages.convertToPublic()

    /**
     * Gets attributes which are allowed to be input to [RouteParameters.restrictionAttributeNames].
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreRouteTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    /**
     * Gets whether rerouting is supported.
     */
    public val supportsRerouting: Boolean
        get() = coreRouteTaskInfo.supportsRerouting

    /**
     * Gets the collection of travel modes provided by the network.
     */
    public val travelModes: List<TravelMode>
        get() = coreRouteTaskInfo.travelModes.convertToPublic()

    /**
     * The factory is given the internal constructor, so internal code can wrap a CoreRouteTaskInfo
     * without the public API exposing that constructor.
     */
    internal object Factory : WrappingFactory<CoreRouteTaskInfo, RouteTaskInfo>(::RouteTaskInfo)
}
