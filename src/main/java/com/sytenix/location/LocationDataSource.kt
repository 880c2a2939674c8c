package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreErrorChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceLocationChangedCallbackListener
import com.sytenix.internal.jni.CoreLocationDataSourceStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreStartCallbackCallbackListener
import com.sytenix.internal.jni.CoreStopCallbackCallbackListener

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A location data source encapsulates a source of locations and headings.
 */
public sealed class LocationDataSource(
    internal val coreLocationDataSource: CoreLocationDataSource
) {

    internal val objectType: LocationDataSourceType
        get() = LocationDataSourceType.Factory.convertToPublic(coreLocationDataSource.objectType)

    internal val userDefinedFailure: Any?
        get() = coreLocationDataSource.userDefinedFailure

    /**
     * Seeded from the core's current error so collectors see the existing state before any change
     * callback fires.
     */
    private val _error = MutableStateFlow<Throwable?>(
        coreLocationDataSource.error?.convertToPublic()
    )

    /**
     * The latest error reported by the location data source.
     */
    public val error: StateFlow<Throwable?> = _error.asStateFlow()

    private val errorChangedCallbackListener = CoreErrorChangedCallbackListener { newValue ->
        _error.value = newValue?.convertToPublic()
    }

    /**
     * Seeded from the core's current status for the same reason as the error flow.
     */
    private val _status = MutableStateFlow(
        LocationDataSourceStatus.Factory.convertToPublic(coreLocationDataSource.status)
    )

    /**
     * The status of the data source.
     */
    public val status: StateFlow<LocationDataSourceStatus> = _status.asStateFlow()

    private val statusChangedCallbackListener =
        CoreLocationDataSourceStatusChangedCallbackListener { newValue ->
            _status.value = LocationDataSourceStatus.Factory.convertToPublic(newValue!!)
        }

    /**
     * With an effectively unbounded buffer, tryEmit never suspends or fails while subscribers
     * exist, so the core's callback thread is never blocked. DROP_OLDEST only matters if that
     * buffer fills. Values emitted with no subscribers are not kept.
     */
    private val _headingChanged = MutableSharedFlow<Double>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Represents a change in the heading.
     */
    public val headingChanged: SharedFlow<Double> = _headingChanged.asSharedFlow()

    private val headingChangedCallbackListener =
        CoreLocationDataSourceHeadingChangedCallbackListener(_headingChanged::tryEmit)

    /**
     * Implement this function to start your location data source.
     *
     * Return a failed [Result] to report that the data source could not start.
     */
    protected abstract suspend fun onStart(): Result<Unit>

    private val locationDataSourceStartCallbackListener = CoreStartCallbackCallbackListener {
        // The core callback returns at once; onStart runs later in the environment scope, and the
        // core only learns the outcome through handleStart.
        ArcGISEnvironment.scope.launch {
            // Both a thrown exception and a returned failure are reported to the core as the start error.
            coreLocationDataSource.handleStart(
                runCatching {
                    // A null passed to handleStart means the start succeeded, because
                    // exceptionOrNull is null only for a successful Result.
                    onStart()
                }.getOrElse { Result.failure(it) }.exceptionOrNull()
            )
        }
    }

    /**
     * Implement this function to stop your location data source.
     */
    protected abstract suspend fun onStop()

    private val locationDataSourceStopCallbackListener = CoreStopCallbackCallbackListener {
        // Runs asynchronously like start; handleStop is reached whether or not onStop throws.
        ArcGISEnvironment.scope.launch {
            // Failures of onStop are ignored; the core is always told that the source stopped.
            runCatching { onStop() }
            coreLocationDataSource.handleStop()
        }
    }

    /**
     * Same buffering rules as the heading flow.
     */
    private val _locationChanged = MutableSharedFlow<Location>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits updates whenever the location changes.
     */
    public open val locationChanged: SharedFlow<Location> = _locationChanged.asSharedFlow()

    private val locationChangedCallbackListener =
        CoreLocationDataSourceLocationChangedCallbackListener { newValue ->
            _locationChanged
                .tryEmit(Location.Factory.convertToPublic(newValue)!!)
        }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay after
     * every listener property. Moved earlier, it would register listeners that are still null.
     */
    init {
        coreLocationDataSource.setErrorChangedCallback(errorChangedCallbackListener)
        coreLocationDataSource.setStatusChangedCallback(statusChangedCallbackListener)
        coreLocationDataSource.setHeadingChangedCallback(headingChangedCallbackListener)
        coreLocationDataSource.setLocationDataSourceStartCallback(locationDataSourceStartCallbackListener)
        coreLocationDataSource.setLocationDataSourceStopCallback(locationDataSourceStopCallbackListener)
        coreLocationDataSource.setLocationChangedCallback(locationChangedCallbackListener)
    }

    /**
     * Starts the location data source.
     *
     * Returns a failed [Result] if the start task fails; cancellation is rethrown.
     *
     * @see onStart
     * @see status
     * @see LocationDataSourceStatus
     */
    public suspend fun start(): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.startAsync())!!.await()
    }.onFailure {
        // Cancellation is rethrown instead of being wrapped in a failed Result, so a cancelled
        // caller's coroutine still stops.
        if (it is CancellationException) throw it
    }

    /**
     * Stops the location data source.
     *
     * Returns a failed [Result] if the stop task fails; cancellation is rethrown.
     *
     * @see onStop
     * @see status
     * @see LocationDataSourceStatus
     */
    public suspend fun stop(): Result<Unit> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreLocationDataSource.stopAsync())!!.await()
    }.onFailure {
        // Same cancellation rule as start.
        if (it is CancellationException) throw it
    }

    /**
     * Passes a new [heading] to the data source.
     */
    internal fun updateHeading(heading: Double) {
        coreLocationDataSource.updateHeading(heading)
    }

    /**
     * Passes a new [Location] to the data source.
     */
    internal fun updateLocation(location: Location) {
        coreLocationDataSource.updateLocation(location.coreLocation)
    }

    /**
     * Converts core location data sources to [LocationDataSource] instances.
     */
    public object Factory : LocationDataSourceFactory()
}
