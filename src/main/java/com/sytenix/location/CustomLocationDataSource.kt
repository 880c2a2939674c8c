package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreLocationDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A custom [LocationDataSource] that manages a custom [LocationProvider] instance and syncs
 * its location and heading data.
 *
 * @property createLocationProvider A suspend function that creates and returns a [LocationProvider] instance.
 */
public class CustomLocationDataSource(private val createLocationProvider: suspend () -> LocationProvider) : LocationDataSource(CoreLocationDataSource()) {

    /**
     * Set by onStart and cleared by onStop, so it is non-null only while the source is running.
     */
    public var currentProvider: LocationProvider? = null
        private set
    private var headingCollection: Job? = null
    private var locationCollection: Job? = null

    /**
     * Starts the custom location data source. Creates the location provider, and syncs
     * heading and location updates to the [LocationDataSource] data flow [locations] or [headings].
     */
    override suspend fun onStart(): Result<Unit> {
        // create the location provider
        currentProvider = createLocationProvider()
        // sync all locations in the provider with the location data source
        locationCollection = ArcGISEnvironment.scope.launch {
            // Collection runs in ArcGISEnvironment.scope rather than the caller's coroutine. It
            // outlives onStart and ends only when onStop cancels it or the flow completes.
            currentProvider!!.locations.collect { location ->
                updateLocation(location)
            }
        }
        // sync all headings in the provider with the location data source
        headingCollection = ArcGISEnvironment.scope.launch {
            // Headings use their own coroutine because collecting a flow that never completes
            // suspends forever and would otherwise block heading updates.
            currentProvider!!.headings.collect { heading ->
                updateHeading(heading)
            }
        }
        // Success is reported once the collectors are launched. Failures inside the flows surface
        // in those coroutines, not in this Result.
        return Result.success(Unit)
    }

    /**
     * Stops the custom location data source, cancels all collections, and cleans up resources.
     */
    override suspend fun onStop() {
        // cancel all collections
        locationCollection?.cancel()
        headingCollection?.cancel()
        // clean up
        currentProvider = null
    }

    /**
     * A custom interface that defines the contract for location data providers in the custom data source.
     */
    public interface LocationProvider {
        /** A [Flow] of [Location] updates. */
        public val locations: Flow<Location>

        /** A [Flow] of heading updates. */
        public val headings: Flow<Double>
    }
}
