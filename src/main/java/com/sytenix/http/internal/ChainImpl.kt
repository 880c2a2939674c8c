/*
 * Adapts an OkHttp interceptor chain to the public Chain, wrapping OkHttp requests and responses
 * in new public objects.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Chain
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response

private fun okhttp3.Response.convertToPublic(): Response = ResponseImpl(this)

private fun okhttp3.Request.convertToPublic(): Request = RequestImpl(this)

/**
 * Implementation of the public [Chain] over an OkHttp [okhttp3.Interceptor.Chain].
 */
internal class ChainImpl(private val chain: okhttp3.Interceptor.Chain) : Chain {

  // Each read builds a fresh wrapper, so two reads give distinct objects.
  override val request: Request
    get() = chain.request().convertToPublic()

  // The public request is converted back to OkHttp before the chain continues, and the result is
  // wrapped again.
  override fun proceed(request: Request): Response =
    chain.proceed(request.toOkHttpRequest()).convertToPublic()
}
