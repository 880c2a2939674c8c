package com.sytenix.http.internal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.downloadToFile
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreHTTPOperation
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Extension function used to set the HTTP headers to the [Request.Builder].
 */
private fun Request.Builder.headers(httpHeaders: Map<String, String>): Request.Builder = apply {
  // addHeader appends, so a name already on the builder ends up with two values rather than being
  // replaced.
  httpHeaders.forEach { (key, value) ->
    addHeader(key, value)
  }
}

/**
 * Extension functions to convert a [CoreHTTPOperation] to its matching [com.sytenix.httpcore.HttpOperation].
 */
internal fun CoreHTTPOperation.convertToPublic(): com.sytenix.httpcore.HttpOperation {
  return when (this) {
    CoreHTTPOperation.GET -> com.sytenix.httpcore.HttpOperation.Get
    CoreHTTPOperation.POST -> com.sytenix.httpcore.HttpOperation.Post
    CoreHTTPOperation.RAWPOST -> com.sytenix.httpcore.HttpOperation.RawPost
    CoreHTTPOperation.MULTIPARTPOST -> com.sytenix.httpcore.HttpOperation.MultipartPost
    else -> TODO("CoreHTTPOperation enum not implemented")
  }
}

/**
 * Extension function to generate an OkHttp3 HTTP request from the given [HttpClientRequest] data.
 * The URL, headers, and operation are added to the corresponding parameters of the [okhttp3.Request].
 */
internal fun HttpClientRequest.toOkHttp(): Request {
  return when (httpOperation) {
    HttpOperation.RawPost -> createRawPost()
    HttpOperation.MultipartPost -> createMultipartPost()
    HttpOperation.Post -> createPost()
    // Head sends only the URL and headers. Parameters are not sent.
    HttpOperation.Head -> Request.Builder()
      .apply {
        head()
        url(this@toOkHttp.url)
        this@toOkHttp.headers.forEach { header ->
          addHeader(header.name, header.value)
        }
      }.build()
    else -> {
      // Parameters are percent-encoded into the query string, after any query the URL already has.
      val httpUrl = url.toHttpUrl().newBuilder().apply {
        parameters.forEach { parameter ->
          addQueryParameter(parameter.name, parameter.value)
        }
      }.build()

      // The implementation of "Get" needs to use POST if the total URL length is more than
      // 2047 bytes.
      val isUrlLongerThanAllowed = httpUrl.toString().toByteArray().size > MAX_BYTE_LENGTH_URL_GET
      if (isUrlLongerThanAllowed) {
        // The fallback POST uses the original URL without the query and sends the parameters as a
        // form body instead.
        createPost()
      } else {
        Request.Builder()
          .apply {
            url(httpUrl)
            this@toOkHttp.headers.forEach { header ->
              addHeader(header.name, header.value)
            }
          }.build()
      }
    }
  }
}

const val MAX_BYTE_LENGTH_URL_GET = 2047

/**
 * Extension function to create a POST request with a raw data body from the given [HttpClientRequest],
 * by using the request's headers, contentType, rawData, and url.
 */
private fun HttpClientRequest.createRawPost(): Request = Request.Builder()
  .url(url)
  .apply {
    this@createRawPost.headers.forEach { header ->
      addHeader(header.name, header.value)
    }
  }
  .post((rawData ?: ByteArray(0)).toRequestBody(contentType.toMediaType()))
  .build()

/**
 * Extension function to create a POST request with a multipart form-data body from the given [HttpClientRequest],
 * by using the request's parameters, fileParts, headers, and url.
 */
private fun HttpClientRequest.createMultipartPost(): Request {
  val builder = MultipartBody.Builder().apply {
    // Parts are written as multipart/form-data: plain parameters first, then file parts in list
    // order.
    setType(MultipartBody.FORM)
    parameters.forEach { parameter ->
      addFormDataPart(parameter.name, parameter.value)
    }
    // A file part with no content type is sent without a Content-Type header of its own.
    fileParts.forEach { filePart ->
      addFormDataPart(filePart.name, filePart.filename, filePart.data.toRequestBody(filePart.contentType?.toMediaType()))
    }
  }.build()
  return Request.Builder()
    .url(url)
    .apply {
      this@createMultipartPost.headers.forEach { header ->
        addHeader(header.name, header.value)
      }
    }
    .post(builder)
    .build()
}

/**
 * Extension function to create a POST request with a url encoded form body from the given [HttpClientRequest],
 * by using the request's parameters, headers, and url.
 */
private fun HttpClientRequest.createPost(): Request {
  val formEncoding = FormBody.Builder().apply {
    parameters.forEach { parameter ->
      add(parameter.name, parameter.value)
    }
  }.build()
  return Request.Builder()
    .url(url)
    .apply {
      this@createPost.headers.forEach { header ->
        addHeader(header.name, header.value)
      }
    }
    .post(formEncoding)
    .build()
}

/**
 * No ETag has been assigned to this file.
 */
internal const val HTTP_NO_ETAG = ""

/**
 * Successful HTTP request.
 */
const val HTTP_STATUS_CODE_SUCCESS = 200

/**
 * Unsuccessful HTTP request and doesn't make sense to retry the request.
 */
const val HTTP_STATUS_CODE_FAILED_NONRECOVERABLE = -1

/**
 * Unsuccessful HTTP request but is recoverable. For example, could be a DNS lookup failure, request timeout, etc.
 */
const val HTTP_STATUS_CODE_FAILED_RECOVERABLE = 0

/**
 * An extension function for [Result] which returns the HTTP status code depending on the failure
 * or success.
 */
internal val Result<com.sytenix.httpcore.Response>.statusCode
  get() = when {
    // Every failure counts as recoverable (0), as does a success that carries no response.
    isFailure -> HTTP_STATUS_CODE_FAILED_RECOVERABLE
    else -> getOrNull()?.code ?: HTTP_STATUS_CODE_FAILED_RECOVERABLE
  }

/**
 * Handles the file download response for this [CoreFileRequest].
 * The http response's body is saved to a file and the outcome is reported through
 * [CoreFileRequest.handleResponseWithResponse].
 */
internal suspend fun CoreFileRequest.handleFileDownload(
  response: Response,
  progressListener: ((Long, Long) -> Unit)?
) {
  // File checks, temp-file creation and the copy all run on the IO dispatcher.
  withContext(Dispatchers.IO) {
    val responseBody = response.body
    var exception: Throwable? = null
    var tempFile: File? = null
    try {
      val destinationFile = File(filePath)

      // The parent directory must already exist, because it is never created here.
      if (destinationFile.parentFile?.exists() != true) {
        throw IllegalStateException("File download path does not exist: ${destinationFile.parentFile}")
      }

      // Update the expected bytes for listener.
      setTotalBytesToReceive(responseBody?.contentLength() ?: 0)

      // Downloading into a temp file in the destination's own directory leaves the destination
      // untouched until the download is complete. The rename then stays within one directory.
      tempFile = File.createTempFile(
        destinationFile.name, null,
        destinationFile.parentFile
      )

      // Download the response to the temporary file and update download progress.
      responseBody?.downloadToFile(tempFile) { bytesReadSinceLastCall, bytesRead ->
        // Invoke the optional progress listener; an unknown total is passed as -1.
        progressListener?.invoke(bytesReadSinceLastCall ?: -1L, bytesRead)

        // Update the current number of bytes received.
        setCurrentBytesReceived(bytesRead)
      }

      // If successful, upon this point the temporary file contains the
      // full contents of the download. Now rename it to final destination.
      if (!tempFile.renameTo(destinationFile))
        // renameTo signals failure only through its return value, so that result is turned into an
        // exception here. After a successful rename the temp path no longer exists, and the delete
        // below does nothing.
        throw IOException("Failed to rename temporary download file.")

    } catch (e: Throwable) {
      // Exception might have occurred while downloading
      // the temporary file.
      exception = e
    }

    // Delete the temporary file if it is still present.
    tempFile?.delete()

    // Any Throwable, including the missing-directory check, is reported as nonrecoverable (-1)
    // whatever the HTTP code was. The media type is passed on in both outcomes.
    val mediaType = responseBody?.contentType()
    // Pass the response back to the callback
    if (exception == null) {
      // Report the successful download.
      // Arguments: response data, ETag, content type, HTTP code, error, cache policy.
      handleResponseWithResponse(null, HTTP_NO_ETAG, mediaType, response.code, null, null)
    } else {
      // Report the failure with the caught exception.
      handleResponseWithResponse(null, HTTP_NO_ETAG, mediaType, HTTP_STATUS_CODE_FAILED_NONRECOVERABLE, exception, null)
    }
  }
}
