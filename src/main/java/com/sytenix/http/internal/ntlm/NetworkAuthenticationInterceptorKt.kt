@file:JvmName("NetworkAuthenticationInterceptorKt")

package com.sytenix.http.internal.ntlm

import java.net.HttpURLConnection
import okhttp3.Response

// OkHttp header for Authorization
private const val AUTHORIZATION_HEADER = "Authorization"

/**
 * Returns `true` if the given [Response] represents an authentication error (HTTP 401), or `false` otherwise.
 */
internal fun Response.isAuthenticationError() = code == HttpURLConnection.HTTP_UNAUTHORIZED
