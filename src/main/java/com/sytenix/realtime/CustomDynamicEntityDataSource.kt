package com.sytenix.realtime

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreDynamicEntityDataSource
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * A custom dynamic entity data source.
 *
 * The custom dynamic entity data source is a dynamic entity data source that uses a [feedProvider] object
 * that implements the [EntityFeedProvider] interface. The feed provider is responsible for providing the
 * load information, feed of dynamic entity observations, and handling connection and disconnection requests.
 *
 * To use this data source, first construct using a [feedProvider] object that implements the [EntityFeedProvider]
 * interface. Then load this data source with a dynamic entity layer using the [DynamicEntityLayer.DynamicEntityLayer(DynamicEntityDataSource)] constructor
 * or the [DynamicEntityLayer.setDataSource] method. Once the load status of the dynamic entity layer is [LoadStatus.Loaded],
 * you may call [DynamicEntityLayer.connect] to begin the real-time event stream.
 */
public class CustomDynamicEntityDataSource(public val feedProvider: EntityFeedProvider) :
    DynamicEntityDataSource(CoreDynamicEntityDataSource()) {

    private var currentCollectionJob: Job? = null
    private var currentConnectionRequestJob: Job? = null

    init {
        // The collectors live in the shared environment scope, not in this object. Starting
        // undispatched puts each subscription in place before the constructor returns.
        with(ArcGISEnvironment.scope) {
            // listen for any requests to load
            launch(start = CoroutineStart.UNDISPATCHED) {
                loadRequestedEvent.collect {
                    onLoadRequest()
                }
            }

            // listen for any requests to connect
            launch(start = CoroutineStart.UNDISPATCHED) {
                connectionRequestedEvent.collect {
                    launch(start = CoroutineStart.UNDISPATCHED) {
                        // Recorded so a disconnect can cancel a connection request that is still
                        // inside onConnect. Each request runs as its own child coroutine, so later
                        // requests keep being collected.
                        currentConnectionRequestJob = coroutineContext[Job]
                        onConnectionRequest()
                    }
                }
            }

            // listen for any requests to disconnect
            launch(start = CoroutineStart.UNDISPATCHED) {
                disconnectionRequestedEvent.collect {
                    onDisconnectionRequest()
                }
            }
        }
    }

    /**
     * Called when a dynamic entity data source requests load.
     */
    private suspend fun onLoadRequest() {
        val result = runCatching { feedProvider.onLoad() }
        result.exceptionOrNull()?.let {
            // Cancellation propagates; any other error is passed to the data source as the load
            // error, with a null info.
            if (it is CancellationException) throw it
        }
        // notify the custom dynamic entity data source to update the data source state.
        setLoadInfoAndError(result.getOrNull(), result.exceptionOrNull())
    }

    /**
     * Called when an enabled dynamic entity data source requests connection.
     */
    private suspend fun onConnectionRequest() {
        // start listening for events from the feed flow
        try {
            ArcGISEnvironment.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Starting undispatched subscribes to the feed and sets currentCollectionJob
                // before onConnect is called, so events emitted while onConnect runs are not
                // missed and a disconnect can cancel this collection.
                currentCollectionJob = coroutineContext[Job]
                feedProvider.feed.collect {
                    when (it) {
                        is FeedEvent.NewObservation -> {
                            // add an entity observation with the given [it.geometry] and [it.attributes] to this data source.
                            val result = runCatching { addObservation(it.geometry, it.attributes) }
                            // Only cancellation escapes; other failures to add an observation are
                            // dropped so one bad event does not end the feed.
                            result.exceptionOrNull()?.let { error ->
                                if (error is CancellationException) throw error
                            }
                        }

                        is FeedEvent.EntityDeletion -> {
                            // delete the entity with the given [it.entityId] from this data source.
                            launch(start = CoroutineStart.UNDISPATCHED) {
                                // Runs as a child of the collection job, so cancelling the
                                // collection also cancels deletions still in progress.
                                deleteEntity(it.entityId)
                            }
                        }

                        // On failure, notify the framework with [setConnectionStatusAndError(ConnectionStatus.Failed(e), it.reconnect)].
                        is FeedEvent.ConnectionFailure -> {
                            setConnectionStatusAndError(ConnectionStatus.Failed(it.cause), it.reconnect)
                            // we need the lambda to exit here.
                            throw CancellationException()
                        }
                    }
                }
            }
            // call the [EntityFeedProvider.onConnect] suspending method to handle a connection request. The implementation should be
            // a long-running operation until the connection is closed or an error occurs.
            val onConnectResult = runCatching { feedProvider.onConnect() }

            onConnectResult.exceptionOrNull()?.let {
                // Cancellation is rethrown so the catch block below reports it, rather than
                // treating it as an onConnect error with reconnect enabled.
                if (it is CancellationException) throw it
            }

            // suspension point; throws if this connection request has been cancelled
            yield()
            val error = onConnectResult.exceptionOrNull()
            if (error != null) {
                // The feed must stop before reporting the failure, so no observations arrive for a
                // failed connection.
                currentCollectionJob?.cancelAndJoin()
                currentCollectionJob = null
                setConnectionStatusAndError(
                    ConnectionStatus.Failed(error),
                    resetReconnectionAttempts = true
                )
            } else {
                // Reached only after onConnect returns normally and this request was not
                // cancelled.
                setConnectionStatusAndError(ConnectionStatus.Connected, resetReconnectionAttempts = false)
            }
        } catch (e: CancellationException) {
            // If a connection request is explicitly cancelled, notify the framework.
            setConnectionStatusAndError(
                ConnectionStatus.Failed(
                    OperationCancelledException(
                        "Pending custom dynamic entity data source connection was cancelled by a call to disconnect."
                    )
                ),
                resetReconnectionAttempts = false
            )
            // Rethrown so this connection request coroutine ends as cancelled.
            throw e
        }
    }

    /**
     * Called when a connected dynamic entity data source requests disconnection.
     */
    private suspend fun onDisconnectionRequest() {
        // Stop any more events from being processed.
        currentCollectionJob?.cancelAndJoin()
        // Cleared so a later disconnect does not join a finished job again.
        currentCollectionJob = null
        // If we had cancelled during connection process, ensure that the job is cancelled before moving on.
        currentConnectionRequestJob?.cancelAndJoin()
        // Both jobs are stopped before onDisconnect runs, so the provider never disconnects while
        // a connect is still pending.
        currentConnectionRequestJob = null
        val result = runCatching { feedProvider.onDisconnect() }
        result.exceptionOrNull()?.let {
            // Cancellation ends the disconnect collector without reporting a status.
            if (it is CancellationException) throw it
        }
        val error = result.exceptionOrNull()
        // A successful onDisconnect reports Disconnected; a failed one reports Failed. Neither
        // requests a reconnect.
        if (error == null) {
            setConnectionStatusAndError(ConnectionStatus.Disconnected, false)
        } else {
            setConnectionStatusAndError(ConnectionStatus.Failed(error), false)
        }
    }

    /**
     * A feed event that represents the creation of a new dynamic entity observation for a given data source,
     * or the deletion of an existing dynamic entity.
     */
    public sealed class FeedEvent {
        /**
         * A new entity observation for a custom dynamic entity data source, with a provided [geometry] and [attributes].
         */
        public data class NewObservation(
            val geometry: Geometry?,
            val attributes: Map<String, Any>
        ) : FeedEvent()

        /**
         * An event to delete an entity from a custom dynamic entity data source with a given [entityId].
         */
        public data class EntityDeletion(val entityId: String) : FeedEvent()

        /**
         * The event of an underlying connection failure for the feed provider. Contains the original [cause]
         * (an [Exception] that occurred during the connection), and a boolean [reconnect]
         * indicating if the data source should attempt to reconnect.
         */
        public data class ConnectionFailure(val cause: Exception, val reconnect: Boolean) : FeedEvent()
    }

    /**
     * An interface providing dynamic entity observations when implemented.
     */
    public interface EntityFeedProvider {

        /**
         * Called when a connection request is made to this feed provider.
         */
        public suspend fun onConnect()

        /**
         * Called when a disconnection request is made to this feed provider.
         */
        public suspend fun onDisconnect()

        /**
         * Called when a load request is made to this feed provider.
         */
        public suspend fun onLoad(): DynamicEntityDataSourceInfo

        /**
         * The [FeedEvent] flow for when new entity observations are available. Entity observations
         * should not be produced if the associated data source is not connected. Any
         * [FeedEvent.ConnectionFailure] should also be sent prior to the associated
         * [onConnect] job completing or throwing a [CancellationException]
         * to prevent automatic reconnection attempts.
         */
        public val feed: SharedFlow<FeedEvent>
    }
}
