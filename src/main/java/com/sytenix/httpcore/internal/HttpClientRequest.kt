package com.sytenix.httpcore.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request

/**
 * This is an internal class.
 * It represents a request to the server.
 */
internal class HttpClientRequest private constructor(builder: Builder) {
    /**
     * The request uses the rewritten url computed when the Builder was created, never the url
     * passed to the Builder.
     */
    val url: String = builder.safeUrl
    val parameters: List<Request.Parameter> = builder.parameters
    val headers: List<Request.Header> = builder.headers
    val httpOperation: HttpOperation = builder.httpOperation
    val contentType: String = builder.contentType
    val rawData: ByteArray? = builder.rawData
    val fileParts: List<FilePart> = builder.fileParts

    /**
     * This builder allows clients to build the [HttpClientRequest] internal request.
     *
     * @property url The url of the request.
     */
    internal data class Builder(private val url: String) {

        /**
         * The final url used to make the HTTP request.
         */
        internal val safeUrl: String =
            url.asHttpsIfArcGISorArcGISOnline()

        /**
         * The request parameters.
         */
        internal var parameters: List<Request.Parameter> = listOf()

        /**
         * The request headers.
         */
        internal var headers: MutableList<Request.Header> = mutableListOf()

        /**
         * The request HTTP operation.
         */
        internal var httpOperation: HttpOperation = HttpOperation.Get

        /**
         * The content type of the request.
         */
        internal var contentType: String = ""

        /**
         * The request data as a raw byte array.
         */
        internal var rawData: ByteArray? = null

        /**
         * The list of [FilePart]s in the request.
         */
        internal var fileParts: List<FilePart> = emptyList()

        /**
         * The user agent to use in the request header.
         */
        internal var userAgent: String? = null

        /**
         * Sets the [parameters] for the request.
         *
         * @param parameters The list of parameters as [Request.Parameter] to set for the request.
         */
        fun parameters(parameters: List<Request.Parameter>) = apply {
            // Replaces any earlier parameters, whereas headers() appends to the existing list.
            this.parameters = parameters
        }

        /**
         * Adds multiple [headers] to the request. Append to the existing headers if any.
         *
         * @param headers The list of [Request.Header]s to add to the request.
         */
        fun headers(headers: List<Request.Header>) = apply {
            // Appends without checking for duplicates, so calling this twice with the same header
            // adds it twice.
            this.headers.addAll(headers)
        }

        /**
         * Sets the [httpOperation] for the request.
         *
         * @param httpOperation The [HttpOperation] value to set for the request.
         */
        fun httpOperation(httpOperation: HttpOperation) = apply {
            this.httpOperation = httpOperation
        }

        /**
         * Sets the [contentType] for the request.
         *
         * @param contentType The content of the request as a [String].
         */
        fun contentType(contentType: String) = apply {
            this.contentType = contentType
        }

        /**
         * Sets the [rawData] for the request.
         *
         * @param rawData The raw data of the request as a [ByteArray].
         */
        fun rawData(rawData: ByteArray?) = apply {
            this.rawData = rawData
        }

        /**
         * Sets the [fileParts] for the request.
         *
         * @param fileParts The list of [FilePart]s to set for the request.
         */
        fun fileParts(fileParts: Iterable<FilePart>) = apply {
            // toList() takes a snapshot, so later changes to a mutable source do not reach the
            // request.
            this.fileParts = fileParts.toList()
        }

        /**
         * Sets the [userAgent] for the request.
         *
         * @param userAgent The user agent as a [String] to set for the request.
         */
        fun userAgent(userAgent: String?) = apply {
            // A null user agent leaves the headers as they are at build time.
            this.userAgent = userAgent
        }

        /**
         * Builds a [HttpClientRequest] from the [HttpClientRequest.Builder].
         *
         * @return The [HttpClientRequest] built from the [HttpClientRequest.Builder].
         */
        fun build(): HttpClientRequest = apply {
            // The user agent is applied here rather than in the setter, so it replaces any
            // User-Agent header whatever the call order. For example, headers [user-agent: a,
            // Accept: x] with user agent b become [Accept: x, User-Agent: b].
            userAgent?.let { userAgent ->
                headers = (headers.filterNot {
                    // HTTP header names are case-insensitive, so every spelling of the name is
                    // removed before the single new header is added.
                    it.name.lowercase() == "user-agent"
                } + Request.Header("User-Agent", userAgent)).toMutableList()
            }
        }.let { HttpClientRequest(this) }
    }
}
