/*
 * Adapts an OkHttp response to the SDK's response interface and keeps the request that produced
 * it. Code, message and ETag are read from the response on each access, while body and headers are
 * built once, on first use.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.httpcore.internal.HttpClientResponse
import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import okhttp3.Response

/**
 * Implementation of the public [HttpClientResponse] API, which delegates all work to an OkHttp
 * [Response].
 */
internal class HttpClientResponseImpl(
    override val request: HttpClientRequest,
    private val okHttpResponse: Response,
) : HttpClientResponse, Closeable {

  /**
   * Null when OkHttp has no body; otherwise one wrapper is reused for every read.
   */
  override val body: HttpClientResponseBody? by lazy {
    okHttpResponse.body?.let { bodyNonNull -> HttpClientResponseBodyImpl(bodyNonNull) }
  }

  /**
   * A missing ETag header gives an empty string, not null.
   */
  override val eTag: String
    get() = okHttpResponse.header("ETag") ?: ""

  override val code: Int
    get() = okHttpResponse.code

  override val headers: List<Request.Header> by lazy {
    okHttpResponse.headers.map { Request.Header(it.first, it.second) }
  }

  override val message: String
    get() = okHttpResponse.message

  override fun close() {
    okHttpResponse.close()
  }
}
