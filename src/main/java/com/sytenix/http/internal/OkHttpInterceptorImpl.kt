package com.sytenix.http.internal

import com.sytenix.httpcore.Interceptor
import com.sytenix.httpcore.Response
import com.sytenix.internal.javaextensions.toIOException

/**
 * Implementation of [okhttp3.Interceptor] that converts an OkHttp chain to a public
 * [com.sytenix.httpcore.Chain].
 */
public class OkHttpInterceptorImpl(private val userInterceptor: Interceptor) : okhttp3.Interceptor {
  override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
    val response = try {
      userInterceptor.intercept(ChainImpl(chain))
    } catch (e: Throwable) {
      // Any failure from the user interceptor is rethrown as an IOException, so OkHttp reports it
      // as a call failure.
      throw e.toIOException()
    }
    // The public response is unwrapped to the OkHttp response it holds.
    return response.toOkHttpResponse()
  }
}

/** Convert the Public Response object to the OkHttp response object */
internal fun Response.toOkHttpResponse(): okhttp3.Response {
  if (this !is ResponseImpl) {
    TODO("Conversion from public Response object currently only supported for ResponseImpl")
  }
  return this.okHttpResponse
}
