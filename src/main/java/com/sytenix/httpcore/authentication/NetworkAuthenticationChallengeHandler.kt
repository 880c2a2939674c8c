package com.sytenix.httpcore.authentication

/**
 * Handles a [NetworkAuthenticationChallenge] and provides a [NetworkAuthenticationChallengeResponse].
 *
 * An app can create their own implementation of this handler.
 */
public interface NetworkAuthenticationChallengeHandler {

    /**
     * Handles a network authentication challenge and provides a [NetworkAuthenticationChallengeResponse].
     * The app can provide either a [NetworkCredential] or handle the challenge as an error.
     *
     * @see [NetworkAuthenticationChallenge] that represents the request sent to the handler.
     * @return a [NetworkAuthenticationChallengeResponse] which can contain a credential or
     * instructions to handle the challenge as an error.
     */
    public suspend fun handleNetworkAuthenticationChallenge(
        challenge: NetworkAuthenticationChallenge
    ): NetworkAuthenticationChallengeResponse
}
