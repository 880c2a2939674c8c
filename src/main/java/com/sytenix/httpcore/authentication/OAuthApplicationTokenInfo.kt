/*
 * Wraps a core application OAuth token, reading the access token from it on each access and
 * converting its expiration date to an Instant once. Equality and hashing both defer to the
 * wrapped core object, which keeps the two consistent.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreOAuthApplicationTokenInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Application OAuth authentication token information.
 */
public class OAuthApplicationTokenInfo internal constructor(internal val coreOAuthApplicationTokenInfo: CoreOAuthApplicationTokenInfo) {

    /**
     * The access token
     */
    public val accessToken: String get() = coreOAuthApplicationTokenInfo.accessToken

    /**
     * Null until expirationDate is first read; after that it holds the converted Instant, so later
     * reads skip the conversion.
     */
    private var _expirationDate : Instant? = null

    /**
     * The expiration date of the access token
     */
    public val expirationDate: Instant get() = _expirationDate ?: coreOAuthApplicationTokenInfo.expirationDate.instant.also { _expirationDate = it }

    override fun equals(other: Any?):Boolean {
        if(other !is OAuthApplicationTokenInfo) return false
        return coreOAuthApplicationTokenInfo.equals(other.coreOAuthApplicationTokenInfo)
    }

    override fun hashCode():Int {
        return coreOAuthApplicationTokenInfo.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreOAuthApplicationTokenInfo, OAuthApplicationTokenInfo>(::OAuthApplicationTokenInfo)
}
