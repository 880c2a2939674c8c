package com.sytenix.http.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.http.internal.ntlm.NetworkAuthenticationInterceptor
import com.sytenix.httpcore.ArcGISHttpClient
import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.HttpClient
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.NetworkAuthenticationResettable
import com.sytenix.httpcore.internal.WebSocket
import java.io.File
import java.io.IOException
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * Unwraps the cause of this [Throwable] if it is an [OperationCancelledException] or returns the
 * original [Throwable]. This is illustrated below:
 *
 * ```kotlin
 *   try {
 *     ...
 *   } catch (e: Throwable) {
 *      if(coroutineScope.isActive) {
 *          if(e.unwrapIfCausedByOperationCancelledException() is AuthenticationChallengeException) {
 *             // handle the challenge
 *          }
 *      }
 *   }
 * ```
 */
fun Throwable.unwrapIfCausedByOperationCancelledException(): Throwable =
  unwrapCauseIfOperationCancelledException() ?: this

/**
 * Only the causes are checked, never the receiver itself; returns the nearest
 * OperationCancelledException down the chain, or null when the chain ends without one.
 */
private fun Throwable.unwrapCauseIfOperationCancelledException(): Throwable? {
  // No cause - cannot continue unwrapping as the exception hierarchy does not contain what we
  // are looking for
  if (cause == null) {
    return null
  }

  // Cause has been found and this is an OperationCancelledException
  if (cause is OperationCancelledException) {
    return cause
  }

  // Cause could have its own cause that is an OperationCancelledException - continue unwrapping
  return cause!!.unwrapCauseIfOperationCancelledException()
}

/**
 * The [HttpClient] of the SDK, built on OkHttp. It also opens web sockets and, when the network
 * credentials are cleared, drops the connections that were authenticated with them.
 */
internal class HttpClientImpl private constructor(
  private val okHttpClient: OkHttpClient,
  override val cache: CacheImpl
) : HttpClient, WebSocket.Factory, NetworkAuthenticationResettable {

  override suspend fun execute(request: HttpClientRequest): Result<HttpClientResponse> = runCatching {
    val call = okHttpClient.newCall(request.toOkHttp())
    val okHttpResponse = suspendCancellableCoroutine { continuation ->
      continuation.invokeOnCancellation { call.cancel() }
      call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
          continuation.resumeWithException(e.unwrapIfCausedByOperationCancelledException())
        }

        override fun onResponse(call: Call, response: okhttp3.Response) {
          // A response that arrives after cancellation is closed instead of leaked.
          continuation.resume(response) { response.close() }
        }
      })
    }
    HttpClientResponseImpl(request, okHttpResponse)
  }

  override fun newWebSocket(url: String, listener: WebSocket.Listener): WebSocket {
    val okHttpWebSocket = okHttpClient.newWebSocket(
      okhttp3.Request.Builder().url(url).build(),
      object : WebSocketListener() {
        override fun onOpen(webSocket: okhttp3.WebSocket, response: okhttp3.Response) = listener.onOpen()

        override fun onMessage(webSocket: okhttp3.WebSocket, text: String) = listener.onMessage(text)

        override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) =
          listener.onMessage(bytes.toByteArray())

        override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
          webSocket.close(code, null)
        }

        override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) = listener.onClosed(code)

        override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: okhttp3.Response?) =
          listener.onFailure(t, response?.code ?: WEB_SOCKET_ABNORMAL_CLOSURE)
      }
    )
    return object : WebSocket {
      override fun close() {
        okHttpWebSocket.close(WEB_SOCKET_NORMAL_CLOSURE, null)
      }

      override fun cancel() = okHttpWebSocket.cancel()
    }
  }

  override fun resetNetworkAuthentication() {
    // NTLM authenticates a connection rather than a request, so pooled connections are dropped.
    okHttpClient.connectionPool.evictAll()
  }

  override fun close() {
    okHttpClient.dispatcher.executorService.shutdown()
    okHttpClient.connectionPool.evictAll()
    cache.httpCache.close()
  }

  /**
   * Builds a [HttpClientImpl]. The user interceptors run in list order, before the network
   * authentication interceptor.
   */
  internal class Builder(
    private val authenticationDispatcher: AuthenticationDispatcher,
    private val userInterceptors: List<Interceptor>
  ) {
    private val okHttpClientBuilder = OkHttpClient.Builder()
    private var cache: CacheImpl? = null

    fun cache(directory: File, maxSize: Long): Builder = apply { cache = CacheImpl(directory, maxSize) }

    fun readTimeout(timeout: Duration): Builder = apply {
      okHttpClientBuilder.readTimeout(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    }

    fun writeTimeout(timeout: Duration): Builder = apply {
      okHttpClientBuilder.writeTimeout(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    }

    fun connectTimeout(timeout: Duration): Builder = apply {
      okHttpClientBuilder.connectTimeout(timeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
    }

    fun build(): HttpClientImpl {
      val cache = cache ?: CacheImpl(
        ArcGISHttpClient.Builder.DEFAULT_HTTP_CACHE_LOCATION,
        ArcGISHttpClient.Builder.DEFAULT_HTTP_CACHE_SIZE
      )
      val okHttpClient = okHttpClientBuilder
        .cache(cache.httpCache)
        .configureSslSocketFactory(authenticationDispatcher)
        .configureCookieStore(CookieManager())
        .apply { userInterceptors.forEach { addInterceptor(OkHttpInterceptorImpl(it)) } }
        .addInterceptor(NetworkAuthenticationInterceptor(authenticationDispatcher))
        .build()
      return HttpClientImpl(okHttpClient, cache)
    }
  }

  private companion object {
    const val WEB_SOCKET_NORMAL_CLOSURE = 1000
    const val WEB_SOCKET_ABNORMAL_CLOSURE = 1006
  }
}
