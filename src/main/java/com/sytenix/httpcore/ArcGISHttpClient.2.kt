package com.sytenix.httpcore

import com.sytenix.http.internal.RtcRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import okio.buffer
import okio.sink

/**
 * Checks if the response body needs to be consumed or peeked when the request is executed. This is only
 * required for RTC requests.
 */
@OptIn(ArcGISHttpClientInternal::class)
internal inline val BaseRequest.shouldConsume: Boolean
    get() = this is RtcRequest

/**
 * Retrieves the data from a failed response.
 *
 * @return the data [ByteArray] if the response is small enough, otherwise `null`.
 */
internal fun Response.getDataIfFailureResponse(): ByteArray? =
    if ((body?.contentLength() ?: -1L) <= 1500) {
        // The data is small enough to convert (likely to be string message), so don't consume
        getDataNoConsume()
    } else {
        // Don't return a byte array because the data is too large (possibly binary)
        null
    }


/**
 * Gets the data from the response without consuming it, allowing for multiple reads.
 *
 * @return the response data as a [ByteArray].
 */
private fun Response.getDataNoConsume(): ByteArray? =
    body?.source()?.peek()?.use { it.readByteArray() }

/**
 * Downloads the data bytes from the [Response.Body] directly to the provided [destinationFile].
 *
 * This prevents using a large amount of memory for large data downloads.
 *
 * @param destinationFile [File] where data will be downloaded to.
 * @param progressListener callback for reporting download progress, or `null` if not needed.
 */
internal suspend fun Response.Body.downloadToFile(
    destinationFile: File,
    progressListener: ((total: Long?, current: Long) -> Unit)?
) = withContext(Dispatchers.IO) {
    // Both the response source and the file sink are closed on every exit, including cancellation
    // thrown from yield.
    source().use { source ->
        destinationFile.sink().buffer().use { sink ->
            val contentLength = (contentLength() ?: -1L).takeIf { it >= 0 }
            var totalBytesRead = 0L
            // 8 * 1024 = 8192 bytes are read per pass, so memory use stays bounded whatever the
            // file size.
            val bufferSize = 8 * 1024L
            var bytesRead: Long

            // Allow cancellation
            yield()
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes keeps
            // looping.
            while (source.read(sink.buffer, bufferSize).also { bytesRead = it } >= 0L) {
                // Writes the buffered bytes through to the file each pass, so they do not pile up
                // in memory.
                sink.emit()
                totalBytesRead += bytesRead
                // total is null when the body length is unknown or negative; current is the
                // running byte count.
                progressListener?.invoke(contentLength, totalBytesRead)
                // Allow cancellation
                yield()
            }
        }
    }
}
