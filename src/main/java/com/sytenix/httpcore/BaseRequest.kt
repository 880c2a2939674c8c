package com.sytenix.httpcore

import com.sytenix.http.internal.statusCode
import com.sytenix.http.internal.handleFileDownload
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest

/**
 * Basic HTTP request used by the ArcGIS Maps SDK for Kotlin.
 *
 * @param associatedCoreRequest request reference pointing to a native request object.
 */
@OptIn(ArcGISHttpClientInternal::class)
public abstract class BaseRequest(

    /**
     * The associated native [CoreRequest]
     */
    internal var associatedCoreRequest: CoreRequest? = null
) {
    /**
     * Url property for the HTTP request.
     */
    abstract val url: String

    /**
     * Body data for the HTTP request.
     */
    open val rawData: ByteArray? = null

    /**
     * A list of file parts for the HTTP request.
     */
    open val fileParts: List<FilePart> = listOf()

    /**
     * A list of query parameters, or an empty list if no parameters are provided.
     */
    open val parameters: MutableList<Request.Parameter> = mutableListOf()

    /**
     * A mutable list of HTTP headers.
     *
     * This property will be included in the configuration of the target HTTP request.
     */
    open val headers: MutableList<Request.Header> = mutableListOf()

    /**
     * Defines the HTTP operation type.
     * Default value is [HttpOperation.Get].
     */
    open val httpOperation: HttpOperation = HttpOperation.Get

    /**
     * Specifies the [Request]'s Content-Type header.
     * Default value is an empty string.
     */
    open val contentType: String = ""

    /**
     * Callback for reporting download progress, if needed.
     */
    @ArcGISHttpClientInternal
    open val progressListener: ((total: Long, current: Long) -> Unit)? = null

    /**
     * Adds additional [Request.Header]s to the request being sent.
     *
     * The header information depends on whether any additional authentication methods such as an API key are configured.
     *
     * @param additionalHeaders [Iterable] of additional HTTP headers.
     */
    internal fun applyAdditionalHeaders(additionalHeaders: Iterable<Request.Header>) {
        // Headers are appended, not merged, so calling this twice adds duplicate entries.
        headers.addAll(additionalHeaders)
    }

    /**
     * Calls the core component to handle the response for this request
     *
     * @param result result of executing this request
     */
    @ArcGISHttpClientInternal
    internal open suspend fun handleResponse(result: Result<Response>) {
        val response = result.getOrNull()
        val responseBody = response?.body

        // Fails with IllegalStateException before any response handling if no native request is
        // attached.
        val coreRequest = checkNotNull(associatedCoreRequest) { "CoreRequest must not be null." }
        // Only successful file requests with a body go straight to disk. Failures fall through, so
        // the native side still gets the status and the error.
        if (coreRequest is CoreFileRequest && result.isSuccess && responseBody != null) {
            // Handle downloading the data directly to its file
            coreRequest.handleFileDownload(response, progressListener)
            // Returning here keeps handleResponseWithResponse from being called a second time for
            // a file download.
            return
        }

        // A failed execution gives the recoverable failure code (0)
        val statusCode = result.statusCode

        // If the request should be consumed, get the byte array from the response. Otherwise, the data
        // bytes will be peeked in the call to get the data bytes if the failure code indicates an error.
        val dataBytes = when {
            // RTC requests read and consume the whole body. Other requests only peek, so the body
            // can still be read later.
            shouldConsume -> {
                // Get the byte array from the response
                responseBody?.bytes()
            }

            // Only bodies of at most 1500 bytes are peeked here. Larger bodies pass null data.
            response != null -> {
                // Convert the response to byte array to pass to native side, there is no need to consume
                response.getDataIfFailureResponse()
            }

            else -> {
                // There was a failure or there wasn't a response, so there is no data to give
                // the native side
                null
            }
        }

        // An empty string stands in for a missing ETag, so the native side never receives null for
        // it.
        val eTag = response?.eTag.orEmpty()
        val contentType = responseBody?.contentType()

        coreRequest.handleResponseWithResponse(
            dataBytes,
            eTag,
            contentType,
            statusCode,
            result.exceptionOrNull(),
            response
        )
    }

    public companion object {
        /**
         * Token query parameter name for GET requests.
         */
        public const val TOKEN_PARAMETER: String = "token"

        /**
         * HTTP Referer request header field to identify the application that made the request.
         */
        public const val REFERER_HTTP_HEADER: String = "Referer"
    }
}
