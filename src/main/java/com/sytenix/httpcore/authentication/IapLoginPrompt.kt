package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLoginPrompt

/**
 * A login prompt used during the IAP sign-in process.
 *
 */
public class IapLoginPrompt private constructor(private val coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt) {

    /**
     * The authorize URL.
     *
     */
    internal val authorizeUrl: String
            get() = coreOAuthUserLoginPrompt.authorizeURL

    /**
     * Caches the core context after the first non-null read. Because ?: treats null as unset, a
     * null context is fetched from the core again on every access.
     */
    private var _context: Any? = null

    /**
     * A reference to the context specific to the IdP integration. It is used to show a user-login prompt.
     *
     */
    internal val context: Any?
        get() = _context ?: coreOAuthUserLoginPrompt.context.also { _context = it }

    /**
     * Whether a private browser session is preferred.
     *
     */
    internal val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserLoginPrompt.preferPrivateWebBrowserSession

    /**
     * The redirect URL.
     *
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLoginPrompt.redirectURL

    /**
     * Indicates that the error encountered occurred in the sign-in page flow.
     *
     * @param platformApiError the error to pass back
     *
     */
    internal fun respond(platformApiError: Any) {
        // This is the error path of the sign-in page flow. respond(url) is the success path.
        coreOAuthUserLoginPrompt.respondWithError(platformApiError)
    }

    /**
     * Passes back the provided [url] to the requesting framework.
     *
     * @param url the URL to pass back
     *
     */
    internal fun respond(url: String) {
        coreOAuthUserLoginPrompt.respond(url)
    }

    internal companion object {
        /**
         * The constructor is private, so this is the only way to wrap a core login prompt.
         */
        internal fun createFromCore(coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt): IapLoginPrompt {
            return IapLoginPrompt(coreOAuthUserLoginPrompt)
        }
    }
}
