package com.sytenix.httpcore.authentication

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreIAPTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Defines an object representing a set of token information
 * obtained from Identity Aware Proxy (IAP).
 */
public class IapTokenInfo internal constructor(
    internal val coreIapTokenInfo: CoreIAPTokenInfo
) {

    /**
     * An access token to be used for authorizing requests to the server in lieu of a username/password.
     */
    public val accessToken: String
        get() = coreIapTokenInfo.accessToken

    /**
     * Cache for expirationDate; null means the core date has not been converted yet.
     */
    private var _expirationDate: Instant? = null

    /**
     * Specifies a time from which the access token can be considered invalid.
     */
    public val expirationDate: Instant
        get() {
            // The core date is converted to an Instant on the first read only, then the cached
            // value is returned on later reads.
            return _expirationDate ?: run {
                val expirationDate = coreIapTokenInfo.expirationDate.instant
                _expirationDate = expirationDate
                expirationDate
            }
        }

    /**
     * An ID token that can be used for authorization.
     */
    public val idToken: String
        get() = coreIapTokenInfo.idToken

    private var _idTokenExpirationDate: Instant? = null

    /**
     * Indicates the expiration time of [idToken].
     */
    public val idTokenExpirationDate: Instant
        get() {
            // Same caching as expirationDate: converted on the first read, reused afterwards.
            return _idTokenExpirationDate ?: run {
                val idTokenExpirationDate = coreIapTokenInfo.idTokenExpirationDate.instant
                _idTokenExpirationDate = idTokenExpirationDate
                idTokenExpirationDate
            }
        }

    /**
     * A refresh token to update the credential information when [accessToken] expires.
     */
    public val refreshToken: String
        get() = coreIapTokenInfo.refreshToken

    /**
     * The OAuth scopes that are granted to the access token.
     */
    public val scopes: List<String>
        get() = coreIapTokenInfo.scopes.convertToPublic()

    /**
     * The token type of [accessToken].
     */
    public val tokenType: String
        get() = coreIapTokenInfo.tokenType

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // Equality follows the wrapped core object, so two distinct wrappers around equal core
        // values compare equal.
        return (other is IapTokenInfo && coreIapTokenInfo == other.coreIapTokenInfo)
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Uses the core hash so it stays consistent with the core-based equals; toInt narrows it
        // to the Int that hashCode needs.
        return coreIapTokenInfo.hash().toInt()
    }

    /**
     * Wraps a CoreIAPTokenInfo in this class through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreIAPTokenInfo, IapTokenInfo>(::IapTokenInfo)
}
