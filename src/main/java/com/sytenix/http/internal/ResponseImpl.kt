package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response

import java.io.Closeable
import java.io.InputStream

import okhttp3.Protocol
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.buffer
import okio.source

/** Implementation of [Response] using [okHttpResponse] for the internals. */
internal class ResponseImpl(internal val okHttpResponse: okhttp3.Response) : Response(), Closeable {

    /** Host of the request URL that produced the response. */
    override val host: String by lazy { okHttpResponse.request.url.host }

    /** The response entity tag (ETag) header extracted from headers, or empty string if absent. */
    override val eTag: String by lazy {
        // Header names are matched case-insensitively; if the header repeats, the first value
        // wins, and a missing header gives "".
        okHttpResponse.headers.find { header -> header.first.equals("etag", ignoreCase = true) }
            ?.second ?: ""
    }

    /** HTTP status code returned by the server. */
    override val code: Int by lazy { okHttpResponse.code }

    /** HTTP headers as a list of [Request.Header]. */
    override val headers: List<Request.Header> by lazy {
        // Keeps OkHttp's header order, and a repeated header becomes one entry per value.
        okHttpResponse.headers.map { Request.Header(it.first, it.second) }
    }

    /** Human-readable status message from the HTTP response. */
    override val message: String by lazy { okHttpResponse.message }

    /** Optional response body. */
    override val body: Response.Body? by lazy { okHttpResponse.body?.let { BodyImpl(it) } }

    /** The `Content-Type` value of the response body, or empty string if absent. */
    override val contentType: String by lazy {
        // A response without a body gives "" instead of asking the body.
        body?.contentType() ?: ""
    }

    /** Closes the underlying response and should be called to release trackable resources. */
    override fun close() {
        // Releases the underlying body stream; a body obtained through [body] shares that same
        // stream.
        okHttpResponse.close()
    }

    /** Implementation of [Response.Body] backed by [okHttpResponseBody]. */
    class BodyImpl(internal val okHttpResponseBody: ResponseBody) : Response.Body(), Closeable {

        /** Content length for the response body as returned by the server. */
        override fun contentLength(): Long? = okHttpResponseBody.contentLength()

        /** Returns the entire response body as a byte array. Loads whole response in memory. */
        override fun bytes(): ByteArray = okHttpResponseBody.bytes()

        /** Returns an [InputStream] for streaming the response body. */
        override fun byteStream(): InputStream = okHttpResponseBody.byteStream()

        /** Returns the entire response body as a string. */
        override fun string(): String = okHttpResponseBody.string()

        /** Returns an [InputStream] for reading the response body without consuming it. */
        override fun peek(): InputStream {
            // The peeked stream reads ahead into the source's buffer without consuming it, so a
            // later bytes(), string() or byteStream() still sees the full content.
            return okHttpResponseBody.source().peek().inputStream()
        }

        /** The response Content-Type header value, as a `String`. */
        override fun contentType(): String {
            return okHttpResponseBody.contentType()?.toString() ?: ""
        }

        /**
         * A [BufferedSource] representing this stream's data.
         *
         * @suppress
         */
        internal override fun source(): BufferedSource = okHttpResponseBody.source()

        /** Closes the response body and releases associated resources. */
        override fun close() {
            // After closing, the body's content can no longer be read.
            okHttpResponseBody.close()
        }

        /** Builder for constructing [BodyImpl] instances. */
        class BuilderImpl : Response.Body.Builder() {
            /**
             * Each stays null until set; build() turns a null length into -1, which OkHttp treats
             * as unknown.
             */
            private var contentType: String? = null
            private var contentLength: Long? = null
            private var data: InputStream? = null

            /** Sets the body Content-Type header value. */
            override fun contentType(contentType: String) = apply {
                this.contentType = contentType
            }

            /** Sets the stream and its known content length. */
            override fun data(data: InputStream, contentLength: Long) = apply {
                // The stream and its length are stored together so the length always describes
                // this stream.
                this.data = data
                this.contentLength = contentLength
            }

            /** Builds a Body instance. */
            override fun build(): Response.Body {
                // With no stream, the body is an empty buffer, so it reads as zero bytes rather
                // than being absent.
                val source = if (data == null) {
                    Buffer()
                } else {
                    // The stream is only wrapped here; it is read when the body is consumed and
                    // closed when the body is closed.
                    data!!.source().buffer()
                }

                /** Create the response body */
                val okHttpResponseBody = RealResponseBody(
                    contentType,
                    contentLength ?: -1,
                    source
                )

                return BodyImpl(okHttpResponseBody)
            }
        }
    }

    /** Builder for constructing [ResponseImpl] instances. */
    class BuilderImpl : Response.Builder() {
        private var request: Request? = null
        /**
         * Used when code() is never called.
         */
        private var code: Int = 200
        /**
         * Headers only accumulate; duplicates are kept in the order added.
         */
        private var headers: MutableList<Request.Header> = mutableListOf()
        private var body: Response.Body? = null

        /** Sets the request that initiated this response. */
        override fun request(request: Request) = apply {
            this.request = request
        }

        /** Sets the HTTP response code. */
        override fun code(code: Int) = apply { this.code = code }

        /** Adds a header with [name] and [value] to the response. */
        override fun addHeader(name: String, value: String) = apply {
            headers += Request.Header(name, value)
        }

        /** Adds a well-typed [Request.Header] instance to the response. */
        override fun addHeader(header: Request.Header) = apply {
            headers += header
        }

        /** Sets the response body. */
        override fun body(body: Response.Body) = apply {
            this.body = body
        }

        /** Builds a Response instance. */
        override fun build(): Response {
            // OkHttp's builder requires a request, protocol, message and code. A missing request
            // throws IllegalStateException. The protocol is fixed and the message is empty because
            // callers cannot set either.
            val okHttpResponseBuilder = okhttp3.Response.Builder()

            /** Assign okHttp request */
            okHttpResponseBuilder.request(checkNotNull(request) { "Request must not be null" }
                .toOkHttpRequest())

            /** Set HTTP 2 */
            okHttpResponseBuilder.protocol(Protocol.HTTP_2)

            /** Set message */
            okHttpResponseBuilder.message("")

            /** Set the status code */
            okHttpResponseBuilder.code(code)

            /** Add all headers to the okHttpResponse */
            headers.forEach { header ->
                okHttpResponseBuilder.addHeader(header.name, header.value)
            }

            /** Assign the body */
            body?.let {
                // Only bodies built by BodyImpl.BuilderImpl or taken from a ResponseImpl convert;
                // any other Body throws here.
                okHttpResponseBuilder.body(it.toOkHttpResponseBody())
            }

            /** Build the okHttpResponse response */
            val okHttpResponse = okHttpResponseBuilder.build()

            /** Create the custom Response from the okHttpResponse, include status code, headers
             * and body and return it */
            return ResponseImpl(okHttpResponse)
        }
    }
}
