/*
 * Wraps a core logout prompt, reading its logout and redirect URLs and answering it with either a
 * logout status or an error object.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreOAuthUserLogoutPrompt
import com.sytenix.internal.wrapping.WrappingFactory

public class OAuthUserLogoutPrompt(
    internal val coreOAuthUserLogoutPrompt: CoreOAuthUserLogoutPrompt
) {
    private var _context: Any? = null

    /**
     * Read from the core object on first access and then cached; a null result is not kept, so the
     * core object is read again next time.
     */
    internal val context: Any?
        get() = _context ?: coreOAuthUserLogoutPrompt.context.also { _context = it }

    internal val logoutUrl: String
        get() = coreOAuthUserLogoutPrompt.logoutURL

    internal val redirectUrl: String
        get() = coreOAuthUserLogoutPrompt.redirectURL

    public fun respond(result: Boolean) {
        coreOAuthUserLogoutPrompt.respondWithLogoutStatus(result)
    }

    public fun respond(platformApiError: Any) {
        coreOAuthUserLogoutPrompt.respondWithError(platformApiError)
    }

    internal object Factory :
        WrappingFactory<CoreOAuthUserLogoutPrompt, OAuthUserLogoutPrompt>(::OAuthUserLogoutPrompt)
}
