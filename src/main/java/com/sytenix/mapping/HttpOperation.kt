/*
 * Mirrors the internal HTTP request method enum as five public singletons, each holding its
 * internal value, and converts an internal value to the matching singleton through the companion
 * factory.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreHTTPOperation

/**
 * Options for controlling the HTTP request method.
 */
public sealed class HttpOperation(internal val coreHttpOperation: CoreHTTPOperation) {

  /** Unknown HttpOperation. */
  public object Unknown : HttpOperation(CoreHTTPOperation.UNKNOWN)
  /** Http GET operation. */
  public object Get : HttpOperation(CoreHTTPOperation.GET)
  /** Http POST operation. */
  public object Post : HttpOperation(CoreHTTPOperation.POST)
  /** Http Multipart POST operation. */
  public object MultipartPost : HttpOperation(CoreHTTPOperation.MULTIPARTPOST)
  /** HTTP Raw POST operation. */
  public object RawPost : HttpOperation(CoreHTTPOperation.RAWPOST)

  public companion object Factory {
    /**
     * Because each case is a singleton of a sealed class, results can be compared by identity and
     * a when over all five needs no else.
     */
    public fun convertToPublic(coreHttpOperation: CoreHTTPOperation): HttpOperation {
      // UNKNOWN maps to its own Unknown object instead of failing; only values outside these five
      // throw IllegalArgumentException.
      return when (coreHttpOperation) {
        CoreHTTPOperation.UNKNOWN -> Unknown
        CoreHTTPOperation.GET -> Get
        CoreHTTPOperation.POST -> Post
        CoreHTTPOperation.MULTIPARTPOST -> MultipartPost
        CoreHTTPOperation.RAWPOST -> RawPost
        else ->
          throw IllegalArgumentException(
            "Could not convert internal CoreHTTPOperation enum value to public type.",
          )
      }
    }
  }
}
