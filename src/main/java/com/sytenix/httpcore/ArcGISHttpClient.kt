package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.http.internal.HttpClientImpl
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket
import com.sytenix.httpcore.internal.convertToPublic
import com.sytenix.httpcore.internal.toHttpClientRequest
import com.sytenix.mapping.ArcGISAuthenticationMode
import com.sytenix.mapping.ClientRequestSender
import com.sytenix.mapping.ClientResponse
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import com.sytenix.http.internal.RtcRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okio.buffer
import okio.sink

/**
 * An HTTP client configured through its [Builder], with a disk cache, read, write and
 * connect timeouts, and user [Interceptor]s that can observe and rewrite requests and responses.
 * 
 * ```
 * val httpClient = ArcGISHttpClient.Builder()
 *   .connectTimeout(30.seconds) // 30 seconds connection timeout.
 *   .readTimeout(1.minutes)     // 1 minute read timeout.
 *   .writeTimeout(10.seconds)   // 10 seconds write timeout.
 *   .cache(10*1024*1024L)       // 10 MB cache size.
 *   .build()                    // builds an http client instance.
 * ```
 */
class ArcGISHttpClient : Closeable {
    
    /**
     * The internal http client implementation.
     */
    private val httpClient: HttpClient
    
    /**
     * The web socket factory.
     */
    private val webSocketFactory: WebSocket.Factory

    /**
     * The additional headers to be sent with every http request.
     */
    internal val additionalHeaders = CopyOnWriteArrayList<Request.Header>()

    /**
     * The authentication dispatcher.
     */
    internal val authenticationDispatcher: AuthenticationDispatcher
    
    /**
     * The HTTP Request cache. See [Builder.cache()][Builder.cache] for more information.
     */
    val cache: Cache
    
    /**
     * The read timeout of this client.
     */
    val readTimeout: Duration
    
    /**
     * The write timeout of this client.
     */
    val writeTimeout: Duration
    
    /**
     * The connect timeout of this client.
     */
    val connectTimeout: Duration

    /**
     * The list of user interceptors to be applied to the http client.
     */
    internal val userInterceptors: List<Interceptor>

    /**
     * Private constructor to create an instance of [ArcGISHttpClient] from the builder.
     */
    private constructor(builder: Builder) {
        httpClient = builder.httpClient
        // An injected HttpClient must also implement WebSocket.Factory, or this cast throws
        // ClassCastException and no client is constructed.
        webSocketFactory = builder.httpClient as WebSocket.Factory
        // The callback runs when the network credential store is cleared. It drops the HTTP
        // client's network authentication state so cleared credentials are not reused.
        authenticationDispatcher = builder.authenticationDispatcher.apply {
            onNetworkCredentialStoreCleared = {
                clearNetworkAuthenticationState()
            }
        }
        // The cache comes from the built HTTP client, not from the builder's directory and size,
        // so an injected client reports its own cache.
        cache = httpClient.cache
        readTimeout = builder.readTimeout
        writeTimeout = builder.writeTimeout
        connectTimeout = builder.connectTimeout
        // This is the builder's own mutable list, not a copy, so interceptors later added through
        // the same builder land in this list too.
        userInterceptors = builder.userInterceptors
    }
    
    private var _isClosed = false

    /**
     * Returns true if this client has been closed.
     * Do not use a client after it is closed.
     */
    val isClosed: Boolean
        get() = _isClosed
    
    /**
     * Asynchronously sends the [request] with the additional headers applied and reads the
     * response from the Request. Re-throws any [CancellationException] that was raised.
     */
    internal suspend fun fetchResponse(
        request: BaseRequest
    ): Result<Response> {
        // runCatching also catches CancellationException, so it is rethrown below to keep
        // coroutine cancellation propagating instead of ending up inside the Result.
        return runCatching {
            // The additional headers are applied to the request before it is converted for the
            // HTTP client, so the converted request carries them.
            request.applyAdditionalHeaders(additionalHeaders)
            httpClient.execute(request.toHttpClientRequest())
                .getOrThrow()
                .convertToPublic(request)
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    /**
     * Asynchronously executes an HTTP request and returns a [Response]. The
     * specified [authenticationMode] determines whether authentication is
     * attempted and applied to both the request and the response handling.
     * 
     * The [request] is sent using the [ClientRequestSender], which coordinates
     * authentication and performs the underlying HTTP request. If authentication
     * fails or the request cannot be completed successfully, an exception is
     * returned within the [Result].
     */
    internal suspend fun execute(
        request: BaseRequest,
        authenticationMode: ArcGISAuthenticationMode
    ): Result<Response> {
        return ClientRequestSender.sendRequest(
            request.url,
            request,
            authenticationMode
        )
            .runCatching {
                // A wrong result type fails one of these casts with ClassCastException, which is
                // returned as a failed Result rather than thrown.
                val response = getOrThrow() as ClientResponse
                response.response as Response
            }.onFailure {
                // Cancellation is rethrown for the same reason as in fetchResponse.
                if (it is CancellationException) throw it
            }
    }

    /**
     * Sends the [request] and returns the [Response]. Asynchronously sends the request without blocking.
     *
     * @see [Allowed][ArcGISAuthenticationMode.Allowed] as default authentication mode.
     */
    suspend fun execute(
        request: Request,
    ): Result<Response> = execute(
        request = request.toBaseRequest(),
        authenticationMode = ArcGISAuthenticationMode.Allowed
    )

    /**
     * Adds an additional request header to this client.
     * Once added, all requests must contain the header.
     *
     * @param name the name of the additional HTTP Header to add.
     * @param value the value of the additional HTTP Header to add.
     */
    fun addAdditionalRequestHeader(name: String, value: String) {
        // The list is copy-on-write, so headers can be added while requests iterate it. Adding the
        // same name twice keeps both entries.
        additionalHeaders.add(Request.Header(name, value))
    }

    /**
     * Asynchronously downloads a file from the given [url] to the [destinationFile]. A non-null [queryParameters] object
     * can be passed to form query parameters for the request. An optional [progressListener] can be passed to get
     * notified when the download progress changes with the bytes received counters.
     */
    suspend fun download(
        url: String,
        destinationFile: File,
        queryParameters: Iterable<Request.Parameter> = emptyList(),
        progressListener: ((Long, Long) -> Unit)? = null
    ): Result<Unit> {
        val drivingRequest = Request.builder()
            .url(url)
            .addParameters(queryParameters)
            .build()
        // canonicalPath resolves relative paths and ".." segments. It can throw IOException, which
        // escapes this function instead of being returned in the Result.
        val savePath = destinationFile.canonicalPath
        // The progress listener travels with the converted request. A null listener means no
        // progress callbacks.
        val request = drivingRequest.toBaseRequest(progressListener)
        return ClientRequestSender.sendFileRequest(
            url,
            savePath,
            request
        )
    }

    /**
     * Asynchronously downloads a file from the given [url] to the [destinationFile]. A non-null [queryParameters] object
     * can be passed to form query parameters for the request.
     *
     * @param url the url of the file to download.
     * @param destinationFile the file to save the downloaded file to.
     * @param queryParameters a non-null iterable of query parameters to add to the request.
     * @return a [FileDownloadTask] that can be used to cancel the download.
     */
    fun downloadWithTask(
        url: String,
        destinationFile: File,
        queryParameters: Iterable<Request.Parameter> = emptyList(),
    ): FileDownloadTask {
        // The task is built from the arguments alone, and this client is not passed to it.
        return FileDownloadTask(
            url = url,
            destinationFile = destinationFile,
            queryParameters = queryParameters
        )
    }

    /**
     * Closes the client and releases all acquired resources.
     * Do not use a client after performing this cleanup.
     */
    override fun close() {
        // The flag is set before closing the HTTP client, so isClosed is already true if that
        // close throws.
        _isClosed = true
        httpClient.close()
    }
    
    private fun clearNetworkAuthenticationState() {
        // Only clients that implement NetworkAuthenticationResettable have network authentication
        // state to reset. Other clients are left unchanged.
        if (httpClient is NetworkAuthenticationResettable) {
            httpClient.resetNetworkAuthentication()
        }
    }
    
    internal fun newWebSocket(webSocketUrl: String, listener: WebSocket.Listener): WebSocket {
        return webSocketFactory.newWebSocket(webSocketUrl, listener)
    }

    /**
     * Header is a simple key-value pair that is used to represent the
     * HTTP header.
     */
    data class Header(val name: String, val value: String)
    
    /**
     * The HTTP Request cache. By default, a 100 MiB disk cache is used
     * for storing http responses.
     * 
     * @param directory where the cache files are written.
     * @param maxSize the maximum size of the cache in bytes.
     * 
     * @see Builder.cache for more information.
     */
    abstract class Cache(directory: File, maxSize: Long) {
        /**
         * Clears all the cached entries stored in this cache.
         */
        @Throws(IOException::class)
        abstract fun evictAll()
    }

    /**
     * The constructor is internal, so only this module can inject an HTTP client or dispatcher.
     * With an injected HTTP client, the cache and timeout settings of this builder are never used.
     */
    class Builder internal constructor(
        httpClient: HttpClient? = null,
        authenticationDispatcher: AuthenticationDispatcher? = null
    ) {
        
        /**
         * The http client implementation to use for this client.
         * If not specified, it will default to [HttpClientImpl].
         */
        internal lateinit var httpClient: HttpClient

        /**
         * The authentication dispatcher to use for this client.
         */
        internal lateinit var authenticationDispatcher: AuthenticationDispatcher

        /**
         * The list of user interceptors to be added in the http client.
         */
        internal val userInterceptors = mutableListOf<Interceptor>()

        private var cacheDirectory: File = DEFAULT_HTTP_CACHE_LOCATION
        private var cacheMaxSize: Long = DEFAULT_HTTP_CACHE_SIZE

        /**
         * The read timeout of this client.
         */
        internal var readTimeout: Duration = READ_TIMEOUT

        /**
         * The write timeout of this client.
         */
        internal var writeTimeout: Duration = WRITE_TIMEOUT

        /**
         * The connect timeout of this client.
         */
        internal var connectTimeout: Duration = CONNECT_TIMEOUT

        /**
         * A lateinit property cannot be assigned null, so it is set only when a value is given.
         * build() then detects the unset ones with isInitialized.
         */
        init {
            httpClient?.let { this.httpClient = it }
            authenticationDispatcher?.let { this.authenticationDispatcher = it }
        }

        /**
         * Sets the [interceptor] to be added into the http client's interceptors, which can be used to
         * observe and rewrite requests, responses, and make decisions such as automated request retries.
         *
         * For example, interceptor that logs the request and response:
         * ```
         * val client = ArcGISHttpClient.Builder()
         *     .interceptor { chain ->
         *         log.d("HTTP", "Request: ${chain.request.method} ${chain.request.url}")
         *         val response: Response = chain.proceed(chain.request)
         *         log.d("HTTP", "Response: ${response.statusCode} ${response.isSuccessful()}")
         *         response
         *     }
         *     .build()
         * ```
         *
         * @param interceptor the interceptor to add.
         */
        fun interceptor(interceptor: Interceptor) : Builder = apply {
            userInterceptors.add(interceptor)
        }

        /**
         * Sets the disk cache the HTTP client will use.
         *
         * @param maxSize the maximum size of the cache in bytes.
         * @param directory where the cache files are written.
         * @return this [Builder] instance.
         * @throws IllegalArgumentException if the [maxSize] is not positive (i.e. > 0).
         */
        @Throws(IllegalArgumentException::class)
        fun cache(
            directory: File, 
            maxSize: Long = DEFAULT_HTTP_CACHE_SIZE
        ) : Builder = apply {
            // The check runs before any field changes, so a rejected size leaves the builder as it
            // was.
            require(maxSize > 0) { "Cache size must be greater than 0." }
            this.cacheDirectory = directory
            this.cacheMaxSize = maxSize
        }

        /**
         * Sets the disk cache the HTTP client will use.
         *
         * @param maxSize the maximum size of the cache in bytes.
         * @return this [Builder] instance.
         * @throws IllegalArgumentException if the [maxSize] is not positive (i.e. > 0).
         */
        @Throws(IllegalArgumentException::class)
        fun cache(maxSize: Long) : Builder = apply {
            require(maxSize > 0) { "Cache size must be greater than 0." }
            // This also resets any directory set earlier through cache(directory, maxSize) back to
            // the default location.
            this.cacheDirectory = DEFAULT_HTTP_CACHE_LOCATION
            this.cacheMaxSize = maxSize
        }

        /**
         * Sets the read timeout for this client.
         *
         * This timeout sets a limit of how long it can take to fully read the
         * response to a request for this client.
         *
         * @param timeout the timeout duration.
         * @return this [Builder] instance.
         * @throws IllegalArgumentException if the timeout is not positive (i.e. > 0)
         */
        @Throws(IllegalArgumentException::class)
        fun readTimeout(timeout: Duration) : Builder = apply {
            // The check uses whole milliseconds, so sub-millisecond values are rejected. For
            // example, 500 microseconds truncates to 0 and fails, while 1.5 ms truncates to 1 and
            // passes. Negative durations also fail.
            require(timeout.inWholeMilliseconds > 0) { "Read timeout must be greater than 0." }
            this.readTimeout = timeout
        }

        /**
         * Sets the write timeout for this client.
         *
         * This timeout sets a limit of how long it can take to write a request
         * for this client.
         *
         * @param timeout the timeout duration.
         * @return this [Builder] instance.
         * @throws IllegalArgumentException if the timeout is not positive (i.e. > 0)
         */
        @Throws(IllegalArgumentException::class)
        fun writeTimeout(timeout: Duration) : Builder = apply {
            require(timeout.inWholeMilliseconds > 0) { "Write timeout must be greater than 0." }
            this.writeTimeout = timeout
        }

        /**
         * Sets the connect timeout for this client.
         *
         * This timeout sets a limit of how long it can take to establish an initial
         * connection for this client.
         *
         * @param timeout the timeout duration.
         * @return this [Builder] instance.
         * @throws IllegalArgumentException if the timeout is not positive (i.e. > 0)
         */
        @Throws(IllegalArgumentException::class)
        fun connectTimeout(timeout: Duration) : Builder = apply {
            require(timeout.inWholeMilliseconds > 0) { "Connect timeout must be greater than 0." }
            this.connectTimeout = timeout
        }

        /**
         * Build the ArcGISHttpClient instance.
         *
         * @return a new ArcGISHttpClient instance.
         */
        internal fun build(): ArcGISHttpClient {
            // The dispatcher is resolved first because createHttpClient needs it. A dispatcher
            // created here is the same one the client later registers its credential-cleared
            // callback on.
            if (!::authenticationDispatcher.isInitialized) {
                authenticationDispatcher = AuthenticationDispatcher()
            }
            // The default HTTP client is created only when none was injected. The cache and
            // timeouts are therefore read at build time, and later setter calls do not affect this
            // client.
            if (!::httpClient.isInitialized) {
                httpClient = createHttpClient(authenticationDispatcher, userInterceptors)
            }
            return ArcGISHttpClient(this)
        }

        private fun createHttpClient(
            authenticationDispatcher: AuthenticationDispatcher,
            userInterceptors: List<Interceptor>
        ): HttpClient {
            // The cache directory and size were already checked as positive by the cache setters,
            // and the timeouts by the timeout setters.
            return HttpClientImpl.Builder(
                authenticationDispatcher = authenticationDispatcher,
                userInterceptors = userInterceptors
            )
                .cache(cacheDirectory, cacheMaxSize)
                .readTimeout(readTimeout)
                .writeTimeout(writeTimeout)
                .connectTimeout(connectTimeout)
                .build()
        }
        
        companion object {
            private const val ARCGIS_HTTP_CACHE_NAME = "sytenix.httpcache"
            /**
             * The location is computed once, when the companion object is first initialized. A
             * later change to the default temp folder does not move it.
             */
            val DEFAULT_HTTP_CACHE_LOCATION: File = File(ArcGISEnvironment.defaultTempFolder, ARCGIS_HTTP_CACHE_NAME)
            /**
             * 100 * 1024 * 1024 = 104,857,600 bytes, which fits in an Int before widening to Long.
             */
            const val DEFAULT_HTTP_CACHE_SIZE: Long = 100 * 1024 * 1024 /* 100 MiB */

            /**
             * The default request read timeout. Equivalent to:
             * ```java
             * Duration.ofSeconds(60);
             * ```
             */
            internal val READ_TIMEOUT = 60.toDuration(DurationUnit.SECONDS)

            /**
             * The default request write timeout. Equivalent to:
             * ```java
             * Duration.ofSeconds(10);
             * ```
             */
            internal val WRITE_TIMEOUT = 10.toDuration(DurationUnit.SECONDS)

            /**
             * The default request connect timeout. Equivalent to:
             * ```java
             * Duration.ofSeconds(10);
             * ```
             */
            internal val CONNECT_TIMEOUT = 10.toDuration(DurationUnit.SECONDS)
        }
    }
}

/**
 * Checks if the response body needs to be consumed or peeked when the request is executed. This is only
 * required for RTC requests.
 */
@OptIn(ArcGISHttpClientInternal::class)
internal inline val BaseRequest.shouldConsume: Boolean
    get() = this is RtcRequest

/**
 * Retrieves the data from a failed response.
 *
 * @return the data [ByteArray] if the response is small enough, otherwise `null`.
 */
internal fun Response.getDataIfFailureResponse(): ByteArray? =
    if ((body?.contentLength() ?: -1L) <= 1500) {
        // The data is small enough to convert (likely to be string message), so don't consume
        getDataNoConsume()
    } else {
        // Don't return a byte array because the data is too large (possibly binary)
        null
    }


/**
 * Gets the data from the response without consuming it, allowing for multiple reads.
 *
 * @return the response data as a [ByteArray].
 */
private fun Response.getDataNoConsume(): ByteArray? =
    body?.source()?.peek()?.use { it.readByteArray() }

/**
 * Downloads the data bytes from the [Response.Body] directly to the provided [destinationFile].
 *
 * This prevents using a large amount of memory for large data downloads.
 *
 * @param destinationFile [File] where data will be downloaded to.
 * @param progressListener callback for reporting download progress, or `null` if not needed.
 */
internal suspend fun Response.Body.downloadToFile(
    destinationFile: File,
    progressListener: ((total: Long?, current: Long) -> Unit)?
) = withContext(Dispatchers.IO) {
    // Both the response source and the file sink are closed on every exit, including cancellation
    // thrown from yield.
    source().use { source ->
        destinationFile.sink().buffer().use { sink ->
            val contentLength = (contentLength() ?: -1L).takeIf { it >= 0 }
            var totalBytesRead = 0L
            // 8 * 1024 = 8192 bytes are read per pass, so memory use stays bounded whatever the
            // file size.
            val bufferSize = 8 * 1024L
            var bytesRead: Long

            // Allow cancellation
            yield()
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes keeps
            // looping.
            while (source.read(sink.buffer, bufferSize).also { bytesRead = it } >= 0L) {
                // Writes the buffered bytes through to the file each pass, so they do not pile up
                // in memory.
                sink.emit()
                totalBytesRead += bytesRead
                // total is null when the body length is unknown or negative; current is the
                // running byte count.
                progressListener?.invoke(contentLength, totalBytesRead)
                // Allow cancellation
                yield()
            }
        }
    }
}
