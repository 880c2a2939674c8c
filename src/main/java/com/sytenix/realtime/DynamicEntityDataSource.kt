package com.sytenix.realtime

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreConnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreConnectionStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreDisconnectionRequestedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import com.sytenix.internal.jni.CoreDynamicEntityObservationPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityObservationReceivedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityPurgedCallbackListener
import com.sytenix.internal.jni.CoreDynamicEntityReceivedCallbackListener
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLoadRequestedCallbackListener
import com.sytenix.internal.platformextensions.createCoreDictionary

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Represents a real-time data source of observations of dynamic entities.
 *
 * Calling [connect] will initiate a connection to the data source. Received observations are emitted
 * through the [dynamicEntityObservationReceivedEvent] event, and the state of the connection is reported
 * by [connectionStatus].
 *
 * Observations can also be added directly to the data source with [addObservation].
 */
public sealed class DynamicEntityDataSource protected constructor(
    coreDynamicEntityDataSource: CoreDynamicEntityDataSource
) : Loadable {

    /**
     * Backing property for [loadStatus].
     */
    private val loadableImpl: LoadableImplWithCore = LoadableImplWithCore(coreDynamicEntityDataSource)

    /**
     * A COM object wrapper for CoreDynamicEntityDataSource.
     */
    internal val coreDynamicEntityDataSource: CoreDynamicEntityDataSource = coreDynamicEntityDataSource

    /**
     * Represents the current error encountered as a result of a connection. When the connection succeeds without an
     * error the value is null.
     */
    private val connectionError: Throwable?
        get() = coreDynamicEntityDataSource.connectionError?.convertToPublic()

    /**
     * Returns the current status of the dynamic entity data source.
     */
    private val _connectionStatus = MutableStateFlow(
        ConnectionStatus.Factory.convertToPublic(coreDynamicEntityDataSource.connectionStatus, connectionError)
    )

    /**
     * The starting value is read from the core object at construction; after that it changes only
     * through the status-changed callback. Each update re-reads connectionError at that moment, so
     * a Failed or Connecting status carries the error current when the callback fires.
     */
    public val connectionStatus: StateFlow<ConnectionStatus> = _connectionStatus.asStateFlow()

    /**
     * The callback to be notified when the [connectionStatus] changes.
     */
    private val connectionStatusChangedEventCallbackListener =
        CoreConnectionStatusChangedCallbackListener { connectionStatus ->
            _connectionStatus.value = ConnectionStatus.Factory.convertToPublic(connectionStatus, connectionError)
        }

    /**
     * Represents an internal connection requested event.
     */
    private val _connectionRequestedEvent =
        MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * With an unbounded extra buffer and DROP_OLDEST, tryEmit never suspends and never fails. The
     * flow has no replay, so a request raised while nothing is collecting is discarded, not
     * queued.
     */
    internal val connectionRequestedEvent = _connectionRequestedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [connectionRequestedEvent] changes.
     */
    private val connectionRequestedEventCallbackListener =
        CoreConnectionRequestedCallbackListener {
            // Called from the core callback, which cannot suspend. tryEmit's result is ignored
            // because with this buffer setup it is always true.
            _connectionRequestedEvent.tryEmit(Unit)
        }

    /**
     * Represents an internal disconnection requested event.
     */
    private val _disconnectionRequestedEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same buffering as connectionRequestedEvent: emission never blocks, and requests raised
     * before a collector subscribes are lost.
     */
    internal val disconnectionRequestedEvent = _disconnectionRequestedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [disconnectionRequestedEvent] changes.
     */
    private val disconnectionRequestedEventCallbackListener =
        CoreDisconnectionRequestedCallbackListener {
            // Non-suspending emit from the core callback; the boolean result is always true here
            // and is ignored.
            _disconnectionRequestedEvent.tryEmit(Unit)
        }

    /**
     * Represents an internal dynamic entity observation purged event.
     */
    private val _dynamicEntityObservationPurgedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits information about observations purged from the data source.
     */
    public val dynamicEntityObservationPurgedEvent: SharedFlow<DynamicEntityObservationInfo> =
        _dynamicEntityObservationPurgedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [dynamicEntityObservationPurgedEvent] changes.
     */
    private val dynamicEntityObservationPurgedEventCallbackListener =
        CoreDynamicEntityObservationPurgedCallbackListener { coreTrackId ->
            _dynamicEntityObservationPurgedEvent.tryEmit(
                DynamicEntityObservationInfo.Factory.convertToPublic(
                    coreTrackId
                )!!
            )
        }

    /**
     * Represents an internal dynamic entity observation received event.
     */
    private val _dynamicEntityObservationReceivedEvent = MutableSharedFlow<DynamicEntityObservationInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits information about observations received by the data source.
     */
    public val dynamicEntityObservationReceivedEvent: SharedFlow<DynamicEntityObservationInfo> =
        _dynamicEntityObservationReceivedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [dynamicEntityObservationReceivedEvent] changes.
     */
    private val dynamicEntityObservationReceivedEventCallbackListener =
        CoreDynamicEntityObservationReceivedCallbackListener { coreTrackId ->
            _dynamicEntityObservationReceivedEvent.tryEmit(
                DynamicEntityObservationInfo.Factory.convertToPublic(
                    coreTrackId
                )!!
            )
        }

    /**
     * Represents an internal dynamic entity purged event.
     */
    private val _dynamicEntityPurgedEvent = MutableSharedFlow<DynamicEntityInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits information about dynamic entities purged from the data source.
     */
    public val dynamicEntityPurgedEvent: SharedFlow<DynamicEntityInfo> = _dynamicEntityPurgedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [dynamicEntityPurgedEvent] changes.
     */
    private val dynamicEntityPurgedEventCallbackListener =
        CoreDynamicEntityPurgedCallbackListener { coreTrackId ->
            _dynamicEntityPurgedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(coreTrackId)!!)
        }

    /**
     * Represents an internal dynamic entity received event.
     */
    private val _dynamicEntityReceivedEvent = MutableSharedFlow<DynamicEntityInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits information about dynamic entities received by the data source.
     */
    public val dynamicEntityReceivedEvent: SharedFlow<DynamicEntityInfo> = _dynamicEntityReceivedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [dynamicEntityReceivedEvent] changes.
     */
    private val dynamicEntityReceivedEventCallbackListener =
        CoreDynamicEntityReceivedCallbackListener { coreTrackId ->
            _dynamicEntityReceivedEvent.tryEmit(DynamicEntityInfo.Factory.convertToPublic(coreTrackId)!!)
        }

    /**
     * Represents an internal load requested event.
     */
    private val _loadRequestedEvent = MutableSharedFlow<Unit>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same buffering as the other request events: there is no replay, so only collectors already
     * subscribed see a load request.
     */
    internal val loadRequestedEvent = _loadRequestedEvent.asSharedFlow()

    /**
     * The callback to be notified when the [loadRequestedEvent] changes.
     */
    private val loadRequestedEventCallbackListener = CoreLoadRequestedCallbackListener {
        // Non-suspending emit from the core callback; with this buffer it cannot fail, so the
        // result is ignored.
        _loadRequestedEvent.tryEmit(Unit)
    }

    /**
     * This block must stay below every listener property, because property initializers and init
     * blocks run in textual order; placed earlier, it would register listeners that are still
     * null. All eight core callbacks are set once here, so events reach the flows from
     * construction on.
     */
    init {
        coreDynamicEntityDataSource.setConnectionStatusChangedEventCallback(
            connectionStatusChangedEventCallbackListener
        )
        coreDynamicEntityDataSource.setConnectionRequestedEventCallback(
            connectionRequestedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDisconnectionRequestedEventCallback(
            disconnectionRequestedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityObservationPurgedEventCallback(
            dynamicEntityObservationPurgedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityObservationReceivedEventCallback(
            dynamicEntityObservationReceivedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityPurgedEventCallback(
            dynamicEntityPurgedEventCallbackListener
        )
        coreDynamicEntityDataSource.setDynamicEntityReceivedEventCallback(
            dynamicEntityReceivedEventCallbackListener
        )
        coreDynamicEntityDataSource.setLoadRequestedEventCallback(loadRequestedEventCallbackListener)
    }

    /**
     * The maximum number of reconnection attempts allowed per connection loss to the data source.
     *
     * This value determines the number of times the data source will attempt to reconnect when the connection is lost
     * before giving up.
     */
    public var maximumReconnectionAttempts: Int
        get() = coreDynamicEntityDataSource.maximumReconnectionAttempts
        set(value) {
            // The value goes straight to the core with no range check here. For example, 3 allows
            // up to three reconnection attempts after each loss of connection.
            coreDynamicEntityDataSource.maximumReconnectionAttempts = value
        }

    /**
     * The [DynamicEntityDataSourceType] of this dynamic entity data source object.
     */
    internal val objectType: DynamicEntityDataSourceType
        get() = DynamicEntityDataSourceType.Factory.convertToPublic(coreDynamicEntityDataSource.objectType)

    /**
     * A private helper property that holds the obtained [DynamicEntityDataSourcePurgeOptions] for this data source.
     *
     * This property acts as a cache for the coreDynamicEntityDataSource.purgeOptions property, which
     * is a proxy object.
     */
    private var _purgeOptions: DynamicEntityDataSourcePurgeOptions? = null

    /**
     * Customizes the behavior of when observations and entities should be purged from the data source.
     */
    public val purgeOptions: DynamicEntityDataSourcePurgeOptions
        get() =
            _purgeOptions ?: DynamicEntityDataSourcePurgeOptions.Factory.convertToPublic(
                coreDynamicEntityDataSource.purgeOptions
            )!!.also { _purgeOptions = it }

    /**
     * Returns an interval of time, specified in seconds, that determines how often the system attempts to reconnect
     * if the [connectionStatus] is interrupted.
     */
    public var reconnectionInterval: Double
        get() = coreDynamicEntityDataSource.reconnectionInterval
        set(value) {
            // Stored directly on the core with no validation here. The unit is seconds, so 2.5
            // means an attempt every two and a half seconds while the connection is interrupted.
            coreDynamicEntityDataSource.reconnectionInterval = value
        }

    /**
     * Adds an observation to the source that will trigger a data event.
     *
     * @param geometry the geometry of the observation.
     * @param attributes the attributes of the observation.
     */
    protected fun addObservation(geometry: Geometry?, attributes: Map<String, Any>) {
        // A null geometry is passed on as null. Attributes are copied into a core dictionary keyed
        // by string with variant values, so each value must be convertible to a variant.
        coreDynamicEntityDataSource.addObservation(
            geometry?.coreGeometry, attributes.createCoreDictionary(
                CoreElementType.STRING, CoreElementType.VARIANT
            )
        )
    }

    /**
     * Attempts to connect to the stream server.
     */
    public suspend fun connect(): Result<Unit> {
        // runCatching also catches CancellationException, which is why the result is checked and
        // rethrown below. A null task wrapper makes the !! throw, and that ends up as a failed
        // Result, not a crash.
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.connectAsync())!!.await()
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Deletes the entity matching the given [entityId].
     *
     * @param entityId the identifier for the entity to delete
     */
    protected suspend fun deleteEntity(entityId: String): Result<Unit> {
        // Same pattern as connect: core failures become a failed Result, while cancellation of the
        // calling coroutine is rethrown.
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.deleteEntityAsync(entityId))!!.await()
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Disconnects from the stream server.
     */
    public suspend fun disconnect(): Result<Unit> {
        // Same pattern as connect: core failures become a failed Result, while cancellation of the
        // calling coroutine is rethrown.
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.disconnectAsync())!!.await()
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Permanently removes all available entities from the data source.
     */
    public suspend fun purgeAll(): Result<Unit> {
        // Same pattern as connect: core failures become a failed Result, while cancellation of the
        // calling coroutine is rethrown.
        val result: Result<Unit> = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(coreDynamicEntityDataSource.purgeAllAsync())!!.await()
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Executes a query and returns a DynamicEntityQueryResult.
     *
     * @param parameters  the parameters for the query
     */
    public suspend fun queryDynamicEntities(parameters: DynamicEntityQueryParameters): Result<DynamicEntityQueryResult> {
        val result: Result<DynamicEntityQueryResult> = runCatching {
            // The converter passed to await turns the core element into the public result. If
            // either conversion yields null, the !! throws inside runCatching and the call returns
            // a failure.
            CoreTaskWrapper.Factory.convertToPublic(
                coreDynamicEntityDataSource.queryDynamicEntitiesAsync(parameters.coreDynamicEntityQueryParameters)
            )!!.await { coreElement: CoreElement ->
                DynamicEntityQueryResult.Factory.convertToPublic(coreElement.valueAsDynamicEntityQueryResult)!!
            }
        }
        // cancellation is passed on to the caller instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * Sets the load info and load error for this DynamicEntityDataSource.
     *
     * @param dynamicEntityDataSourceInfo The info to set or null to clear it.
     * @param userDefinedError the error to set or null to clear it.
     */
    internal fun setLoadInfoAndError(dynamicEntityDataSourceInfo: DynamicEntityDataSourceInfo?, userDefinedError: Any?) {
        // Both arguments may be null; a null info or error clears the value stored on the core
        // object.
        coreDynamicEntityDataSource.setLoadInfoAndError(
            dynamicEntityDataSourceInfo?.coreDynamicEntityDataSourceInfo,
            userDefinedError
        )
    }

    /**
     * Sets the connection status and error.
     *
     * @param status The connection status that should be set.
     * @param responseCode A status code associated with the change in the connection status.
     */
    internal fun setConnectionStatusAndError(status: ConnectionStatus, responseCode: Int) {
        // Only Failed and Connecting carry an error to pass on. Every other status sends null,
        // which clears any error the core object held.
        val connectionError = when (status) {
            is ConnectionStatus.Failed -> status.connectionError
            is ConnectionStatus.Connecting -> status.previousConnectionError
            else -> null
        }

        coreDynamicEntityDataSource.setConnectionStatusAndError(
            status.coreConnectionStatus,
            responseCode,
            connectionError
        )
    }

    /**
     * Sets the connection status and error, together with a reconnection flag.
     *
     * @param status The connection status that should be set.
     * @param resetReconnectionAttempts The reconnection flag passed along with the status.
     */
    internal fun setConnectionStatusAndError(status: ConnectionStatus, resetReconnectionAttempts: Boolean) {
        // Same error selection as the responseCode overload. Only the core call differs: it takes
        // the reconnection flag instead of a response code.
        val connectionError = when (status) {
            is ConnectionStatus.Failed -> status.connectionError
            is ConnectionStatus.Connecting -> status.previousConnectionError
            else -> null
        }

        // The flag goes straight to the core; this layer neither reads nor changes the
        // reconnection count.
        coreDynamicEntityDataSource.setConnectionStatusAndErrorWithReconnect(
            status.coreConnectionStatus,
            connectionError,
            resetReconnectionAttempts
        )
    }

    /**
     * Load handling is delegated to loadableImpl, which wraps the same core object passed to the
     * constructor.
     */
    public override fun cancelLoad(): Unit = loadableImpl.cancelLoad()

    /**
     * A single status flow comes from loadableImpl, so every Loadable member reports the same
     * state.
     */
    public override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    public override suspend fun load(): Result<Unit> = loadableImpl.load()

    public override suspend fun retryLoad(): Result<Unit> = loadableImpl.retryLoad()

    /**
     * Object to access factory functions for [DynamicEntityDataSource].
     */
    internal object Factory : DynamicEntityDataSourceFactory()
}
