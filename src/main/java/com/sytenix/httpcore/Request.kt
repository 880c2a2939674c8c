package com.sytenix.httpcore

import com.sytenix.http.internal.RequestImpl

/**
 * A representation of a HTTP request.
 */
public abstract class Request internal constructor() {

    /**
     * The method of this HTTP request.
     */
    public abstract val method: Method

    /**
     * The URL of this HTTP request.
     */
    public abstract val url: String

    /**
     * The list of headers that were sent in this HTTP request.
     */
    public abstract val headers: List<Header>

    /**
     * The request body encoded as 'application/x-www-form-urlencoded'.
     */
    public abstract val parameters: List<Parameter>

    /**
     * See [FilePart].
     */
    internal abstract val fileParts: List<FilePart>

    /**
     * Returns a [Builder] that starts from this request.
     */
    public abstract fun newBuilder(): Builder

    /**
     * The HTTP method used for a HTTP request.
     */
    public sealed class Method {

        /**
         * GET method.
         */
        public object Get : Method()

        /**
         * HEAD method.
         */
        public object Head : Method()

        /**
         * POST method.
         */
        public object Post : Method()

        /**
         * Unknown method.
         */
        public object Unknown : Method()

        // The when is exhaustive over the sealed class, so adding a Method subclass will not
        // compile until it gets a branch here.
        override fun toString(): String {
            return when (this) {
                is Get -> "Get"
                is Head -> "Head"
                is Post -> "Post"
                is Unknown -> "Unknown"
            }
        }

    }

    /**
     * A key-value pair represented a header in a HTTP request.
     */
    public data class Header(public val name: String, public val value: String)

    /**
     * A key-value pair represented a parameters in a HTTP request.
     */
    public data class Parameter(public val name: String, public val value: String)

    public companion object {

        /**
         * Creates a builder for a [Request].
         */
        public fun builder(): Builder {
            // Request has an internal constructor, so outside this module instances come only from
            // this builder or from RequestImpl.
            return RequestImpl.Builder()
        }

    }

    /**
     * A builder for a [Request].
     */
    public abstract class Builder {

        /**
         * Adds a parameter to the [Request]. No URL encoded.
         */
        public abstract fun addParameter(name: String, value: String): Builder

        /**
         * Adds parameters to the [Request]. No URL encoded.
         */
        public abstract fun addParameters(parameters: Iterable<Parameter>): Builder

        /**
         * Adds a parameter to the [Request]. No URL encoded.
         */
        public abstract fun addParameter(parameter: Parameter): Builder

        /**
         * Removes a parameter from the [Request].
         */
        public abstract fun removeParameter(name: String): Builder

        /**
         * Sets the URL of the [Request] to be built.
         */
        public abstract fun url(url: String): Builder

        /**
         * Adds a header to the [Request].
         */
        public abstract fun addHeader(header: Header): Builder

        /**
         * Adds a header to the [Request].
         */
        public abstract fun addHeader(name: String, value: String): Builder

        /**
         * Adds headers to the [Request].
         */
        public abstract fun addHeaders(headers: Iterable<Header>): Builder

        /**
         * Removes header from the [Request].
         */
        public abstract fun removeHeader(name: String): Builder

        /**
         * Sets the header of the [Request].
         */
        public abstract fun setHeader(name: String, value: String): Builder

        /**
         * Sets a `HEAD` request.
         */
        public abstract fun head(): Builder

        /**
         * Creates a request body encoded as `application/x-www-form-urlencoded`.
         */
        public abstract fun post(): Builder

        /**
         * Sets the binary request body.
         */
        public abstract fun post(name: String, filename: String, data: ByteArray, contentType: String? = null): Builder

        /**
         * Sets the binary request body.
         */
        internal abstract fun post(rawData: ByteArray, contentType: String): Builder

        /**
         * Builds a [Request].
         */
        public abstract fun build(): Request

    }

}

/**
 * Makes a BaseRequest from this request. An Unknown method does not fail here. It throws only when
 * httpOperation is read.
 */
public fun Request.toBaseRequest(progressListener: ((Long, Long) -> Unit)? = null): BaseRequest {
    return object : BaseRequest() {
        /**
         * This is a getter, so it is evaluated on every read rather than once at conversion.
         */
        override val httpOperation: HttpOperation
            get() = when (this@toBaseRequest.method) {
                is Request.Method.Get -> HttpOperation.Get
                is Request.Method.Head -> HttpOperation.Head
                is Request.Method.Post -> {
                    // A POST with any file part is sent as multipart. Without file parts, the
                    // parameters form the url-encoded body.
                    if (fileParts.isNotEmpty()) {
                        HttpOperation.MultipartPost
                    } else {
                        HttpOperation.Post
                    }
                }

                is Request.Method.Unknown -> throw UnsupportedOperationException("Request.Method must be known.")
            }

        override val url: String = this@toBaseRequest.url
        /**
         * Headers and parameters are copied into new lists, so changes made through the
         * BaseRequest never alter this Request's lists.
         */
        override val headers: MutableList<Request.Header> = this@toBaseRequest.headers.toMutableList()
        override val parameters: MutableList<Request.Parameter> = this@toBaseRequest.parameters.toMutableList()
        override val progressListener: ((Long, Long) -> Unit)? = progressListener
        /**
         * Unlike headers and parameters, the file part list is not copied. The BaseRequest holds
         * the same list reference.
         */
        override val fileParts: List<FilePart> = this@toBaseRequest.fileParts
    }
}
