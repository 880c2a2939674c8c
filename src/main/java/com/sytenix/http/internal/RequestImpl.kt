/*
 * Wraps an OkHttp request so that the library's Request type can read its URL, parameters, headers
 * and method, each computed lazily from the wrapped request on first access. Parameters come from
 * a form body when the request has one, and otherwise from the URL's query. The Builder can be
 * seeded from an existing request through newBuilder(). It collects the URL, method, parameters,
 * headers and body, and build() decides where the parameters go for the chosen method. build()
 * returns a new RequestImpl that also carries the builder's file parts.
 */
package com.sytenix.http.internal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.Request
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Implementation of `com.sytenix.httpcore.Request` which is backed by an instance of [okhttp3.Request]. */
internal class RequestImpl(
    internal val okHttpRequest: okhttp3.Request,
    override val fileParts: List<FilePart> = emptyList()
) : Request() {

    /**
     * The query is stripped because it is exposed through parameters instead. A form post takes its
     * parameters from the body, so its URL keeps the query.
     */
    override val url: String by lazy {
        if (okHttpRequest.body is FormBody) okHttpRequest.url.toString() else okHttpRequest.url.toStringNoParameters()
    }

    /**
     * Form fields keep their body order. For a query, queryParameterNames is a set and
     * queryParameter returns only the first value, so a repeated name such as a=1&a=2 yields the
     * single entry a=1, and a name with no value yields an empty string.
     */
    override val parameters: List<Parameter> by lazy {
        val requestBody = okHttpRequest.body
        if (requestBody is FormBody) {
            requestBody.let {
                (0 until it.size).map {index ->
                    Parameter(
                        name = it.name(index),
                        value = it.value(index)
                    )
                }
            }
        } else {
            okHttpRequest.url.queryParameterNames.map {
                Parameter(name = it, value = okHttpRequest.url.queryParameter(it) ?: "")
            }
        }
    }

    override val headers: List<Header> by lazy {
        // Headers are read in order and repeated names are kept, one entry per value.
        okHttpRequest.headers.map { Header(name = it.first, value = it.second) }
    }

    override val method: Method by lazy {
        // Any method other than GET, HEAD or POST maps to Unknown, which build() rejects.
        okHttpRequest.method.toRequestMethod()
    }

    override fun newBuilder(): Request.Builder = Builder(this)

    class Builder(private val request: RequestImpl? = null) : com.sytenix.httpcore.Request.Builder() {

        // Seeding from the wrapped request's builder carries over its headers. The url field takes
        // the query-stripped URL while parameters holds the query values, so a rebuilt GET adds
        // each query value once.
        private val okHttpRequestBuilder = request?.okHttpRequest?.newBuilder() ?: okhttp3.Request.Builder()
        private var url = request?.url
        private var method = request?.method ?: Method.Get
        private val parameters = request?.parameters?.toMutableList() ?: mutableListOf()
        // A previous form body is rebuilt from parameters in build(), while a raw or multipart
        // body is reused unchanged.
        private var postRequestBody = request?.okHttpRequest?.body
        private val fileParts = request?.fileParts?.toMutableList() ?: mutableListOf()

        override fun url(url: String): Request.Builder {
            this.url = url
            return this
        }

        override fun addParameter(parameter: Parameter): Request.Builder {
            parameters.add(parameter)
            return this
        }

        override fun addParameter(name: String, value: String): Request.Builder {
            return addParameter(Parameter(name, value))
        }

        override fun addParameters(parameters: Iterable<Parameter>): Request.Builder {
            this.parameters.addAll(parameters)
            return this
        }

        override fun removeParameter(name: String): Request.Builder {
            // Every parameter with this name is removed, not only the first.
            parameters.removeAll { it.name == name }
            return this
        }

        override fun addHeader(name: String, value: String): Request.Builder {
            okHttpRequestBuilder.addHeader(name, value)
            return this
        }

        override fun addHeader(header: Header): Request.Builder {
            return addHeader(header.name, header.value)
        }

        override fun addHeaders(headers: Iterable<Header>): Request.Builder {
            headers.forEach { addHeader(it) }
            return this
        }

        override fun setHeader(name: String, value: String): Request.Builder {
            // Unlike addHeader, this replaces all existing values for the name.
            okHttpRequestBuilder.header(name, value)
            return this
        }

        override fun removeHeader(name: String): Request.Builder {
            okHttpRequestBuilder.removeHeader(name)
            return this
        }

        override fun head(): Request.Builder {
            method = Method.Head
            // Only head() sets the OkHttp method right away; the post variants only record the
            // method and body, which build() applies.
            okHttpRequestBuilder.head()
            return this
        }

        override fun post(): Request.Builder {
            method = Method.Post
            return this
        }

        override fun post(name: String, filename: String, data: ByteArray, contentType: String?) : Request.Builder {
            method = Method.Post

            // keep a reference to the file parts for this post

            fileParts.clear()
            fileParts.add(FilePart(name, contentType, filename, data))

            postRequestBody = MultipartBody.Builder().apply {
                setType(MultipartBody.FORM)
                // A null contentType gives the part a body with no media type.
                addFormDataPart(name, filename, data.toRequestBody(contentType?.toMediaType()))
            }.build()
            return this
        }

        override  fun post(rawData: ByteArray, contentType: String): Request.Builder {
            method = Method.Post
            postRequestBody = rawData.toRequestBody(contentType.toMediaType())
            return this
        }

        // Replaces any existing body with a form built from every given parameter, in order.
        private fun post(parameters: Iterable<Parameter>) : Builder {
            method = Method.Post
            postRequestBody = FormBody.Builder().apply {
                parameters.forEach {
                    add(it.name, it.value)
                }
            }.build()
            return this
        }

        override fun build(): Request {
            val url = this.url
            // The URL must come from url() or from the seeding request; otherwise build() throws
            // IllegalStateException.
            check(!url.isNullOrEmpty()) { "URL must not be empty." }
            okHttpRequestBuilder.url(url)

            when (method) {
                // For GET request parameters are appended to the URL as query parameters.
                // However if the URL length exceeds 2047 we switch to using POST.
                Method.Get -> {
                    val urlWithQueryParams = toUrlWithQueryParameters(url, parameters)
                    val urlBytes = urlWithQueryParams.toString().toByteArray()

                    if (urlBytes.size > 2047) {
                        // Use POST instead of GET and send parameters as a form-encoded body.
                        post(parameters)
                        checkNotNull(postRequestBody) { "Request body for POST request not defined" }
                        checkNotNull(okHttpRequestBuilder.post(postRequestBody!!)) { "Request body for POST request not defined" }
                    } else {
                        okHttpRequestBuilder.url(urlWithQueryParams)
                    }
                }
                // Append parameters as query parameters to the URL
                Method.Head -> {
                    // HEAD always puts the parameters in the query, whatever their length.
                    val urlWithQueryParams = toUrlWithQueryParameters(url, parameters)
                    okHttpRequestBuilder.url(urlWithQueryParams)
                }
                Method.Post -> {
                    postRequestBody.let {
                        // If no request body is set or the request body is a FormBody and parameters are present
                        if ((it == null || it is FormBody) && parameters.isNotEmpty()) {
                            post(parameters)
                            okHttpRequestBuilder.post(postRequestBody as FormBody)
                        } else if (postRequestBody is MultipartBody) {
                            okHttpRequestBuilder.post(postRequestBody as MultipartBody)
                        } else {
                            checkNotNull(postRequestBody) { "Request body for POST request not defined" }
                            checkNotNull(okHttpRequestBuilder.post(postRequestBody!!)) { "Request body for POST request not defined" }
                        }
                    }
                }
                // The method is Unknown only when it was seeded from a request with an unmapped
                // verb.
                Method.Unknown -> error("Request method must not be Unknown.")
            }

            // The file parts are passed along so that the new request reports the multipart file
            // set by post().
            return RequestImpl(okHttpRequestBuilder.build(), fileParts)
        }

         // toHttpUrl throws IllegalArgumentException for a URL it cannot parse. The parameters are
         // appended after any query already on the URL and are percent-encoded.
         private fun toUrlWithQueryParameters(url: String, queryParameters: Iterable<Parameter>): HttpUrl {
             return url.toHttpUrl().newBuilder().apply {
                 queryParameters.forEach { parameter ->
                     addQueryParameter(parameter.name, parameter.value)
                 }
             }.build()
         }
    }
}
