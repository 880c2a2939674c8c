package com.sytenix.httpcore.internal

import okio.BufferedSource
import java.io.Closeable
import java.io.InputStream

/**
 * This is an internal class.
 * It represents the response body of the server for an [HttpClientRequest].
 * It is meant to be implemented by the client library.
 */
internal interface HttpClientResponseBody : Closeable {

    /**
     * The source of the response body represented as a [BufferedSource].
     */
    fun source(): BufferedSource

    /**
     * The response body represented as a byte array.
     *
     * @return The byte array representing the response body.
     */
    fun bytes(): ByteArray

    /**
     * The response body represented as a string.
     *
     * @return The string representing the response body.
     */
    fun string(): String

    /**
     * The response body represented as an input stream.
     *
     * @return The input stream representing the response body.
     */
    fun byteStream(): InputStream

    /**
     * Returns a peekable input stream of the response body.
     *
     * @return The peekable input stream of the response body.
     *
     */
    fun peek(): InputStream

    /**
     * Gets the content type of the response body.
     *
     * @return The content type of the response body.
     */
    fun contentType(): String

    /**
     * Gets the content length of the response body.
     *
     * @return The content length of the response body.
     */
    fun contentLength(): Long
}
