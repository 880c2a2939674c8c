package com.sytenix.http.internal

import android.annotation.SuppressLint
import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.ServerTrust
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import java.security.KeyStore
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.runBlocking

/**
 * This object provides utility functions for SSL trust and key management, along with a custom
 * implementation of the [X509TrustManager] interface used for validating server certificates.
 */
internal object SslUtils {
    /**
     * Create a new [KeyStore] instance with the given [keyStoreType].
     *
     * @param keyStoreType The type of key store to create, or null for the default key store type.
     * @return A new [KeyStore] instance.
     */
    internal fun newKeyStore(keyStoreType: String?): KeyStore {
        // The type falls back to the platform default only when null is passed, so the
        // "AndroidCAStore" name given below is used as is.
        return KeyStore.getInstance(keyStoreType ?: KeyStore.getDefaultType()).apply {
            // A KeyStore cannot be used until load is called; loading with a null stream and
            // password starts a new store, and for the Android CA store type it reads the system
            // certificates.
            load(null, null)
        }
    }

    /**
     * Creates a new X509TrustManager using the provided KeyStore as the trust material.
     *
     * @param keyStore The KeyStore containing the trusted certificates.
     * @return A new X509TrustManager initialized with the specified KeyStore.
     * @throws IllegalStateException If an unexpected trust manager configuration is encountered.
     */
    internal fun newTrustManager(keyStore: KeyStore?): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        )
        // Passing a null key store makes the factory use the platform's default trust material.
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // Callers need exactly one X509 manager, so any other result is rejected rather than one
        // being picked.
        if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
            throw IllegalStateException("Unexpected trust managers: ${trustManagers.contentToString()}")
        }
        return trustManagers[0] as X509TrustManager
    }

    /**
     * Creates a new key manager using the provided KeyStore and optional password.
     *
     * @param keyStore The KeyStore containing the key material.
     * @param keyStorePassword The optional password used to protect the key material.
     * @return The new X509ExtendedKeyManager.
     * @throws IllegalStateException If an unexpected key manager is encountered.
     */
    internal fun newKeyManager(
        keyStore: KeyStore?,
        keyStorePassword: String? = null,
    ): X509ExtendedKeyManager {
        val keyManagerFactory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm()
        )
        // A null password is passed on as null, not as an empty char array.
        keyManagerFactory.init(keyStore, keyStorePassword?.toCharArray())
        val keyManagers = keyManagerFactory.keyManagers
        // Same rule as the trust manager: exactly one extended X509 key manager, or fail.
        if (keyManagers.size != 1 || keyManagers.first() !is X509ExtendedKeyManager) {
            throw IllegalStateException("Unexpected key managers:${keyManagers.contentToString()}")
        }
        return keyManagers.first() as X509ExtendedKeyManager
    }

    /**
     * [X509TrustManager] used to validate the certificate chain presented by the server.
     *
     * @param authenticationDispatcher The [AuthenticationDispatcher] used to dispatch authentication
     * challenges to the appropriate handler.
     */
    class ServerTrustManager(val authenticationDispatcher: AuthenticationDispatcher): X509TrustManager {
        // trust manager backed by the Android system CA store
        private val androidCAStore = newKeyStore("AndroidCAStore")
        /**
         * Created once per instance; every check in this class uses only the Android system CA
         * store.
         */
        private val defaultTrustManager = newTrustManager(androidCAStore)

        /**
         * Delegates the client certificate check to the default trust manager.
         * @suppress
         */
        @SuppressLint("TrustAllX509TrustManager") // using the default trust manager
        override fun checkClientTrusted(p0: Array<out X509Certificate>?, p1: String?) {
            defaultTrustManager.checkClientTrusted(p0, p1)
        }

        /**
         * Checks whether the given certificate chain is trusted by the SSL trust manager.
         *
         * @param chain The certificate chain to check.
         * @param authType The authentication type.
         * @param host The host to which the certificate chain is being presented.
         * @return The checked [X509Certificate] chain.
         * @throws CertificateException If the certificate chain can not be trusted.
         * @throws NetworkOnMainThreadException If the current thread is the main thread.
         */
        fun checkServerTrusted(
            chain: Array<out X509Certificate>?,
            authType: String?,
            host: String?
        ): List<X509Certificate>? {
            // Only failures caused by CertPathValidatorException reach the trust prompt.
            // checkValidity throws its expiry error with no cause, so an expired or not-yet-valid
            // leaf certificate is rethrown and never prompts.
            return try {
                // ensure the certificate chain is valid
                defaultTrustManager.checkServerTrusted(chain, authType)
                // ensure the certificate is valid for the current date and time
                chain?.get(0)?.checkValidity()
                chain?.toList()
            } catch (exception: CertificateException) {
                // throw the exception if it is not an untrusted CA
                if (exception.cause !is CertPathValidatorException) {
                    // the exception is not an untrusted CA type exception
                    throw exception
                }
                // the challenge blocks the calling thread, so it must not run on the main thread
                if (Looper.myLooper()?.let { it == Looper.getMainLooper() } == true) {
                    // runBlocking below waits for the challenge handler, and waiting there on the
                    // main thread would freeze the UI.
                    throw NetworkOnMainThreadException()
                }
                // if we failed in checking the certificate chain, we want
                // to give an option to trust the server
                val challenge = NetworkAuthenticationChallenge(
                    hostname = host
                        ?: chain?.get(0)?.serverURL
                        ?: "",
                    networkAuthenticationType = NetworkAuthenticationType.ServerTrust,
                    cause = exception
                )
                // A stored credential for this challenge is reused without calling the handler;
                // the handler is asked only when none is stored.
                val response = runBlocking {
                    // retrieve the credential from the credential store
                    val storedCredential = authenticationDispatcher.networkCredentialStore.getCredential(challenge)
                    // if a credential is found, return it
                    storedCredential?.let {
                        NetworkAuthenticationChallengeResponse.ContinueWithCredential(it)
                    } ?: authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
                }
                // Whatever this throws propagates out of the trust check unchanged.
                val credential = response.getCredentialOrThrow(challenge)
                // Only a ServerTrust credential accepts the chain; any other credential type
                // rethrows the original validation failure, so the handshake fails as it would
                // have without the prompt.
                if (credential is ServerTrust) {
                    // the server was trusted, return the chain of certificates
                    chain?.toList()
                } else {
                    throw exception
                }
            }
        }

        /**
         * Delegates the server certificate check to the default trust manager.
         * @suppress
         */
        @SuppressLint("TrustAllX509TrustManager") // using the default trust manager
        override fun checkServerTrusted(p0: Array<out X509Certificate>?, p1: String?) {
            // This overload never prompts; only the overload that takes a host can fall back to
            // the challenge.
            defaultTrustManager.checkServerTrusted(p0, p1)
        }

        /**
         * Returns the list of certificate issuer authorities that are trusted by this trust manager.
         *
         * @return An array of [X509Certificate] objects representing the trusted Certificate Authorities
         * used to validate client certificates.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            // Issuers come only from the system CA store, never from servers accepted through a
            // challenge.
            return defaultTrustManager.acceptedIssuers
        }
    }

    /**
     * Gets the common name (CN) of the [X509Certificate.subjectX500Principal].
     */
    val X509Certificate.serverURL: String
        get() {
            // For "CN=example.com,O=Org,C=US" the result is "example.com". If there is no "CN=",
            // substringAfter returns the whole name, so the result is the text before its first
            // comma.
            val substring = subjectX500Principal.name.substringAfter("CN=")
            return substring.substringBefore(",")
        }
}
