package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTokenCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * An [ArcGISCredential] for storing tokens and the credentials that can be used to obtain the
 * token.
 */
public class TokenCredential internal constructor(
    internal val coreTokenCredential: CoreTokenCredential,
    addToCache: Boolean
) : ArcGISCredential(coreTokenCredential) {
    /**
     * When addToCache is true, this wrapper is registered with Factory for its core credential, so
     * later conversions of that same core object can return this instance instead of building a
     * new one.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTokenCredential, this)
        }
    }

    /**
     * The expiration interval (in minutes) expected for tokens obtained using this credential. A
     * value of `null` means that it is unknown or cannot be determined.
     *
     * @see [TokenInfo.expirationDate]
     */
    public val tokenExpirationInterval: Int?
        get() = coreTokenCredential.tokenExpirationInterval.let { if (it > 0) it else null }

    /**
     * The token info associated with this credential.
     */
    public suspend fun getTokenInfo(): Result<TokenInfo> = runCatching {
        // runCatching also catches CancellationException, so onFailure rethrows it to let
        // coroutine cancellation propagate instead of ending as a failed Result. A null task or
        // null token info fails the Result through !!.
        CoreTaskWrapper.Factory.convertToPublic(coreTokenCredential.tokenInfoAsync)!!
            .await { coreElement -> TokenInfo.Factory.convertToPublic(coreElement.valueAsTokenInfo)!! }
    }.onFailure { if (it is CancellationException) throw it }

    public companion object {

        /**
         * Creates an ArcGIS token credential with username and password by contacting the token
         * service at [url]. The URL and credential will be stored in the [TokenCredential].
         */
        public suspend fun create(
            url: String,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // The core takes a non-negative Int: null and negative intervals are both sent as 0,
            // for example null to 0, -5 to 0 and 60 to 60. The tokenExpirationInterval getter
            // reports non-positive values as null, so 0 reads back as null.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createAsync(
                    url,
                    username,
                    password,
                    tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                )
            )!!.await { coreElement -> Factory.convertToPublic(coreElement.valueAsTokenCredential)!! }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Creates a network secured [TokenCredential] for the given [url] and [username].
         */
        public suspend fun createNetworkSecured(
            url: String,
            username: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // Same interval mapping and cancellation handling as create.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createNetworkSecuredAsync(
                    url,
                    username,
                    tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                )
            )!!.await { coreElement -> Factory.convertToPublic(coreElement.valueAsTokenCredential)!! }
        }.onFailure { if (it is CancellationException) throw it }

        /**
         * Creates a [TokenCredential] with a username and password credential, using an
         * [ArcGISAuthenticationChallenge].
         */
        public suspend fun createWithChallenge(
            challenge: ArcGISAuthenticationChallenge,
            username: String,
            password: String,
            tokenExpirationInterval: Int? = null
        ): Result<TokenCredential> = runCatching {
            // Same interval mapping and cancellation handling as create; the challenge's core
            // object is passed rather than the wrapper.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreTokenCredential.createWithChallengeAsync(
                    challenge.coreArcGISAuthenticationChallenge,
                    username,
                    password,
                    tokenExpirationInterval?.coerceAtLeast(0) ?: 0
                )
            )!!.await { coreElement -> Factory.convertToPublic(coreElement.valueAsTokenCredential)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    // Provides conversion functionality between the
    // internal core class instance and the public class
    internal object Factory : WrapperCachingFactory<CoreTokenCredential, TokenCredential>(
        ::TokenCredential
    )
}

/**
 * Converts the public class to the equivalent core element.
 *
 * @suppress
 */
internal val TokenCredential.coreElementForTokenCredential: CoreElement
    get() = CoreElement.fromTokenCredential(coreTokenCredential)
