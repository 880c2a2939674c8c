package com.sytenix.http.internal

import com.sytenix.http.internal.pki.PkiKeyManager
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import java.net.CookieManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509ExtendedKeyManager
import javax.net.ssl.X509TrustManager
import okhttp3.Challenge
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response

// The following constants used in configuring the SSLContext of the OkHttpClient
internal const val ANDROID_CA_STORE = "AndroidCAStore"
/**
 * Passed to SSLContext.getInstance, which selects the platform's TLS protocol implementation.
 */
internal const val TLS = "TLS"

// Authentication constants
internal const val WWW_AUTHENTICATE_HEADER = "WWW-Authenticate"
/**
 * Compared against Challenge.scheme by exact, case-sensitive equality, so "basic" or "ntlm" would
 * not match.
 */
internal const val BASIC = "Basic"
internal const val NTLM = "NTLM"

/**
 * Provides an extension for the OkHttp [Response] to query the list of [Challenge]s looking for a
 * scheme that matches [NTLM]. If a match exists, returns true; else false. If the "WWW-Authenticate"
 * header is not present in the response, returns false.
 */
internal fun Response.isAuthenticationSchemeNtlm(): Boolean =
  challenges().firstOrNull { it.scheme == NTLM } != null

/**
 * Provides an extension for the OkHttp [Response] to query the list of [Challenge]s looking for a
 * scheme that matches [BASIC]. If a match exists, returns true; else false. If the "WWW-Authenticate"
 * header is not present in the response, returns false.
 */
internal fun Response.isAuthenticationSchemeBasic(): Boolean =
  challenges().firstOrNull { it.scheme == BASIC } != null

/**
 * Returns true if the HTTP response contains an authentication scheme that is supported by the SDK;
 * else false. The SDK supports Basic and NTLM authentication.
 */
internal fun Response.isAuthenticationSchemeSupported(): Boolean =
  isAuthenticationSchemeNtlm() || isAuthenticationSchemeBasic()

/**
 * Sets a custom [SSLSocketFactory] to this [OkHttpClient.Builder] instance using two OkHttp-specific
 * classes [PkiKeyManager] and [SslUtils.ServerTrustManager]. The former handles PKI, while the
 * latter handles server trust.
 */
internal fun OkHttpClient.Builder.configureSslSocketFactory(
  authenticationDispatcher: AuthenticationDispatcher
): OkHttpClient.Builder {
  val pkiKeyManager by lazy { PkiKeyManager(authenticationDispatcher) }
  val sslContext = SSLContext.getInstance(TLS)
  // The same trust manager goes to both init and sslSocketFactory, so OkHttp validates
  // certificates with the manager the socket factory uses.
  val serverTrustManager: X509TrustManager = SslUtils.ServerTrustManager(authenticationDispatcher)
  // A null SecureRandom makes the context use the default source of randomness.
  sslContext.init(
    arrayOf<X509ExtendedKeyManager>(pkiKeyManager),
    arrayOf<X509TrustManager>(serverTrustManager),
    null
  )
  val sslSocketFactory = sslContext.socketFactory
  sslSocketFactory(sslSocketFactory, serverTrustManager)
  return this
}

/**
 * Cookies are stored and sent through the given CookieManager, so every client using that manager
 * sees the same cookies.
 */
internal fun OkHttpClient.Builder.configureCookieStore(
  cookieManager: CookieManager
): OkHttpClient.Builder = this.apply { cookieJar(JavaNetCookieJar(cookieManager)) }
