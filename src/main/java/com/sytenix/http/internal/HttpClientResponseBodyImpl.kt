/*
 * Wraps an OkHttp response body behind the SDK's body interface. Every method forwards to the one
 * wrapped body, so the reading methods share its single source, and close releases it.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.internal.HttpClientResponseBody
import java.io.Closeable
import java.io.InputStream
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * Implementation of the public [HttpClientResponseBody] API, which delegates all work to an
 * OkHttp [ResponseBody].
 */
internal class HttpClientResponseBodyImpl(private val body: ResponseBody) :
  HttpClientResponseBody,
  Closeable {

  override fun contentLength(): Long = body.contentLength()

  override fun bytes(): ByteArray = body.bytes()

  override fun byteStream(): InputStream = body.byteStream()

  override fun string(): String = body.string()

  /**
   * Reads ahead from a peeked copy of the source, so bytes seen here stay available to later
   * reads.
   */
  override fun peek(): InputStream = body.source().peek().inputStream()

  override fun contentType(): String = body.contentType().toString()

  override fun source(): BufferedSource = body.source()

  override fun close() {
    body.close()
  }
}
