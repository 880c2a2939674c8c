package com.sytenix.location

import com.sytenix.geometry.Polyline
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSimulatedLocationDataSource
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A data source that enables simulation of location data.
 *
 * A simulation is defined by a set of [Location]s, which can be created manually or
 * generated from a polyline, taking into account the [SimulationParameters].
 *
 * ### Initializing from a Polyline
 * The [locations] property can be set using a polyline as a shortcut to generate locations
 * along the polyline (use the method [setLocationsWithPolyline]).
 */
public class SimulatedLocationDataSource internal constructor(
    internal val coreSimulatedLocationDataSource: CoreSimulatedLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreSimulatedLocationDataSource) {

    /**
     * Only the public constructors pass true, which registers this wrapper in Factory's cache
     * against its core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSimulatedLocationDataSource, this)
        }
    }

    /**
     * Creates an empty simulated location data source.
     */
    public constructor() : this(CoreSimulatedLocationDataSource(), true)

    /**
     * Creates a simulated location data source from an [locations] collection.
     */
    public constructor(locations: Iterable<Location>) : this() {
        // this() runs first, so locations is read through the lazily built list. Items are
        // appended in iteration order; an empty iterable leaves the list empty.
        this.locations.addAll(locations)
    }

    /**
     * Creates a simulated location data source from a [polyline].
     *
     * Generates a series of [Location] features using the defined shape and, when given,
     * the [parameters].
     */
    public constructor(
        polyline: Polyline,
        parameters: SimulationParameters? = null
    ) : this() {
        // A null value calls the overload without parameters rather than building a default
        // SimulationParameters, so no start time or velocity is imposed from this side.
        if (parameters == null) {
            setLocationsWithPolyline(polyline)
        } else {
            setLocationsWithPolyline(polyline, parameters)
        }
    }

    /**
     * The index of the currently simulated location.
     */
    public var currentLocationIndex: Int
        get() = coreSimulatedLocationDataSource.currentLocationIndex
        set(value) { coreSimulatedLocationDataSource.currentLocationIndex = value }

    /**
     * The iteration rate of the simulation.
     */
    public var iterationRate: Double
        get() = coreSimulatedLocationDataSource.iterationRate
        set(value) { coreSimulatedLocationDataSource.iterationRate = value }

    /**
     * Filled on the first read of locations; until then no converted list exists.
     */
    private lateinit var _locations: MutableListImpl<Location>

    /**
     * The ordered list of locations.
     */
    public val locations: MutableList<Location>
        get() {
            // Built once and then reused, so every read returns the same list object and edits
            // made through it persist between reads.
            if (::_locations.isInitialized) return _locations
            _locations = coreSimulatedLocationDataSource.locations.convertToPublic()
            return _locations
        }

    /**
     * Set locations using a polyline.
     *
     * @param polyline The polyline representing the route to simulate.
     */
    public fun setLocationsWithPolyline(polyline: Polyline) {
        coreSimulatedLocationDataSource.setLocationsWithPolyline(polyline.corePolyline)
    }

    /**
     * Set locations using a polyline.
     * 
     * Generates a series of [Location] features using the defined shape and the
     * [simulationParameters].
     *
     * @param polyline The polyline representing the route to simulate.
     * @param simulationParameters The simulation parameters to use.
     */
    public fun setLocationsWithPolyline(
        polyline: Polyline,
        simulationParameters: SimulationParameters
    ) {
        // This overload calls a separate core method that also takes the parameters.
        coreSimulatedLocationDataSource.setLocationsWithPolylineAndParameters(
            polyline.corePolyline,
            simulationParameters.coreSimulationParameters
        )
    }

    /**
     * A simulation needs no platform resources, so starting always succeeds at once.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // Nothing to stop.
    }

    internal object Factory :
        WrapperCachingFactory<CoreSimulatedLocationDataSource, SimulatedLocationDataSource>(
            ::SimulatedLocationDataSource
        )
}
