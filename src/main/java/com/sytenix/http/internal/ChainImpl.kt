package com.sytenix.http.internal

import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response

/**
 * These adapters expose OkHttp requests and responses through the public httpcore types.
 */
private fun okhttp3.Response.convertToPublic(): Response = ResponseImpl(this)

private fun okhttp3.Request.convertToPublic(): Request = RequestImpl(this)
