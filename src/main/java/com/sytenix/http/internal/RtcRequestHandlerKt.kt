package com.sytenix.http.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FileDownloadTask
import com.sytenix.httpcore.Request
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRequest

/**
 * Adds a parameter to the list of parameters. If a parameter with the same name already exists,
 * the first one found will be replaced.
 */
private fun MutableList<Request.Parameter>.addOrReplace(item: Request.Parameter) {
    // Only the first parameter with a matching name is replaced; later duplicates are kept.
    val index = indexOfFirst { it.name == item.name }
    if (index >= 0) {
        this[index] = item
    } else {
        add(item)
    }
}

/**
 * Converts a [CoreRequest] into a public API Request. If the [CoreRequest.requestContext] exists, it uses
 * it as a [BaseRequest] or takes the [FileDownloadTask.currentRequest], otherwise
 * creates a new [RtcRequest] from the [CoreRequest]. A request taken from the context will have its token and
 * headers set from the [CoreRequest] and its associatedCoreRequest set to it.
 */
internal fun CoreRequest.toApiRequest(): BaseRequest {
    val request = requestContext?.let { context: Any ->
        val apiRequest: BaseRequest = when (context) {
            is BaseRequest -> context
            is FileDownloadTask -> when (val nestedRequest = context.currentRequest) {
                // A download task without a current request cannot be handled.
                null -> throw IllegalStateException("FileDownloadTask: currentRequest not set")
                else -> nestedRequest
            }
            else -> {
                // Other request context types are not supported.
                throw IllegalArgumentException("Unsupported request context type: $context")
            }
        }

        // The core request is linked back so the reused request refers to the native request it
        // now serves.
        apiRequest.associatedCoreRequest = this@toApiRequest

        // The token is applied only when the core request carries one; otherwise the request's
        // existing token is left as it is.
        parameters.at(CoreElement.fromString("token"))?.run {
            apiRequest.applyTokenToParameters(valueAsString)
        }
        apiRequest.applyHttpHeaders(headers.convertToPublic())

        apiRequest
    }

    // Only a request with no context gets a new RtcRequest.
    return request ?: RtcRequest.create(this)
}

internal fun BaseRequest.applyTokenToParameters(token: String) {
    // Add or replace the 'token' parameter
    val tokenParameter = Request.Parameter("token", token)
    parameters.addOrReplace(tokenParameter)
}


/**
 * Headers are added with headers.add; existing headers with the same name are not removed.
 */
internal fun BaseRequest.applyHttpHeaders(newHeaders: Map<String, String>) {
    // Add all headers to API requests
    newHeaders.forEach { (name: String, value: String) ->
        headers.add(Request.Header(name, value))
    }
}
