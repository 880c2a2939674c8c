package com.sytenix.httpcore.internal

import com.sytenix.httpcore.ArcGISHttpClient
import java.io.Closeable

/**
 * A closeable HTTP client that executes [HttpClientRequest]s.
 */
internal interface HttpClient : Closeable {

    /**
     * [Cache] used to store and retrieve cached data.
     */
    val cache: ArcGISHttpClient.Cache

    /**
     * Sends a HTTP request and suspends until the request completes.
     *
     * @param request The HTTP request to send.
     * @return The [Result] of the HTTP request, containing either a [HttpClientResponse] or an
     * exception that was thrown, if any.
     */
    suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse>
}
