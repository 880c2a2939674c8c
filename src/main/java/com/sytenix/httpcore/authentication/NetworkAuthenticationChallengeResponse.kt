package com.sytenix.httpcore.authentication

/**
 * Represents the possible responses to a [NetworkAuthenticationChallenge] sent to the
 * [NetworkAuthenticationChallengeHandler].
 */
public sealed class NetworkAuthenticationChallengeResponse {

    /**
     * Cancels the authentication challenge.
     */
    public object Cancel : NetworkAuthenticationChallengeResponse()

    /**
     * Continue the authentication challenge without providing a credential.
     */
    public object ContinueAndFail : NetworkAuthenticationChallengeResponse()

    /**
     * Continue the authentication challenge and marks it failed with the provided error.
     */
    public data class ContinueAndFailWithError(val error: Throwable): NetworkAuthenticationChallengeResponse()

    /**
     * Continue the authentication challenge with the supplied credential.
     *
     * @see NetworkCredentialStore
     */
    public data class ContinueWithCredential(val credential: NetworkCredential): NetworkAuthenticationChallengeResponse()
}
