package com.sytenix.httpcore.internal

/**
 * This is an internal class.
 * An HTTP client that keeps network authentication state, such as connections authenticated with
 * NTLM, which must be dropped when the network credentials are cleared.
 */
internal interface NetworkAuthenticationResettable {

    /**
     * Drops the network authentication state, so the next request authenticates anew.
     */
    fun resetNetworkAuthentication()
}
