package com.sytenix.mapping

import com.sytenix.httpcore.BaseRequest
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreClientRequestSender
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * Provides functions to send requests using the [CoreClientRequestSender] interface.
 */
internal class ClientRequestSender internal constructor(
    internal val coreClientRequestSender: CoreClientRequestSender
) {
    /**
     * Members are called on the class itself; no ClientRequestSender instance is needed to send
     * requests.
     */
    public companion object {
        /**
         * Sends a file request and returns a Result of [Unit] if successful.
         *
         * @param requestUrl the URL of the request
         * @param filePath the file path to save the response to
         * @param requestContext the context to assign to the request
         */
        public suspend fun sendFileRequest(
            requestUrl: String,
            filePath: String,
            requestContext: Any
        ): Result<Unit> {
            // Any failure, including a null task from the conversion below hitting the !! check,
            // becomes a failed Result rather than a thrown exception.
            return runCatching {
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendFileRequestAsync(
                        requestUrl,
                        filePath,
                        requestContext
                    )
                )!!.await<Unit>()
                // The awaited value is discarded, so success carries only Unit.
                Unit
            }.onFailure {
                // cancellation is propagated instead of being wrapped in the result
                if (it is CancellationException) throw it
            }
        }

        /**
         * Sends a request and returns a Result containing the corresponding [ClientResponse] object
         * if successful.
         *
         * @param requestUrl the URL of the request.
         * @param request the request to be sent.
         * @param authenticationMode the authentication mode for the request.
         */
        public suspend fun sendRequest(
            requestUrl: String,
            request: BaseRequest,
            authenticationMode: ArcGISAuthenticationMode = ArcGISAuthenticationMode.Allowed
        ): Result<ClientResponse> {
            return runCatching {
                // The element produced by the task must hold a ClientResponse; a null conversion
                // fails the Result with NullPointerException.
                CoreTaskWrapper.Factory.convertToPublic(
                    CoreClientRequestSender.sendRequestAsync(
                        requestUrl,
                        authenticationMode.coreArcGISAuthenticationMode,
                        request
                    )
                )!!.await { coreElement ->
                    ClientResponse.Factory.convertToPublic(coreElement.valueAsClientResponse)!!
                }
            }.onFailure {
                // cancellation is propagated instead of being wrapped in the result
                if (it is CancellationException) throw it
            }
        }
    }

    /**
     * Defines an implementation of the [WrappingFactory] for the ClientRequestSender class
     * to convert from core counterparts.
     */
    internal object Factory : WrappingFactory<CoreClientRequestSender, ClientRequestSender>(::ClientRequestSender)
}
