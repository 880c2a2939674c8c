package com.sytenix.httpcore.authentication

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.jni.CoreAuthenticationManager
import com.sytenix.internal.jni.CoreIssuedChallengeCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLoginCallbackListener
import com.sytenix.internal.jni.CoreOAuthUserLogoutCallbackListener
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Manages authentication challenges and the credentials used to answer them, such as
 * those held in the [ArcGISCredentialStore] and the [NetworkCredentialStore].
 */
public class AuthenticationManager internal constructor(
    internal val coreAuthenticationManager: CoreAuthenticationManager
) {

    /**
     * The maximum number of times a request is retried.
     */
    internal val maxRequestRetryCount: Short
        get() {
            // This is read from the CoreAuthenticationManager class rather than this instance, so
            // every manager reports the same count.
            return CoreAuthenticationManager.getRequestRetryCount()
        }

    /**
     * Provides an [ArcGISAuthenticationChallengeHandler] for the
     * AuthenticationManager to use to determine if a [com.sytenix.Credential]
     * should be provided in response to a challenge.
     */
    public var arcGISAuthenticationChallengeHandler: ArcGISAuthenticationChallengeHandler?
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler
        set(value) {
            // The handler lives on the shared HTTP client's dispatcher, so setting it through any
            // manager replaces it for all of them.
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.arcGISAuthenticationChallengeHandler =
                value
        }

    /**
     * Provides a [NetworkAuthenticationChallengeHandler] for the
     * AuthenticationManager to use to determine if a username and password
     * should be provided in response to a challenge.
     */
    public var networkAuthenticationChallengeHandler: NetworkAuthenticationChallengeHandler?
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler
        set(value) {
            // This is shared dispatcher state, like the ArcGIS handler.
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkAuthenticationChallengeHandler =
                value
        }

    /**
     * Provides a [NetworkCredentialStore] for the AuthenticationManager to
     * use to store and retrieve credentials for network requests.
     */
    public var networkCredentialStore: NetworkCredentialStore
        get() = ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore
        set(value) {
            // The store belongs to the shared dispatcher, not to this manager instance.
            ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.networkCredentialStore =
                value
        }

    /**
     * The ArcGISCredentialStore representing the current list of [com.sytenix.Credential]
     * instances used to respond to challenges.
     */
    public var arcGISCredentialStore: ArcGISCredentialStore =
        ArcGISCredentialStore.Factory.convertToPublic(coreAuthenticationManager.arcGISCredentialStore)!!
        set(storeValue) {
            // Updating the backing field and the core store together keeps the getter and the core
            // manager pointing at the same store.
            field = storeValue
            coreAuthenticationManager.setArcGISCredentialStore(storeValue.coreArcGISCredentialStore)
        }

    /**
     * The referer app ID for the authentication manager.
     */
    internal var refererAppId: String
        get() {
            return coreAuthenticationManager.getRefererAppId()
        }
        set(appId) {
            coreAuthenticationManager.setRefererAppId(appId)
        }

    /**
     * The unbounded buffer with DROP_OLDEST makes tryEmit always succeed without suspending, so
     * the core callbacks can publish from non-suspending code. There is no replay, so an emission
     * made while nobody is collecting is discarded.
     */
    private val _arcGISAuthenticationChallengeIssued: MutableSharedFlow<ArcGISAuthenticationChallenge> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * This [SharedFlow] emits an [ArcGISAuthenticationChallenge] whenever one is issued by
     * the core authentication manager. Each emission is passed on to the authentication
     * dispatcher for handling.
     */
    public val arcGISAuthenticationChallengeIssued: SharedFlow<ArcGISAuthenticationChallenge> =
        _arcGISAuthenticationChallengeIssued.asSharedFlow()

    /**
     * The !! throws NullPointerException if the core challenge cannot be converted.
     */
    private val arcGISAuthenticationChallengeIssuedCallbackListener: CoreIssuedChallengeCallbackListener =
        CoreIssuedChallengeCallbackListener { challenge ->
            _arcGISAuthenticationChallengeIssued.tryEmit(
                ArcGISAuthenticationChallenge.Factory.convertToPublic(challenge)!!
            )
        }

    private val _oAuthUserLogin: MutableSharedFlow<OAuthUserLoginPrompt> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    /**
     * [SharedFlow] that emits [OAuthUserLoginPrompt] objects whose context is an
     * [OAuthUserSignIn.Bundle]. Each emission is handled by invoking the bundle's
     * [OAuthUserSignIn.Bundle.startSignIn] function.
     */
    private val oAuthUserLogin: SharedFlow<OAuthUserLoginPrompt> =
        _oAuthUserLogin.asSharedFlow()

    /**
     * Routes each login prompt by its context type. Any other context throws IllegalStateException
     * inside the callback, and nothing is emitted.
     */
    private val oAuthUserLoginCallbackListener: CoreOAuthUserLoginCallbackListener =
        CoreOAuthUserLoginCallbackListener { prompt ->
            when (val context = prompt.context) {
                is OAuthUserSignIn.Bundle -> {
                    _oAuthUserLogin.tryEmit(OAuthUserLoginPrompt.Factory.convertToPublic(prompt)!!)
                }
                is IapSignIn.Bundle -> {
                    _iapLoginPrompt.tryEmit(IapLoginPrompt.createFromCore(prompt))
                }
                else -> {
                    error("Unknown context type for OAuth user login prompt: $context")
                }
            }
        }

    /**
     * Login prompts whose context is an [IapSignIn.Bundle].
     */
    private val _iapLoginPrompt: MutableSharedFlow<IapLoginPrompt> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    /**
     * This flow is collected only by the coroutine launched in init.
     */
    private val iapLoginPrompt: SharedFlow<IapLoginPrompt> = _iapLoginPrompt.asSharedFlow()

    /**
     * Logout prompts whose context is an [IapSignOut.Bundle].
     */
    private val _iapLogoutPrompt: MutableSharedFlow<IapLogoutPrompt> =
        MutableSharedFlow(
            extraBufferCapacity = Int.MAX_VALUE,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    private val iapLogoutPrompt: SharedFlow<IapLogoutPrompt> =
        _iapLogoutPrompt.asSharedFlow()

    /**
     * Only IapSignOut.Bundle contexts are accepted. Any other logout context throws inside the
     * callback.
     */
    private val coreOAuthUserLogoutCallbackListener: CoreOAuthUserLogoutCallbackListener =
        CoreOAuthUserLogoutCallbackListener { prompt ->
            when (prompt.context) {
                is IapSignOut.Bundle -> {
                    _iapLogoutPrompt.tryEmit(IapLogoutPrompt.createFromCore(prompt))
                }
                else -> {
                    error("Unknown context type for OAuth user logout prompt: ${prompt.context}")
                }
            }
        }

    /**
     * Each manager built this way owns a new core manager.
     */
    public constructor() : this(CoreAuthenticationManager()) {}

    /**
     * Kotlin runs initializers and init blocks in source order. The listener properties must stay
     * above this block, or null listeners would be registered with the core manager.
     */
    init {
        coreAuthenticationManager.setArcGISAuthenticationChallengeIssuedCallback(
            arcGISAuthenticationChallengeIssuedCallbackListener
        )
        coreAuthenticationManager.setOAuthUserLoginCallback(oAuthUserLoginCallbackListener)
        coreAuthenticationManager.setOAuthUserLogoutCallback(coreOAuthUserLogoutCallbackListener)

        // hand every issued challenge to the authentication dispatcher
        ArcGISEnvironment.scope.launch {
            arcGISAuthenticationChallengeIssued.collect {
                ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher.handleArcGISChallengeAsync(it)
            }
        }

        // start the sign-in or sign-out described by each emitted prompt's bundle
        ArcGISEnvironment.scope.launch {
            // The cast holds because the login callback only puts prompts with an
            // OAuthUserSignIn.Bundle context into this flow.
            oAuthUserLogin.collect { prompt ->
                (prompt.context as OAuthUserSignIn.Bundle).startSignIn.invoke(
                    OAuthUserSignIn(
                        prompt.authorizeUrl,
                        (prompt.context as OAuthUserSignIn.Bundle).oAuthUserConfiguration,
                        prompt
                    )
                )
            }
        }
        ArcGISEnvironment.scope.launch {
            iapLoginPrompt.collect { prompt ->
                (prompt.context as IapSignIn.Bundle).startSignIn.invoke(
                    IapSignIn(prompt.authorizeUrl, (prompt.context as IapSignIn.Bundle).iapConfiguration, prompt)
                )
            }
        }
        ArcGISEnvironment.scope.launch {
            iapLogoutPrompt.collect { prompt ->
                (prompt.context as IapSignOut.Bundle).startSignOut.invoke(
                    IapSignOut(prompt.logoutUrl, (prompt.context as IapSignOut.Bundle).iapConfiguration, prompt)
                )
            }
        }
    }
}
