package com.sytenix.http.internal

import com.sytenix.httpcore.Response

import okhttp3.ResponseBody

/**
 * Converts Response.Body to okhttp3.ResponseBody of the original response.
 */
internal fun Response.Body.toOkHttpResponseBody(): ResponseBody {
    if (this !is ResponseImpl.BodyImpl) {
        TODO("Response must be an instance created by Response.Builder")
    }
    return okHttpResponseBody
}
