package com.sytenix.http.internal.ntlm

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.isAuthenticationSchemeBasic
import com.sytenix.http.internal.isAuthenticationSchemeNtlm
import com.sytenix.http.internal.isAuthenticationSchemeSupported
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.httpcore.authentication.PasswordCredential
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.toIOException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * An interceptor for handling network requests that require credential-based authentication.
 *
 * @param authenticationDispatcher The [AuthenticationDispatcher] instance responsible for
 * handling network authentication challenges.
 */
internal class NetworkAuthenticationInterceptor(private val authenticationDispatcher: AuthenticationDispatcher): Interceptor {
    // Lazily initialize the [NTLMEngineImpl] instance.
    private val engine by lazy { NTLMEngineImpl() }

    // Lazily initialize the first NTLM message.
    private val ntlmMsg1 by lazy {
        // Built with null domain and workstation, so one value is computed once and reused for
        // every NTLM attempt through this interceptor.
        engine.generateType1Msg(null, null)
    }

    /**
     * Proceeds with the request, handling any network authentication challenges if necessary.
     *
     * @param chain The interceptor chain.
     * @return The response to the request.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // check if the current thread is the main thread
        if (Looper.myLooper()?.let { it == Looper.getMainLooper() } == true)
            // The loop below blocks in runBlocking and may prompt for credentials, so it is
            // refused on the main thread before any network call.
            throw NetworkOnMainThreadException()
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)
        // Both flags come from the first response and stay fixed across retries, so every retry
        // uses the scheme the server first offered.
        val isNTLM = response.isAuthenticationSchemeNtlm()
        val isBasic = response.isAuthenticationSchemeBasic()
        try {
            // handle credential-based authentication schemes
            if (response.code == 401 && response.isAuthenticationSchemeSupported()) {
                // create the challenge for the requested host
                val networkAuthenticationChallenge = NetworkAuthenticationChallenge(
                    hostname = originalRequest.url.host,
                    networkAuthenticationType = NetworkAuthenticationType.UsernamePassword,
                    cause = NetworkAuthenticationException.UnauthorizedException(response.message)
                )
                // failureCount rises only when a credential is rejected. With a limit of 3, at
                // most three credentials are tried; with a limit of 0 the loop never runs and the
                // 401 is thrown below.
                while (networkAuthenticationChallenge.failureCount < ArcGISEnvironment.authenticationManager.maxRequestRetryCount) {
                    val networkAuthenticationChallengeResponse = runBlocking {
                        // retrieve the credential from the credential store
                        val storedCredential = authenticationDispatcher.networkCredentialStore.getCredential(networkAuthenticationChallenge)
                        // if a credential is found, return it
                        storedCredential?.let {
                            NetworkAuthenticationChallengeResponse.ContinueWithCredential(it)
                        } ?: authenticationDispatcher.handleNetworkAuthenticationChallenge(networkAuthenticationChallenge)
                    }
                    val credential = networkAuthenticationChallengeResponse.getCredentialOrThrow(networkAuthenticationChallenge)
                    // when we have a PasswordCredential, proceed with the request
                    if (credential is PasswordCredential) {
                        // close the current response
                        response.close()
                        // use the response of the authentication check as a result of the intercept method
                        response = if (isNTLM) {
                            // Each attempt starts from originalRequest, so Authorization headers
                            // from earlier attempts never carry over.
                            executeNtlmAuthentication(chain, originalRequest, credential)
                        } else if (isBasic) {
                            executeBasicAuthentication(chain, originalRequest, credential)
                        } else {
                            // Thrown inside the try, so the catch below closes the response and
                            // rethrows this.
                            throw IOException("Unsupported authentication scheme.")
                        }
                        // if the response is still 401, then we validate the credential as being invalid
                        if (response.isAuthenticationError()) {
                            // Marked Invalid before the retry, so observers see the rejection even
                            // if the loop ends after this pass.
                            credential.validationStatus.value = NetworkCredential.ValidationStatus.Invalid
                            // increment the failure count and reissue the challenge
                            networkAuthenticationChallenge.failureCount++
                            continue
                        } else {
                            credential.validationStatus.value = NetworkCredential.ValidationStatus.Valid
                        }
                    }
                    // A credential that is not a PasswordCredential also ends the loop, with the
                    // original 401 still in response.
                    break
                }
                // Reached when the retries run out or no password credential was given; in both
                // cases response still holds a 401.
                if (response.isAuthenticationError()) {
                    // if the response is still 401, then throw an UnauthorizedException
                    throw NetworkAuthenticationException.UnauthorizedException(response.message)
                }
            }
        } catch (t: Throwable) {
            // Closes whichever response is current. Every failure, including
            // UnauthorizedException, leaves as an IOException, the checked type intercept
            // declares.
            response.close()
            throw t.toIOException()
        }
        // Non-401 responses and 401s with an unsupported scheme pass through unchanged.
        return response
    }

    /**
     * Handles NTLM authentication. Specifically, NTLM authentication involves a back-and-forth
     * handshake between the client and server to establish trust. The client and server exchange
     * messages containing random data and cryptographic proof.
     *
     * @param chain The interceptor chain.
     * @param originalRequest The original request.
     * @param credential The password credential.
     * @return The response of the NTLM authentication check.
     */
    private fun executeNtlmAuthentication(chain: Interceptor.Chain, originalRequest: Request, credential: PasswordCredential): Response {
        // tell the server to use NTLM for this resource, sending the type 1 message
        val ntlmMessage2Request = originalRequest.newBuilder()
            .header("Authorization", "NTLM $ntlmMsg1")
            .build()
        // proceed with the NTLM message2 request
        val ntlmAuthStrRaw: String = chain.proceed(ntlmMessage2Request).use { response ->
            // if the server sent no challenge header, throw an error
            if (response.header("WWW-Authenticate").isNullOrEmpty()) throw IOException(
                "NTLM message2 server response was invalid"
            ) else response.header("WWW-Authenticate")
        } ?: ""
        // generate the type 3 message from the server's challenge
        val ntlmMsg3 = engine.generateType3Msg(credential.username, credential.password.toCharArray(), null, null, ntlmAuthStrRaw.substring(5))
        // perform ntlm message 3 authentication check
        val executeNtlmType3Authentication = originalRequest.newBuilder()
            .header("Authorization", "NTLM $ntlmMsg3")
            .build()
        // The type 3 response is returned unclosed; the caller checks it for another 401.
        return chain.proceed(executeNtlmType3Authentication)
    }

    /**
     * Handles Basic authentication. The client sends the username and password to the server in
     * encoded form.
     *
     * @param chain The interceptor chain.
     * @param originalRequest The original request.
     * @param credential The password credential.
     * @return The response of the Basic authentication check.
     */
    private fun executeBasicAuthentication(chain: Interceptor.Chain, originalRequest: Request, credential: PasswordCredential): Response {
        // encode the user name and password and send a basic authentication
        val usernameAndPasswordEncoded = Credentials.basic(credential.username, credential.password)
        // header() replaces any existing Authorization value rather than adding a second one.
        val basicAuthRequest = originalRequest.newBuilder()
            .header("Authorization", usernameAndPasswordEncoded)
            .build()
        // return a basic authentication check
        return chain.proceed(basicAuthRequest)
    }
}
