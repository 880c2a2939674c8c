package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTokenInfo
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Provides information about an authenticated token. This includes the token string, the
 * expiration date and SSL requirement.
 *
 * Returned by [TokenCredential.getTokenInfo].
 *
 * @see [TokenCredential]
 */
public class TokenInfo internal constructor(
    internal val coreTokenInfo: CoreTokenInfo,
) {
    /**
     * Creates a [TokenInfo].
     *
     * @param accessToken the token string
     * @param expirationDate the expiration date of the token
     * @param isSslRequired indicates if HTTP requests made with this token should be converted to HTTPS
     */
    public constructor(
        accessToken: String,
        expirationDate: Instant,
        isSslRequired: Boolean
    ) : this(
        coreTokenInfo = CoreTokenInfo(accessToken, expirationDate.coreDateTime, isSslRequired)
    ) {
        // A secondary constructor body runs after all property initializers, so the null
        // initializer of _expirationDate cannot overwrite this. The caller's Instant is then
        // returned as given instead of being converted back from the core.
        _expirationDate = expirationDate
    }

    /**
     * The string representation of the token.
     */
    public val accessToken: String
        get() = coreTokenInfo.accessToken

    /**
     * The expiration date for the token.
     */
    public val expirationDate: Instant
        get() = _expirationDate ?: coreTokenInfo.expirationDate.instant.also { _expirationDate = it }

    /**
     * Holds the converted Instant. For instances made by Factory it stays null until
     * expirationDate is first read.
     */
    private var _expirationDate: Instant? = null

    /**
     * If `true`, indicates that HTTP requests made with this token should be converted to HTTPS.
     */
    public val isSslRequired: Boolean
        get() = coreTokenInfo.isSSLRequired

    /**
     * Equality uses only the core token info's equals, and hashCode only its hash. The cached
     * _expirationDate takes no part in either.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is TokenInfo) {
            return coreTokenInfo == other.coreTokenInfo
        }
        return false
    }

    override fun hashCode(): Int = coreTokenInfo.hash().toInt()

    /**
     * Indicates if the token is expired or not.
     */
    internal val isExpired: Boolean
        get() = coreTokenInfo.isExpired

    // Provides conversion functionality between the
    // internal core class instance and the public class
    internal object Factory : WrappingFactory<CoreTokenInfo, TokenInfo>(::TokenInfo)
}

/**
 * This property is required for conversion from the public class to the
 * equivalent core class.
 *
 * @suppress
 */
internal val TokenInfo.coreElementForTokenInfo: CoreElement
    get() = CoreElement.fromTokenInfo(coreTokenInfo)
