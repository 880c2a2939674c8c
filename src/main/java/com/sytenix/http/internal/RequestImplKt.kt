/*
 * Converts between the wrapper and OkHttp: it maps method names to Request.Method, strips a URL's
 * query, and unwraps the OkHttp request.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import okhttp3.HttpUrl

internal fun String.toRequestMethod(): Request.Method {
    // The match ignores case, so "get" maps to Get.
    return when(this.uppercase()) {
        "GET" -> Request.Method.Get
        "HEAD" -> Request.Method.Head
        "POST" -> Request.Method.Post
        else -> Request.Method.Unknown
    }
}

internal fun HttpUrl.toStringNoParameters(): String {
    // A URL without a query is returned as it is; otherwise every query name is removed.
    return if (querySize > 0) {
        newBuilder().apply {
            queryParameterNames.forEach {
                removeAllQueryParameters(it)
            }
        }.build().toString()
    } else {
        toString()
    }
}

/** Returns the underlying OkHttp request; only supported for [RequestImpl]. */
fun Request.toOkHttpRequest() : okhttp3.Request {
    if (this is RequestImpl)
        return okHttpRequest
    else
        TODO("Request must be an instance obtained from Chain.request()")
}
