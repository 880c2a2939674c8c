/*
 * Holds a sign-in request's authorize URL and configuration, and finishes it through the login
 * prompt with either the redirect URI or an exception.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

public data class OAuthUserSignIn(
    public val authorizeUrl: String,
    public val oAuthUserConfiguration: OAuthUserConfiguration,
    private val prompt: OAuthUserLoginPrompt
) {
    public fun complete(redirectUri: String) {
        prompt.respond(redirectUri)
    }

    // Without an exception, the sign in is reported as canceled.
    public fun cancel(exception: Exception? = null) {
        prompt.respond(exception ?: OperationCancelledException("OAuth user sign in has been canceled."))
    }

    /**
     * Pairs a configuration with the callback that receives an OAuthUserSignIn to begin signing
     * in.
     */
    public data class Bundle(
        public val oAuthUserConfiguration: OAuthUserConfiguration,
        public val startSignIn: (OAuthUserSignIn) -> Unit
    )
}
