package com.sytenix.http.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.FileDownloadTask
import com.sytenix.httpcore.shouldConsume
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * A request handler that converts a [CoreRequest] into a public API request via [toApiRequest], fetches it
 * through the ArcGIS HTTP client and passes the result to [BaseRequest.handleResponse].
 */
internal class RtcRequestHandler {
    /**
     * Handles the incoming C++ request. If it is a [CoreFileRequest] whose requestContext is a [FileDownloadTask],
     * it handles the range download, otherwise it fetches the response and dispatches it to the request.
     */
    suspend fun handleRequest(coreRequest: CoreRequest) {
        val request = coreRequest.toApiRequest()
        val requestContext = coreRequest.requestContext
        val coreFileRequest = coreRequest as? CoreFileRequest
        // A file download task handles its own range requests; returning here skips the `use`
        // below, so the core request is not closed in this method.
        if (coreFileRequest != null && requestContext is FileDownloadTask) {
            requestContext.handleRangeDownload(request)
            return
        }

        coreRequest.use {
            try {
                // The watcher cancels this scope, which also cancels fetchResponse. coroutineScope
                // returns only after the watcher ends.
                coroutineScope {
                    // Start a job that will cancel the request handling when the native request is cancelled.
                    val jobWatchingNativeCancel = launch(Dispatchers.Unconfined) {
                        coreRequest.awaitCancellation()
                        this@coroutineScope.cancel("Network request has been cancelled: ${coreRequest.uri}")
                    }
                    val requestHttpClient = ArcGISEnvironment.arcGISHttpClient
                    val result = requestHttpClient.fetchResponse(request)
                    try {
                        request.handleResponse(result)
                        // Without this, the scope would wait for the watcher until the native
                        // request is cancelled.
                        jobWatchingNativeCancel.cancel()
                    } finally {
                        // Special handling for streaming requests.
                        // Consume and close request response as it is already handled by the C++ network stack.
                        if (request.shouldConsume) {
                            // A failed result holds no response, so nothing is closed.
                            result.getOrNull()?.close()
                        }
                    }
                }
            } catch (t: Throwable) {
                // This also receives the cancellation raised by the watcher, so the request is
                // always given a result.
                request.handleResponse(Result.failure(t))
            }
        }
    }
}
