package com.sytenix.httpcore.internal

import com.sytenix.httpcore.Request
import java.io.Closeable

/**
 * This is an internal class.
 * It represents the response of the server to an [HttpClientRequest].
 * It is meant to be implemented by the client library.
 */
internal interface HttpClientResponse : Closeable {

    /**
     * The request this is the response to.
     */
    val request: HttpClientRequest

    /**
     * The response body, or null if there is none.
     */
    val body: HttpClientResponseBody?

    /**
     * The ETag header value, or an empty string if there is none.
     */
    val eTag: String

    /**
     * The HTTP response code.
     */
    val code: Int

    /**
     * The response headers, in the order received.
     */
    val headers: List<Request.Header>

    /**
     * The HTTP status message.
     */
    val message: String
}
