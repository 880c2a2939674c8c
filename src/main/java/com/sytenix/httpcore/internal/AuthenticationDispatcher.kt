package com.sytenix.httpcore.internal

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.ArcGISAuthenticationException
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallenge
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.ArcGISAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredentialStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * A class which dispatches [ArcGISAuthenticationChallenge]s and [NetworkAuthenticationChallenge]s.
 */
internal class AuthenticationDispatcher {

    /**
     * Built on first use, in ArcGISEnvironment.scope, so any of the delegated properties below
     * creates it when first read or set.
     */
    private val challengeQueue: AuthenticationChallengeQueue by lazy {
        AuthenticationChallengeQueue(ArcGISEnvironment.scope)
    }

    /**
     * These properties have no storage of their own: reads and writes go straight to the challenge
     * queue.
     */
    var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        by challengeQueue::arcGISAuthenticationChallengeHandler

    var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        by challengeQueue::networkAuthenticationChallengeHandler

    var onNetworkCredentialStoreCleared: () -> Unit
        by challengeQueue::onCredentialStoreCleared

    var networkCredentialStore: NetworkCredentialStore
        by challengeQueue::networkCredentialStore

    /**
     * Handles a [NetworkAuthenticationChallenge] by enqueuing it to be processed one at a time.
     */
    suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
        return challengeQueue.enqueue(challenge)
    }

    /**
     * Handles an [ArcGISAuthenticationChallenge] by enqueuing it to be processed one at a time.
     */
    fun handleArcGISChallengeAsync(challenge: ArcGISAuthenticationChallenge): Deferred<Unit> {
        // The returned Deferred completes only after the queued response has been applied to the
        // challenge.
        return ArcGISEnvironment.scope.async(Dispatchers.Default) {
            val response = challengeQueue.enqueue(challenge)
            // Only applying the response is guarded here; a throw from enqueue fails the Deferred
            // instead.
            try {
                when (response) {
                    is ArcGISAuthenticationChallengeResponse.Cancel ->
                        challenge.cancel()
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFail ->
                        challenge.continueAndFail()
                    is ArcGISAuthenticationChallengeResponse.ContinueWithCredential ->
                        challenge.continueWithCredential(response.credential)
                    is ArcGISAuthenticationChallengeResponse.ContinueAndFailWithError -> {
                        // The error is flagged as an ArcGIS authentication error only when the
                        // handler's error is an ArcGISAuthenticationException.
                        challenge.continueWithPlatformApiError(
                            platformApiError = response.error,
                            isArcGISAuthenticationError = response.error is ArcGISAuthenticationException
                        )
                    }
                }
            } catch (e: Throwable) {
                // A throw while applying the response is still passed back to the challenge, never
                // flagged as an ArcGIS authentication error.
                challenge.continueWithPlatformApiError(e, isArcGISAuthenticationError = false)
            }
        }
    }
}
