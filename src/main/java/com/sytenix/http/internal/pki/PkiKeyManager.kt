package com.sytenix.http.internal.pki

import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.security.KeyChain
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.SslUtils
import com.sytenix.httpcore.authentication.CertificateCredential
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.hostName
import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedKeyManager
import kotlinx.coroutines.runBlocking

/**
 * A key manager that provides support for client certificates. This key manager first asks
 * the authentication dispatcher for a client certificate credential and falls back to the
 * default platform key manager.
 */
internal class PkiKeyManager(
    internal val authenticationDispatcher: AuthenticationDispatcher,
) : X509ExtendedKeyManager() {

    /**
     * A lazy reference to the default [X509ExtendedKeyManager] instance.
     * It is created on first use.
     */
    private val defaultKeyManager: X509ExtendedKeyManager by lazy {
        // Created on first use, so a key manager whose calls never fall back to the platform never
        // builds one.
        SslUtils.newKeyManager(null)
    }

    override fun getClientAliases(
        keyType: String?,
        issuers: Array<out Principal>?
    ): Array<out String?>? {
        return defaultKeyManager.getClientAliases(keyType, issuers)
    }

    /**
     * Credentials for client certificates can be provided by the app developers using a
     * custom authentication handler.
     */
    override fun chooseClientAlias(
        keyType: Array<out String?>?,
        issuers: Array<out Principal?>?,
        socket: Socket?
    ): String? {
        // check if chooseClientAlias is requested from the main thread;
        // if yes, throw an exception since we can't make a blocking network call from the main thread
        val currentLooper = Looper.myLooper()
        // A thread with no Looper returns null and is allowed through, and so is any non-main
        // Looper thread. Only the main thread is refused, because runBlocking below would block
        // it.
        if (currentLooper != null && currentLooper == Looper.getMainLooper()) {
            throw NetworkOnMainThreadException()
        }
        // With no socket, or no host name, the challenge is sent with an empty hostname instead of
        // failing.
        val hostname = socket?.hostName.orEmpty()
        // construct a NetworkAuthenticationChallenge,
        // otherwise throw the caught exception if no credential is provided by the user
        val challenge = NetworkAuthenticationChallenge(
            hostname = hostname,
            networkAuthenticationType = NetworkAuthenticationType.ClientCertificate,
            cause = NetworkAuthenticationException.ForbiddenException("Certificate Required")
        )
        // dispatch to network authentication handler, and wait for response or throw an exception
        val credential = runBlocking {
            // The handshake stays paused on this thread until the handler answers the challenge.
            authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
        }.getCredentialOrThrow(challenge)
        // cast credential to certificate credential if successful.
        return (credential as? CertificateCredential)?.let {
            // An empty alias, or a credential that is not a CertificateCredential, falls back to
            // the platform key manager's choice.
            if (it.alias.isNotEmpty()) it.alias else null
        } ?: defaultKeyManager.chooseClientAlias(keyType, issuers, socket)
    }

    override fun getServerAliases(
        keyType: String?,
        issuers: Array<out Principal?>?
    ): Array<out String?>? {
        return defaultKeyManager.getServerAliases(keyType, issuers)
    }

    override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? {
        return defaultKeyManager.chooseServerAlias(keyType, issuers, socket)
    }

    /**
     * Returns certificates associated with the given [alias] from the [KeyChain] or else
     * defaults to using the system [defaultKeyManager].
     */
    override fun getCertificateChain(alias: String?): Array<X509Certificate>? {
        // Null or empty aliases go to the default key manager. Any other alias is read only from
        // KeyChain, and a null result from it is returned without falling back.
        alias?.takeIf { it.isNotEmpty() }?.let { certAlias ->
            val context = ArcGISEnvironment.applicationContext
                ?: error("ArcGISEnvironment.applicationContext must be initialized")
            return KeyChain.getCertificateChain(context, certAlias)
        }
        return defaultKeyManager.getCertificateChain(alias)
    }

    /**
     * Returns the private key associated with the given [alias] from the [KeyChain] or else
     * defaults to using the system [defaultKeyManager].
     */
    override fun getPrivateKey(alias: String?): PrivateKey? {
        // Same rule as getCertificateChain. Non-empty aliases never reach the default key manager.
        alias?.takeIf { it.isNotEmpty() }?.let { certAlias ->
            val context = ArcGISEnvironment.applicationContext
                ?: error("ArcGISEnvironment.applicationContext must be initialized")
            return KeyChain.getPrivateKey(context, certAlias)
        }
        return defaultKeyManager.getPrivateKey(alias)
    }

    override fun chooseEngineClientAlias(
        keyType: Array<out String?>?,
        issuers: Array<out Principal?>?,
        engine: SSLEngine?
    ): String? {
        // Engine-based handshakes never reach the authentication dispatcher. Only the socket-based
        // chooseClientAlias asks it.
        return defaultKeyManager.chooseEngineClientAlias(keyType, issuers, engine)
    }

    override fun chooseEngineServerAlias(
        keyType: String?,
        issuers: Array<out Principal?>?,
        engine: SSLEngine?
    ): String? {
        return defaultKeyManager.chooseEngineServerAlias(keyType, issuers, engine)
    }
}
