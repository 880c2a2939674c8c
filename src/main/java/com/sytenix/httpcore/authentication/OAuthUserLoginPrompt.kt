package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLoginPrompt
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A prompt to log in with **OAuth**, wrapping a [CoreOAuthUserLoginPrompt].
 */
public class OAuthUserLoginPrompt internal constructor(
    internal val coreOAuthUserLoginPrompt: CoreOAuthUserLoginPrompt
) {
    /**
     * The **OAuth** authorize URL to open in a browser.
     */
    internal val authorizeUrl: String
        get() = coreOAuthUserLoginPrompt.authorizeURL

    private var _context: Any? = null

    /**
     * Context object that provides extra information to help display the authentication.
     * It is read once and then kept.
     */
    internal val context: Any?
        get() {
            // Null means the context has not been read yet. A null from the core is therefore not
            // kept, and later reads ask the core again.
            if (_context == null) {
                _context = coreOAuthUserLoginPrompt.context
            }
            return _context
        }

    /**
     * A flag indicating if the browser should use a private session.
     *
     * @return true if a private session was preferred, false otherwise.
     */
    internal val preferPrivateWebBrowserSession: Boolean
        get() = coreOAuthUserLoginPrompt.preferPrivateWebBrowserSession

    /**
     * The redirect url used with the **OAuth** authorize request.
     */
    internal val redirectUrl: String
        get() = coreOAuthUserLoginPrompt.redirectURL

    /**
     * Respond with an error to [OAuthUserLoginPrompt].
     *
     * @param platformApiError API platform-specific error to respond with.
     */
    public fun respond(platformApiError: Any) {
        // Answers the prompt with an error object in place of a URL.
        coreOAuthUserLoginPrompt.respondWithError(platformApiError)
    }

    /**
     * Respond to the prompt with a URL.
     */
    public fun respond(url: String) {
        // Answers the prompt with the given URL, which is passed to the core unchanged.
        coreOAuthUserLoginPrompt.respond(url)
    }

    /**
     * The singleton object that provides a [convertToPublic] function for internal use to convert
     * between a CoreOAuthUserLoginPrompt and OAuthUserLoginPrompt without caching.
     */
    internal object Factory : WrappingFactory<CoreOAuthUserLoginPrompt, OAuthUserLoginPrompt>(::OAuthUserLoginPrompt)
}
