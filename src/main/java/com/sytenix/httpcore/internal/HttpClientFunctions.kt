/*
 * Maps internal HTTP responses to public ones and adjusts URLs. convertToPublic wraps an internal
 * response in a Response whose properties read from it lazily and whose close goes to it.
 * asHttpsIfArcGISorArcGISOnline parses a URL, checks its last two host labels, and switches the
 * scheme when they match.
 */
@file:JvmName("HttpClientKt")

package com.sytenix.httpcore.internal

import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.Request
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.Url
import java.io.Closeable
import java.io.InputStream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okio.BufferedSource

/**
 * Converts an internal [HttpClientResponse] to a [Response].
 */
internal fun HttpClientResponse.convertToPublic(request: BaseRequest): Response {
    val response = this
    return object : Response(), Closeable by response {
        override val host: String by lazy { Url(request.url).host }
        override val eTag: String by lazy { response.eTag }
        override val code: Int by lazy { response.code }
        override val headers: List<Request.Header> by lazy { response.headers }
        override val message: String by lazy { response.message }
        /**
         * The body wrapper is built once, on first access, and is null when the internal response
         * has no body.
         */
        override val body: Body? by lazy {
            response.body?.let { responseBody ->
                object : Body(), Closeable by responseBody {
                    override fun contentLength(): Long? {
                        val contentLength = responseBody.contentLength()
                        // A negative length is reported as null, so -1 gives null while 0 stays 0.
                        return if (contentLength < 0) null else contentLength
                    }

                    override fun bytes(): ByteArray = responseBody.bytes()
                    override fun byteStream(): InputStream = responseBody.byteStream()
                    override fun string(): String = responseBody.string()
                    override fun peek(): InputStream = responseBody.peek()
                    override fun contentType(): String? = responseBody.contentType()
                    override fun source(): BufferedSource = responseBody.source()
                }
            }
        }
        /**
         * Not lazy, so it is read on each access, and it is empty when there is no body or no
         * content type.
         */
        override val contentType: String
            get() = body?.contentType() ?: ""
    }
}

/**
 * Ensures that the url is https if it is a public ArcGIS or ArcGIS Online URL / Subdomain.
 */
internal fun String.asHttpsIfArcGISorArcGISOnline(): String {
    // A string that does not parse as an HTTP URL is returned unchanged.
    val url = this.toHttpUrlOrNull() ?: return this
    return if (url.isHttps || !url.isArcGISorArcGISOnlineOrSubdomain()) {
        this
    } else {
        this.toHttps()
    }
}

/**
 * Returns true if this URL is a public ArcGIS or ArcGIS Online URL or Subdomain.
 */
private fun HttpUrl.isArcGISorArcGISOnlineOrSubdomain(): Boolean {
    // For "Services.ArcGIS.com" the last two labels are arcgis and com, so it matches, while
    // "arcgis.com.example.org" does not.
    val parts = host.lowercase().split('.').takeLast(2)
    return parts == listOf("arcgis", "com") || parts == listOf("arcgisonline", "com")
}

/**
 * Converts this URL to https.
 */
private fun String.toHttps(): String {
    return lowercase().replaceFirst("http://", "https://")
}
