package com.sytenix.httpcore.authentication

import com.sytenix.exceptions.OperationCancelledException

/**
 * Represents an Identity Aware Proxy (IAP) sign-out session.
 *
 * @property signOutUrl The Url to load to complete the IAP sign out process.
 * @property iapConfiguration The IAP configuration to use when signing out.
 */
@ConsistentCopyVisibility
public data class IapSignOut internal constructor(
    val signOutUrl: String,
    val iapConfiguration: IapConfiguration,
    private val prompt: IapLogoutPrompt
) {
    /**
     * Completes the IAP sign out with the given result.
     */
    fun complete(result: Boolean) {
        // The Boolean goes straight to the waiting prompt; this class does not interpret it.
        prompt.respond(result)
    }

    /**
     * Cancels the process of signing out.
     *
     * @param exception Optionally, an exception indicating the reason for the cancellation.
     */
    fun cancel(exception: Exception? = null) {
        // With no exception given, a default OperationCancelledException is sent, so cancelling
        // always responds with an error value.
        prompt.respond(
            exception ?: OperationCancelledException(
                message = "IAP sign out has been canceled."
            )
        )
    }

    /**
     * A bundle that holds an [IapConfiguration] as well as a [startSignOut] lambda that is invoked when
     * beginning an IAP sign out attempt.
     *
     * @property iapConfiguration The IAP configuration that will be used.
     * @property startSignOut Attaches an IAP sign out to the UI.
     */
    public data class Bundle(
        val iapConfiguration: IapConfiguration,
        val startSignOut: (IapSignOut) -> Unit,
    )
}
