package com.sytenix.httpcore

import com.sytenix.http.internal.ResponseImpl
import java.io.Closeable
import java.io.InputStream
import okio.BufferedSource

/**
 * A representation of a HTTP response.
 */
public abstract class Response internal constructor(): Closeable {

    /**
     * The HTTP response code.
     */
    public abstract val code: Int

    /**
     * The headers of this HTTP response.
     * Can be multiple values for the same header.
     */
    public abstract val headers: List<Request.Header>

    /**
     * The body of this response. Treat this as a stream which can be consumed using its available methods.
     */
    public abstract val body: Body?

    /**
     * The host, if present, else empty string.
     */
    internal abstract val host: String

    /**
     * The mime type of this response, if present, else null.
     */
    internal abstract val contentType: String?

    /**
     * The ETag header value, if present, else an empty string.
     */
    internal abstract val eTag: String

    /**
     * The message of this HTTP response.
     */
    internal abstract val message: String

    /**
     * Response has an internal constructor, so outside this module instances come from this
     * builder. Both Response and Body are Closeable and should be closed once read.
     */
    public companion object {

        /**
         * Creates a builder for a [Response].
         */
        public fun builder(): Builder {
            // ResponseImpl.BuilderImpl is the concrete builder behind the abstract Builder API.
            return ResponseImpl.BuilderImpl()
        }

    }

    /**
     * A builder for a [Response].
     */
    public abstract class Builder {

        /**
         * Sets the HTTP response code of this [Response].
         */
        public abstract fun code(code: Int): Builder

        /**
         * Adds a header to the [Response].
         */
        public abstract fun addHeader(header: Request.Header): Builder

        /**
         * Adds a header to the [Response].
         */
        public abstract fun addHeader(name: String, value: String): Builder

        /**
         * Sets the [Response] body.
         */
        public abstract fun body(body: Body): Builder

        /**
         * Sets the [Response] request.
         */
        public abstract fun request(request: Request): Builder

        /**
         * Builds a [Response].
         */
        public abstract fun build(): Response

    }

    /**
     * Encapsulates the response HTTP code and headers.
     * Allows inspection of the download headers before downloading the body.
     *
     * Provides methods to access raw data or a stream of the response.
     */
    public abstract class Body: Closeable {
        /**
         * These are const vals, so their values are inlined into calling code. Changing them needs
         * callers to be recompiled. DOWNLOAD_BUFFER_SIZE_BYTES is 8 * 1024 = 8192 and is declared
         * Long, so it fits Long byte counts with no conversion. The 1_500-byte threshold is
         * internal and not visible to public callers.
         */
        public companion object {

            /**
             * Any content length below this many bytes is considered to be an error response.
             */
            internal const val CONTENT_LENGTH_THRESHOLD_ERROR_RESPONSE_BYTES = 1_500

            /**
             * The buffer size in bytes to use when copying streams.
             */
            public const val DOWNLOAD_BUFFER_SIZE_BYTES: Long = 8 * 1024 // 8KB

            /**
             * Creates a builder for a [Response.Body].
             */
            public fun builder(): Builder {
                // BodyImpl.BuilderImpl is the concrete body builder. Data and content length are
                // set together on it.
                return ResponseImpl.BodyImpl.BuilderImpl()
            }

        }

        /**
         * Returns the body as InputStream.
         */
        public abstract fun byteStream(): InputStream

        /**
         * Returns the body converted to a binary blob as a ByteArray.
         */
        public abstract fun bytes(): ByteArray

        /**
         * Returns the body converted to a string.
         */
        public abstract fun string(): String

        /**
         * Returns the Content-Length field value of the Response, if known.
         */
        public abstract fun contentLength(): Long?

        /**
         * Returns the Content-Type field value of the Response or null if no Content-Type field was set.
         */
        public abstract fun contentType(): String?

        /**
         * Returns the body as a buffered source.
         */
        internal abstract fun source(): BufferedSource

        /**
         * The returned [InputStream] is ready for doing a peek. It is not lazy.
         */
        public abstract fun peek(): InputStream

        /**
         * A builder for a [Body].
         */
        public abstract class Builder {

            /**
             * Sets the data of this [Body] and its content length for the Content-Length header field.
             */
            public abstract fun data(data: InputStream, contentLength: Long): Builder

            /**
             * Sets the content type of this [Body].
             */
            public abstract fun contentType(contentType: String): Builder

            /**
             * Builds a [Body].
             */
            public abstract fun build(): Body

        }

    }

}
