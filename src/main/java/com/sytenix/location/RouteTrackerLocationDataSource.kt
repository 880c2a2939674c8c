package com.sytenix.location

import com.sytenix.internal.jni.CoreRouteTrackerLocationDataSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.navigation.RouteTracker

/**
 * The RouteTrackerLocationDataSource provides output location information from a [RouteTracker].
 */
public class RouteTrackerLocationDataSource internal constructor(
    internal val coreRouteTrackerLocationDataSource: CoreRouteTrackerLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreRouteTrackerLocationDataSource) {

    // The data source passed to the public constructor.
    private lateinit var _locationDataSource: LocationDataSource

    /**
     * Only the public constructor passes true, which registers this wrapper in Factory's cache
     * against its core object.
     */
    init {
        if (addToCache) {
            Factory.cache(coreRouteTrackerLocationDataSource, this)
        }
    }

    /**
     * A location data source that processes locations from an instance of [RouteTracker].
     *
     * @param routeTracker The route tracker instance to use.
     * @param locationDataSource The location data source to use. Defaults to a [SystemLocationDataSource].
     */
    public constructor(
        routeTracker: RouteTracker,
        locationDataSource: LocationDataSource = SystemLocationDataSource()
    ) : this(
        CoreRouteTrackerLocationDataSource(
            routeTracker.coreRouteTracker,
            locationDataSource.coreLocationDataSource
        ),
        true
    ) {
        // Keeps the passed source reachable from this wrapper, since the core object receives only
        // its core counterpart.
        _locationDataSource = locationDataSource
    }

    /**
     * Starting needs no work on this side, so it always succeeds at once.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    override suspend fun onStop() {
        // Nothing to stop.
    }

    internal object Factory :
        WrapperCachingFactory<CoreRouteTrackerLocationDataSource, RouteTrackerLocationDataSource>(
            ::RouteTrackerLocationDataSource
        )
}
