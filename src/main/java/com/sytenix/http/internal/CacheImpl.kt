/*
 * Backs the public HTTP cache with an OkHttp disk cache, forwarding eviction and rejecting
 * non-positive sizes.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.ArcGISHttpClient
import java.io.File

internal class CacheImpl(directory: File, maxSize: Long) : ArcGISHttpClient.Cache(directory, maxSize) {
  /**
   * OkHttp3 cache implementation.
   */
  internal val httpCache: okhttp3.Cache = okhttp3.Cache(directory, maxSize)

  override fun evictAll() {
    httpCache.evictAll()
  }

  /**
   * Runs after httpCache is created, since initializers run in order.
   */
  init {
    require(maxSize > 0) { "Cache size must be greater than 0." }
  }
}
