/*
 * Adapts public request and authentication types for the internal HTTP layer. One function copies
 * a request's fields into an internal builder and adds the current user agent. The other turns a
 * network challenge response into a credential or a thrown error.
 */
package com.sytenix.httpcore.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.internal.UserAgent

/**
 * Converts a [BaseRequest] to an internal [HttpClientRequest].
 */
internal fun BaseRequest.toHttpClientRequest(): HttpClientRequest {
    // Each field is copied as it is, while the user agent is taken from UserAgent when the request
    // is built, not from the request.
    return HttpClientRequest.Builder(url)
        .parameters(parameters)
        .httpOperation(httpOperation)
        .contentType(contentType)
        .rawData(rawData)
        .fileParts(fileParts)
        .headers(headers)
        .userAgent(UserAgent.toString())
        .build()
}

/**
 * Gets the [NetworkCredential] from the [NetworkAuthenticationChallengeResponse] or throws
 * the appropriate error if the challenge was cancelled or failed.
 */
internal fun NetworkAuthenticationChallengeResponse.getCredentialOrThrow(authenticationChallenge: NetworkAuthenticationChallenge): NetworkCredential {
    // Only ContinueWithCredential returns a value. Cancel throws an OperationCancelledException
    // chained to the challenge's cause, while ContinueAndFail rethrows that cause itself.
    return when (this) {
        is NetworkAuthenticationChallengeResponse.ContinueWithCredential -> this.credential
        is NetworkAuthenticationChallengeResponse.ContinueAndFailWithError -> throw this.error
        is NetworkAuthenticationChallengeResponse.Cancel -> throw OperationCancelledException("User cancelled authentication challenge")
            .initCause(authenticationChallenge.cause)
        is NetworkAuthenticationChallengeResponse.ContinueAndFail -> throw authenticationChallenge.cause
    }
}
