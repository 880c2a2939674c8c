package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLogoutPrompt

/**
 * A logout prompt used during the IAP sign-out process.
 *
 */
public class IapLogoutPrompt private constructor(
    private val coreOAuthUserLogoutPrompt: CoreOAuthUserLogoutPrompt
) {
    /**
     * As in IapLoginPrompt, only a non-null core context is cached. A null one is fetched again on
     * each read.
     */
    private var _context: Any? = null

    /**
     * A reference to the context specific to the IdP integration. It is used to show a user-logout prompt.
     */
    internal val context: Any?
        get() = _context ?: coreOAuthUserLogoutPrompt.context.also { _context = it }

    /**
     * The logout URL.
     */
    internal val logoutUrl: String
        get() = coreOAuthUserLogoutPrompt.logoutURL

    /**
     * The redirect URL.
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLogoutPrompt.redirectURL

    /**
     * Indicates whether the logout request was successful.
     *
     * @param result whether the logout request succeeded
     */
    internal fun respond(result: Boolean) {
        // Reports the logout status. respond(exception) reports a failure instead.
        coreOAuthUserLogoutPrompt.respondWithLogoutStatus(result)
    }

    /**
     * Passes back an error to the core logout prompt.
     *
     * @param exception to include in response.
     */
    internal fun respond(exception: Exception) {
        coreOAuthUserLogoutPrompt.respondWithError(exception)
    }

    internal companion object {
        /**
         * This is the only way to create an instance, as the constructor is private.
         */
        fun createFromCore(coreOAuthLogoutPrompt: CoreOAuthUserLogoutPrompt): IapLogoutPrompt {
            return IapLogoutPrompt(coreOAuthLogoutPrompt)
        }
    }
}
