package com.sytenix.httpcore.authentication

/**
 * Represents a network authentication challenge. A challenge describes the authentication
 *  type and any information needed to provide a credential. The app will receive an instance
 *  of this class in [NetworkAuthenticationChallengeHandler.handleNetworkAuthenticationChallenge].
 *
 * @property hostname the hostname associated with the challenge.
 * @property previousFailureCount The number of times the challenge has been sent to the handler.
 * @property networkAuthenticationType The type of authentication challenge.
 * @property cause The underlying error that caused this challenge.
 */
public data class NetworkAuthenticationChallenge(
    public val hostname: String,
    public val networkAuthenticationType: NetworkAuthenticationType,
    public val cause: Throwable
) {
    /**
     * Returns the number of times that this challenge has been sent to the handler. This is zero
     * when the authentication challenge is first sent to the handler.
     */
    internal var failureCount: Int = 0
    /**
     * Public read-only view of failureCount, which only this module can change. Neither is a
     * constructor property, so equals, hashCode and copy ignore them, and a copy restarts at zero.
     */
    public val previousFailureCount: Int
        get() = failureCount
}
