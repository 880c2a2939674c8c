package com.sytenix

import com.sytenix.http.internal.portal.PortalGroupRequest
import com.sytenix.http.internal.portal.PortalUserRequest
import com.sytenix.httpcore.BaseRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalGroupLoadableData
import com.sytenix.portal.PortalUserLoadableData
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * A base class for loadable resources whose data is represented by the generic type [T].
 *
 * @param T The data type represented by the resource.
 */
internal open class LoadableImplWithData<T : Any>(
    initialLoadableState: LoadStatus = LoadStatus.NotLoaded,
    internal val fetcher: Fetcher? = null,
    internal val creator: ((String) -> T)? = null,
) : Loadable {

    /**
     * A source of JSON that can be asynchronously fetched.
     */
    internal interface Fetcher {
        /**
         * Fetches JSON from its source.
         *
         * @return JSON string as a [Result]
         */
        suspend fun fetch(): Result<String>

        /**
         * Attempts to cancel any in-flight requests.
         */
        fun cancel(): Unit
    }

    /**
     * Fetches data from an [BaseRequest] that resolves with a response string.
     */
    internal class ResponseFetcher(request: BaseRequest) : Fetcher {

        /**
         * Wraps a network request and listens for a cancellation signal
         * from the [cancel] request.
         */
        private class CancellableRequest(val request: BaseRequest) {

            /** A callback to invoke if the [CancellableRequest] is cancelled. */
            var onCancelRequest: () -> Unit = {}

            /**
             * Called to cancel the in-flight [request].
             */
            fun cancel() = onCancelRequest()
        }

        private val pendingRequest = CancellableRequest(request)

        override suspend fun fetch(): Result<String> {
            // Stays true when the caller's own coroutine is cancelled, so that
            // CancellationException propagates. It is cleared only when cancel() ends the fetch,
            // which then becomes a failed Result.
            var rethrowCancellationException = true
            return try {
                coroutineScope {
                    // if an attempt is made to cancel this request, cancel the current coroutine
                    // so that it will not return a valid result
                    val cancellationJob = launch(Dispatchers.Unconfined) {
                        // Under Dispatchers.Unconfined this runs at once up to its suspension, so
                        // the callback is set before execute starts. A cancel() made before
                        // fetch() invokes the empty default callback and has no effect.
                        awaitCancellation(pendingRequest)

                        // set the flag to false so this CancellationException is not rethrown
                        rethrowCancellationException = false
                        // Cancelling the scope also cancels the execute call. Its
                        // CancellationException reaches the catch below with the flag false, so it
                        // is returned as a failure.
                        this@coroutineScope.cancel(
                            "Network request has been cancelled: ${pendingRequest.request.url}"
                        )
                    }
                    ArcGISEnvironment.arcGISHttpClient.execute(
                        request = pendingRequest.request,
                        authenticationMode = ArcGISAuthenticationMode.Allowed
                    ).mapCatching { response ->
                        try {
                            // A response without a body yields "", which is still handed to the
                            // creator.
                            response.body?.string() ?: ""
                        } finally {
                            // The caller is responsible for closing the response to prevent leaks
                            response.close()
                        }
                    }.onFailure {
                        // a cancellation is propagated instead of being returned as a failed result
                        if (it is CancellationException) throw it
                    }.also {
                        // the response has been handled, so stop listening for cancellation
                        cancellationJob.cancel()
                    }
                }
            } catch (ex: Throwable) {
                // rethrow the CancellationException unless it was caused by a call to cancel
                if (ex is CancellationException && rethrowCancellationException) throw ex
                // Ordinary errors and cancel()-driven cancellation both end here as
                // Result.failure.
                Result.failure(ex)
            }
        }

        /**
         * Has an effect only while a fetch is suspended waiting for cancellation; otherwise the
         * empty callback runs.
         */
        override fun cancel() {
            // this will raise the cancelRequest event on the receiver end
            pendingRequest.cancel()
        }

        /**
         * Suspend until cancellation occurs in response to a [cancel] call on the [CancellableRequest],
         * then return ([onCancelRequest] raises callback).
         */
        private suspend fun awaitCancellation(cancellableRequest: CancellableRequest) =
            suspendCancellableCoroutine { continuation ->
                // set the onCancelRequest callback to the lambda function which will resume the continuation
                cancellableRequest.onCancelRequest = { continuation.resume(Unit) }
                // if the continuation was cancelled, reset the onCancelRequest callback function
                continuation.invokeOnCancellation { cancellableRequest.onCancelRequest = {} }
            }
    }

    /**
     * A flow of load statuses describing whether the underlying data has already been loaded.
     */
    private val _loadStatus = MutableStateFlow(initialLoadableState)
    /**
     * A read-only view; status changes go only through updateStatus.
     */
    override val loadStatus = _loadStatus.asStateFlow()

    /**
     * Serializes the NotLoaded/FailedToLoad to Loading transition so that at most one fetch runs
     * at a time.
     */
    internal val mutex = Mutex()

    /**
     * Set only by the constructors or by a successful creator call.
     */
    private var loadableData: T? = null

    /**
     * Starts as Loaded with no fetcher, so load() succeeds at once without any request.
     */
    constructor(loadData: T) : this(LoadStatus.Loaded) {
        loadableData = loadData
    }

    constructor(
        initialLoadStatus: LoadStatus = LoadStatus.NotLoaded,
        request: BaseRequest,
        initialLoadableData: T? = null,
        creator: (String) -> T,
    ) : this(initialLoadStatus, ResponseFetcher(request), creator) {
        // Initial data is visible through getOrNull before loading. A later successful load
        // replaces it.
        if (initialLoadableData != null) {
            this.loadableData = initialLoadableData
        }
    }

    /**
     * May return data while the status is still NotLoaded, when initial data was supplied.
     */
    fun getOrNull(): T? {
        return loadableData
    }

    /**
     * Updates the [LoadStatus] in [_loadStatus].
     */
    private fun updateStatus(newLoadStatus: LoadStatus) {
        _loadStatus.value = newLoadStatus
    }

    override suspend fun load(): Result<Unit> = runCatching {
        when (val status = loadStatus.value) {
            is LoadStatus.FailedToLoad -> {
                // load() never refetches after a failure; it returns the stored error. retryLoad()
                // is the way to fetch again.
                return Result.failure(status.error)
            }

            is LoadStatus.Loaded -> {
                /* the loadable resource has been loaded successfully */
            }

            is LoadStatus.Loading -> {
                // Suspends until the status flow reaches a terminal status.
                loadStatus.takeWhile { !it.isTerminal }.collect()
                when (val load = loadStatus.value) {
                    is LoadStatus.FailedToLoad -> return Result.failure(load.error)
                    LoadStatus.Loaded -> {}
                    is LoadStatus.Loading, LoadStatus.NotLoaded ->
                        error("load status expected to be Loaded or FailedToLoad")
                }
            }

            is LoadStatus.NotLoaded -> {
                return mutex.withLock {
                    // check the current load status inside the lock in case load is already in progress
                    if (loadStatus.value != LoadStatus.NotLoaded) {
                        when (val load = loadStatus.value) {
                            is LoadStatus.FailedToLoad -> Result.failure(load.error)
                            LoadStatus.Loaded -> Result.success(Unit)
                            LoadStatus.Loading, LoadStatus.NotLoaded ->
                                error("load status expected to be Loaded or FailedToLoad")
                        }
                    } else {
                        updateStatus(LoadStatus.Loading)
                        // A missing fetcher or creator raises IllegalStateException. The outer
                        // onFailure records it as FailedToLoad.
                        val result = (fetcher ?: error("load status fetcher should not be null")).fetch()
                            .mapCatching {
                                loadableData = creator?.invoke(it) ?: error("loadable creator must not be null")
                            }
                        // a cancelled load is recorded as FailedToLoad and then propagated
                        result.exceptionOrNull()?.let { if (it is CancellationException) { updateStatus(LoadStatus.FailedToLoad(it)); throw it } }
                        result.onFailure {
                            updateStatus(LoadStatus.FailedToLoad(it))
                        }.onSuccess {
                            updateStatus(LoadStatus.Loaded)
                        }
                    }
                }
            }
        }
    }.onFailure {
        // Caller cancellation propagates. Any other error, including IllegalStateException from
        // error(), becomes FailedToLoad.
        if (it is CancellationException) {
            throw it
        } else {
            updateStatus(LoadStatus.FailedToLoad(it))
        }
    }

    /**
     * Unlike load(), a FailedToLoad status starts a new fetch instead of returning the old error.
     */
    override suspend fun retryLoad(): Result<Unit> = runCatching {
        when (val status = loadStatus.value) {
            is LoadStatus.Loaded -> {
                /* the loadable resource has been loaded successfully */
            }

            is LoadStatus.Loading -> {
                loadStatus.takeWhile { !it.isTerminal }.collect()
                when(val load = loadStatus.value) {
                    is LoadStatus.FailedToLoad -> return Result.failure(load.error)
                    LoadStatus.Loaded -> {}
                    is LoadStatus.Loading, LoadStatus.NotLoaded ->
                        error("load status expected to be Loaded or FailedToLoad")
                }
            }

            is LoadStatus.NotLoaded, is LoadStatus.FailedToLoad -> {
                return mutex.withLock {
                    // check the current load status inside the lock in case load is already in progress
                    if (loadStatus.value != LoadStatus.NotLoaded && loadStatus.value !is LoadStatus.FailedToLoad) {
                        when (val load = loadStatus.value) {
                            is LoadStatus.FailedToLoad -> Result.failure(load.error)
                            LoadStatus.Loaded -> Result.success(Unit)
                            LoadStatus.Loading, LoadStatus.NotLoaded ->
                                error("load status expected to be Loaded or FailedToLoad")
                        }
                    } else {
                        updateStatus(LoadStatus.Loading)
                        val result = (fetcher ?: error("load status fetcher should not be null")).fetch()
                            .mapCatching {
                                loadableData = creator?.invoke(it) ?: error("loadable creator must not be null")
                            }
                        // a cancelled load is recorded as FailedToLoad and then propagated
                        result.exceptionOrNull()?.let { if (it is CancellationException) { updateStatus(LoadStatus.FailedToLoad(it)); throw it } }
                        result.onFailure {
                            updateStatus(LoadStatus.FailedToLoad(it))
                        }.onSuccess {
                            updateStatus(LoadStatus.Loaded)
                        }
                    }
                }
            }
        }
    }.onFailure {
        if (it is CancellationException) {
            throw it
        } else {
            updateStatus(LoadStatus.FailedToLoad(it))
        }
    }

    /**
     * Attempts to cancel any in-flight requests related to loading the resource.
     */
    override fun cancelLoad() {
        // No-op when the instance was created without a fetcher.
        fetcher?.cancel()
    }

    companion object {
        // configures a json serializer to ignore keys that are present in the json being deserialized,
        // but not defined in the associated data class or model
        private val json = Json {
            // Lets responses carry fields that the loadable data classes do not declare without
            // failing decoding.
            ignoreUnknownKeys = true
        }

        fun createForPortalUser(
            baseUrl: String,
            user: String,
            initialLoadableData: PortalUserLoadableData? = null,
        ) = LoadableImplWithData<PortalUserLoadableData>(
            request = PortalUserRequest(baseUrl, user),
            initialLoadableData = initialLoadableData,
            creator = { string -> json.decodeFromString(PortalUserLoadableData.serializer(), string) }
        )

        fun createForPortalGroup(
            baseUrl: String,
            groupId: String,
            initialLoadableData: PortalGroupLoadableData? = null,
            loadStatus: LoadStatus = LoadStatus.NotLoaded,
        ): LoadableImplWithData<PortalGroupLoadableData> {
            // The given status is used as is. For example, passing Loaded together with initial
            // data means load() returns success without a request.
            return LoadableImplWithData(
                initialLoadStatus = loadStatus,
                request = PortalGroupRequest(baseUrl, groupId),
                initialLoadableData = initialLoadableData,
                creator = { string -> json.decodeFromString(PortalGroupLoadableData.serializer(), string) }
            )
        }

        /**
         * Creates a LoadableImplWithData from a [PortalGroupLoadableData] object, using the [PortalGroupLoadableData.id] and base
         * url specified to the [portal].
         *
         * @param loadableData The loadable data.
         * @param portal The portal.
         */
        fun createWithPortalGroupLoadableData(
            loadableData: PortalGroupLoadableData,
            portal: Portal
        ): LoadableImplWithData<PortalGroupLoadableData> = createForPortalGroup(
            portal.url,
            loadableData.id,
            loadableData,
            LoadStatus.NotLoaded
        )
    }
}
