/*
 * Wraps a core token-info object and exposes its tokens and dates. Each date is converted to an
 * Instant on first read and then cached, while equals and hashCode both defer to the wrapped core
 * object.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreOAuthUserTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

public class OAuthUserTokenInfo(
    internal val coreOAuthUserTokenInfo: CoreOAuthUserTokenInfo
) {
    public val accessToken: String
        get() = coreOAuthUserTokenInfo.accessToken

    private var _expirationDate: Instant? = null

    public val expirationDate: Instant
        get() = _expirationDate ?: coreOAuthUserTokenInfo.expirationDate.instant.also { _expirationDate = it }

    public val isSslRequired: Boolean
        get() = coreOAuthUserTokenInfo.isSSLRequired

    public val refreshToken: String
        get() = coreOAuthUserTokenInfo.refreshToken

    private var _refreshTokenExchangeDate: Instant? = null

    /**
     * A null date is not cached, so each read asks the core object again until it returns a value.
     */
    public val refreshTokenExchangeDate: Instant?
        get()= _refreshTokenExchangeDate ?: coreOAuthUserTokenInfo.refreshTokenExchangeDate?.instant.also { _refreshTokenExchangeDate = it }

    private var _refreshTokenExpirationDate: Instant? = null

    public val refreshTokenExpirationDate: Instant?
        get() = _refreshTokenExpirationDate ?: coreOAuthUserTokenInfo.refreshTokenExpirationDate?.instant.also { _refreshTokenExpirationDate = it }

    /**
     * Two wrappers are equal exactly when their core objects compare equal, whichever wrapper
     * instances hold them.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is OAuthUserTokenInfo) {
            coreOAuthUserTokenInfo == other.coreOAuthUserTokenInfo
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return coreOAuthUserTokenInfo.hash().toInt()
    }

    /**
     * Builds an OAuthUserTokenInfo around a given core object through the constructor.
     */
    internal object Factory :
        WrappingFactory<CoreOAuthUserTokenInfo, OAuthUserTokenInfo>(::OAuthUserTokenInfo)
}
