package com.sytenix.httpcore

import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeHandler
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Represents a URL as a String.
 */
@JvmInline
public value class Url(public val url: String) {

    /**
     * The host of this URL. Throws if the URL is malformed.
     */
    public val host: String
        get() = url.toHttpUrl().host

}

/**
 * Determines whether the URL associated with this [Url] is secured, that is,
 * the HTTP client will respond with one or more authentication challenges in order
 * for a URL to be accessible.
 */
public suspend fun Url.isNetworkSecured(): Boolean {
    // The probe runs on the Default dispatcher. Its result comes only from which challenges the
    // handler sees.
    return withContext(Dispatchers.Default) {
        // arcgis.com and its subdomains are reported as not secured, with no request made. A
        // malformed URL throws here, because host parses the URL.
        if (isArcGISOrSubdomain()) return@withContext false
        // The flag is atomic because the handler may run on another thread than the one reading
        // the result.
        val isNetworkSecured = AtomicBoolean(false)
        val networkAuthenticationChallengeHandler = object : NetworkAuthenticationChallengeHandler {
            override suspend fun handleNetworkAuthenticationChallenge(challenge: NetworkAuthenticationChallenge): NetworkAuthenticationChallengeResponse {
                return when (challenge.networkAuthenticationType) {
                    is NetworkAuthenticationType.ServerTrust -> {
                        // Server trust is delegated to the environment's dispatcher, so
                        // certificate decisions match normal requests. It never marks the URL as
                        // secured.
                        return ArcGISEnvironment.arcGISHttpClient.authenticationDispatcher
                            .handleNetworkAuthenticationChallenge(challenge)
                    }
                    // if the URL responds with a client certificate or username and
                    // password login challenge, it is a secured URL
                    is NetworkAuthenticationType.ClientCertificate,
                    is NetworkAuthenticationType.UsernamePassword -> {
                        // One credential challenge is enough to decide, so it is recorded and
                        // failed instead of answered.
                        isNetworkSecured.getAndSet(true)
                        NetworkAuthenticationChallengeResponse.ContinueAndFail
                    }
                }
            }
        }
        // Construct a new HTTP client with its own authentication dispatcher and the environment's interceptors.
        val client = ArcGISHttpClient.Builder(
            authenticationDispatcher = AuthenticationDispatcher()
                .apply {
                    // A fresh dispatcher keeps credential challenges from this probe away from the
                    // environment's own handler.
                    this.networkAuthenticationChallengeHandler = networkAuthenticationChallengeHandler
                }
        ).apply {
            // User interceptors are copied so the probe is intercepted like normal requests.
            ArcGISEnvironment.arcGISHttpClient.userInterceptors.forEach {
                this.interceptor(it)
            }
        }.build()

        // use closes the probe client even when the request throws.
        client.use {
            ArcGISEnvironment.arcGISHttpClient.additionalHeaders.forEach {
                client.addAdditionalRequestHeader(it.name, it.value)
            }

            val request = object : BaseRequest() {
                override val url: String = this@isNetworkSecured.url
                // HEAD is enough, since only the challenge matters and not the body.
                override val httpOperation = HttpOperation.Head
            }

            // A 401 or 403, whether thrown directly or as the cause, is ignored. Any other failure
            // propagates. A successful response is closed at once.
            client.fetchResponse(request).getOrElse { throwable ->
                if (ignoredExceptions.none { it.isInstance(throwable) || it.isInstance(throwable.cause) }) {
                    throw throwable
                }
                null
            }?.close()
        }

        // The result is true only if a client certificate or username/password challenge was seen.
        isNetworkSecured.get()
    }
}

/**
 * Gets list of NetworkAuthenticationExceptions to ignore. An [UnauthorizedException],
 * signifying that HTTP response code 401 (unauthorized) was received, or a [ForbiddenException],
 * signifying that HTTP response code 403 (forbidden) was received, are ignored because when this
 * function is called the HTTP client might not yet have valid authentication credentials.
 */
private val ignoredExceptions: List<KClass<out NetworkAuthenticationException>> =
    listOf(
        NetworkAuthenticationException.UnauthorizedException::class,
        NetworkAuthenticationException.ForbiddenException::class
    )

/**
 * Determines whether this URL matches "*.arcgis.com" host or its subdomain.
 */
internal fun Url.isArcGISOrSubdomain(): Boolean {
    // Examples: "Services.ArcGIS.com" gives [arcgis, com], so true. "arcgis.com" gives true.
    // "myarcgis.com" gives [myarcgis, com], so false.
    return host.lowercase().split('.').takeLast(2) ==
            listOf("arcgis", "com")
}
