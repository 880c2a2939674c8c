package com.sytenix.httpcore.authentication

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreIAPCredential
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * Enables users to sign in using their IAP credentials.
 *
 */
public class IapCredential(
    internal val coreIapCredential: CoreIAPCredential,
    addToCache: Boolean
) : ArcGISCredential(coreIapCredential) {

    /**
     * Only when addToCache is true is this wrapper registered with Factory for coreIapCredential.
     * Otherwise the cache is left untouched.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIapCredential, this)
        }
    }

    /**
     * The authorization code used to obtain an IAP token.
     */
    fun getAuthorizationCode(): String = coreIapCredential.authorizationCode

    /**
     * Holds the converted configuration after its first read, so later reads reuse one wrapper.
     * The !! in the getter throws if conversion yields null.
     */
    private var _configuration: IapConfiguration? = null

    /**
     * The IAP configuration to use for the sign-in process.
     */
    val configuration: IapConfiguration
        get() = _configuration ?: IapConfiguration.Factory.convertToPublic(
            coreIapCredential.configuration
        )!!.also { _configuration = it }

    /**
     * Gets information about the token held by this credential.
     *
     * A [CancellationException] is rethrown instead of being returned as a failure.
     */
    suspend fun getTokenInfo(): Result<IapTokenInfo> = runCatching {
        // runCatching would also capture CancellationException. onFailure rethrows it so coroutine
        // cancellation propagates instead of surfacing as a failed Result. A null from either
        // conversion raises NullPointerException, which is returned as a failure.
        CoreTaskWrapper.Factory.convertToPublic(coreIapCredential.tokenInfoAsync)!!
            .await { coreElement -> coreElement.valueAsIAPTokenInfo
                .let { iapTokenInfo -> IapTokenInfo.Factory.convertToPublic(iapTokenInfo)!! } }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Invalidates the credential with the IAP server.
     *
     * To perform any additional required logout processes, the function fires a
     * callback passing in an [IapSignOut] instance.
     *
     * @param startSignOut lambda that is triggered to allow the user to perform any sign-out page
     * interaction that is required
     * @return a boolean indicating whether or not the credential was successfully invalidated on the
     * IAP server
     */
    suspend fun invalidate(startSignOut: (IapSignOut) -> Unit): Result<Boolean> {
        // The bundle pairs the configuration with the callback and is handed to the core as the
        // logout context.
        val contextBundle = IapSignOut.Bundle(configuration, startSignOut)
        return invalidateWithLogoutContext(contextBundle)
    }

    /**
     * Invalidates the credential with the IAP server, passing the given
     * logoutContext on to the core logout request.
     *
     * @param logoutContext additional data needed to display the IAP sign out page
     * @return a boolean indicating whether or not the credential was successfully invalidated
     * on the IAP server
     */
    internal suspend fun invalidateWithLogoutContext(logoutContext: Any?): Result<Boolean> = runCatching {
        // Same cancellation handling as getTokenInfo. The core element is read as a Boolean.
        CoreTaskWrapper.Factory.convertToPublic(coreIapCredential.invalidateWithLogoutContextAsync(logoutContext))!!
            .await(CoreElement::getValueAsBool)
    }.onFailure { if (it is CancellationException) throw it }

    companion object {
        /**
         * Creates an [IapCredential] based on the provided [configuration].
         *
         * To perform any additional required sign-in processes, the
         * function fires a callback passing in an [IapSignIn] instance.
         *
         * @param configuration the configuration to authenticate against
         * @param startSignIn lambda that is triggered to allow the user to perform any sign-in
         * page interaction that is required
         */
        suspend fun create(
            configuration: IapConfiguration,
            startSignIn: (IapSignIn) -> Unit
        ): Result<IapCredential> {
            // The bundle carries the configuration and callback to the core as the login context.
            val loginContext = IapSignIn.Bundle(configuration, startSignIn)
            return createWithLoginContext(configuration, loginContext)
        }

        /**
         * Creates an [IapCredential] based on the provided [configuration],
         * passing the given loginContext on to the core sign-in request.
         *
         * @param configuration the configuration to authenticate against
         * @param loginContext additional data needed to display the IAP sign in page
         */
        internal suspend fun createWithLoginContext(
            configuration: IapConfiguration,
            loginContext: Any?
        ): Result<IapCredential> = runCatching {
            // The returned core credential is wrapped through Factory rather than the constructor,
            // so the caching factory decides which wrapper comes back.
            CoreTaskWrapper.Factory.convertToPublic(
                CoreIAPCredential.createWithLoginContextAsync(
                    configuration.coreIapConfiguration,
                    loginContext
                )
            )!!
                .await { coreElement -> Factory.convertToPublic(coreElement.valueAsIAPCredential)!! }
        }.onFailure { if (it is CancellationException) throw it }
    }

    internal object Factory : WrapperCachingFactory<CoreIAPCredential, IapCredential>(::IapCredential)

}
