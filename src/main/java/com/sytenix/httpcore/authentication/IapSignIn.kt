package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * Represents an Identity Aware Proxy (IAP) sign-in session.
 *
 * @property authorizeUrl The url to load in order to start the IAP sign in.
 * @property iapConfiguration The IAP configuration to use when signing in.
 */
@ConsistentCopyVisibility
public data class IapSignIn internal constructor(
    val authorizeUrl: String,
    val iapConfiguration: IapConfiguration,
    private val prompt: IapLoginPrompt
) {
    /**
     * Complete the sign in attempt with the final url.
     *
     * @param redirectUri The redirect uri of the IAP process.
     */
    fun complete(redirectUri: String) {
        // Passes the redirect uri to the prompt that is waiting on this sign-in.
        prompt.respond(redirectUri)
    }

    /**
     * Cancels the IAP sign in.
     *
     * @param exception Optionally, an exception indicating the reason for the cancellation.
     */
    fun cancel(exception: Exception? = null) {
        // A null exception is replaced by an OperationCancelledException, so the prompt always
        // receives an error value when cancelled.
        prompt.respond(
            exception ?: OperationCancelledException(
                message = "IAP Sign in has been canceled."
            )
        )
    }

    /**
     * A bundle that holds an [IapConfiguration] as well as a [startSignIn] lambda that is invoked when
     * starting an IAP sign in attempt.
     *
     * @property iapConfiguration The IAP configuration that will be used.
     * @property startSignIn Attaches an IAP sign in to the UI.
     */
    public data class Bundle(
        val iapConfiguration: IapConfiguration,
        val startSignIn: (IapSignIn) -> Unit,
    )
}
