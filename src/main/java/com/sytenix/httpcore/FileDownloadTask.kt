/*
 * Downloads a URL to a local file, either in pausable 1 MiB HTTP Range requests or as one
 * non-pausable transfer. start() launches a HEAD request on the task's supervisor scope. If the
 * response has Accept-Ranges: bytes, the task passes itself to
 * ClientRequestSender.sendFileRequest; otherwise it calls the HTTP client's download directly.
 * handleRangeDownload writes each range into a temporary file beside the destination and then
 * renames that file into place. Progress, status and whether pausing is allowed are published as
 * state flows. Pausing only changes the status, and the range loop checks it before each request.
 */
package com.sytenix.httpcore

import com.sytenix.mapping.ClientResponse
import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.coreextensions.awaitCancellation
import com.sytenix.internal.kotlinextensions.createSupervisorScope
import com.sytenix.mapping.ClientRequestSender
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import okio.BufferedSink
import okio.buffer
import okio.sink

/**
 * The size in bytes of a download range
 */
private const val RANGE_SIZE_BYTES: Long = 1024L * 1024L

/**
 * Indicates if the [ClientResponse] has the `Accept-Ranges: bytes` response header, which
 * means that downloading a large file using HTTP Range Requests is possible.
 */
internal fun ClientResponse.acceptsRanges(): Boolean =
    (response as Response?)?.headers?.any { header: Request.Header ->
        header.name.equals("Accept-Ranges", ignoreCase = true)
                && header.value.equals("bytes", ignoreCase = true)
    } ?: false

public class FileDownloadTask(
    public val url: String,
    public val destinationFile: File,
    public val queryParameters: Iterable<Request.Parameter>
) {
    /**
     * Any throwable that escapes a coroutine launched here is reported as Status.Failed, so
     * result() still completes.
     */
    private val scope = createSupervisorScope(
        Dispatchers.IO,
        CoroutineExceptionHandler { _, throwable ->
            _status.value = Status.Failed(throwable)
        }
    )

    private val _progress = MutableStateFlow(ProgressInfo())
    public val progress: StateFlow<ProgressInfo> = _progress.asStateFlow()

    /**
     * Moves from NotStarted to Downloading and then to Succeeded or Failed; Paused is entered only
     * from Downloading and left only through start().
     */
    private val _status = MutableStateFlow<Status>(Status.NotStarted)
    public val status: StateFlow<Status> = _status.asStateFlow()

    /**
     * Becomes true when the range-based path begins and false on the non-pausable path.
     */
    private val _canPause = MutableStateFlow<Boolean>(false)
    public val canPause: StateFlow<Boolean> = _canPause.asStateFlow()

    internal var currentRequest: BaseRequest? = null
    /**
     * Set only by handleRangeDownload and cleared when that job ends or is cancelled, so cancel()
     * has nothing to act on at any other time.
     */
    private var downloadJob: Job? = null

    public fun start(): Boolean {
        val currentStatus = _status.value
        return when {
            // A new, finished or failed task starts over with fresh progress, while a paused task
            // only flips back to Downloading, which releases suspendIfPaused in the range loop;
            // any other state returns false.
            isStartable(currentStatus) -> {
                _canPause.value = false
                _progress.value = ProgressInfo()
                _status.value = Status.Downloading
                startDownload()
                true
            }
            currentStatus == Status.Paused -> {
                _status.value = Status.Downloading
                true
            }
            else -> false
        }
    }


    /**
     * Pausing works only on the range path; the loop stops before its next range request, and the
     * range being read still finishes.
     */
    public fun pause(): Boolean {
        return if (_canPause.value && isPausable(_status.value)) {
            _status.value = Status.Paused
            true
        } else false
    }

    /**
     * Cancels only a running range download job, whose failure branch then reports the
     * cancellation to the core request.
     */
    public fun cancel(): Boolean {
        val downloadJob = downloadJob
        return if (downloadJob != null) {
            downloadJob.cancel()
            this.downloadJob = null
            true
        } else false
    }

    /**
     * Suspends until the status is Succeeded or Failed; a Failed status is rethrown inside
     * runCatching so it becomes the returned failure, while coroutine cancellation escapes to the
     * caller.
     */
    public suspend fun result(): Result<Unit> {
        val result = runCatching {
            val terminalStatus = status
                .first {
                    isCompleted(status.value)
                }
            if (terminalStatus is Status.Failed) throw terminalStatus.error
        }
        // cancellation is propagated instead of being reported as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    private fun startDownload() {
        scope.launch(Dispatchers.IO) {
            // If the HEAD request fails, the task fails and no download is attempted.
            executeHeadRequest()
                .onSuccess { pauseSupport ->
                    when (pauseSupport) {
                        is PauseSupport.Supported -> downloadWithRangeRequests()
                        is PauseSupport.NotSupported -> downloadNonPausable()
                    }
                }
                .onFailure { exception ->
                    _status.value = Status.Failed(exception)
                }
        }
    }

    private suspend fun downloadWithRangeRequests() {
        _canPause.value = true
        // A plain GET for the same URL and parameters is kept in currentRequest before the task
        // itself is passed to sendFileRequest.
        currentRequest = Request.builder()
            .url(url)
            .addParameters(queryParameters)
            .build().toBaseRequest()

        ClientRequestSender.sendFileRequest(
            url,
            destinationFile.canonicalPath,
            this@FileDownloadTask
        ).onFailure { exception ->
            _status.value = Status.Failed(exception)
        }.onSuccess {
            _status.value = Status.Succeeded
        }
    }

    private suspend fun downloadNonPausable() {
        _canPause.value = false
        val client = ArcGISEnvironment.arcGISHttpClient
        // Progress for this path comes entirely from the client's callback of total and received
        // bytes.
        client.download(url, destinationFile, queryParameters) { total, bytesReceived ->
            _progress.value = ProgressInfo(total, bytesReceived)
        }.onFailure { exception ->
            _status.value = Status.Failed(exception)
        }.onSuccess {
            _status.value = Status.Succeeded
        }
    }

    private suspend fun executeHeadRequest(): Result<PauseSupport> {
        val result = runCatching {
            val request = Request.builder()
                .url(url)
                .head()
                .addParameters(queryParameters)
                .build()
            val response = ClientRequestSender.sendRequest(url, request.toBaseRequest()).getOrThrow()
            // Pausing is offered only when a header matches Accept-Ranges: bytes, ignoring case.
            val acceptRanges = if (response.acceptsRanges()) {
                PauseSupport.Supported
            } else {
                PauseSupport.NotSupported
            }
            // This return leaves the whole function from inside runCatching, so the lines below
            // only ever see a failure.
            return Result.success(acceptRanges)
        }
        // cancellation is propagated instead of being reported as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    internal fun handleRangeDownload(request: BaseRequest) {
        // When the block ends, use closes the core request, and the single outcome is reported
        // through handleResponseWithResponse.
        downloadJob = scope.launch(Dispatchers.IO) {
            val coreRequest = request.associatedCoreRequest
            check(coreRequest != null)
            coreRequest.use {
                var tempFile: File? = null
                var sink: BufferedSink? = null
                var responseCode: Int = 0
                var contentType: String = ""
                runCatching {
                    val downloadPath = destinationFile.parentFile
                    check(downloadPath != null && downloadPath.exists()) {
                        "File download path does not exist: ${destinationFile.parentFile}"
                    }
                    // The temporary file is created in the destination's own directory, so the
                    // final renameTo stays within that directory.
                    val tmp =
                        File.createTempFile(destinationFile.name, null, downloadPath)
                    tempFile = tmp
                    // The sink appends, so each range body is written after the previous one.
                    sink = tmp.sink(true).buffer()
                    coroutineScope {
                        // listen for cancellation early, because we might not be in a suspension
                        val cancellation = launch(Dispatchers.Unconfined) {
                            coreRequest.awaitCancellation()
                            this@coroutineScope.cancel("File download has been cancelled: ${coreRequest.uri}")
                        }
                        var bytesRead = 0L
                        var totalDownloadSize = 1L // set to > bytesRead for the initial request
                        // Each pass fetches one range, until bytesRead reaches the total taken
                        // from the latest Content-Range header.
                        while (bytesRead < totalDownloadSize) {
                            suspendIfPaused()
                            val nextChunkSize = 1024 * 1024 // 1mb, or to the end
                            val nextRangeEnd = bytesRead + nextChunkSize - 1
                            // With bytesRead 0 this sets bytes=0-1048575, and after a full chunk
                            // bytes=1048576-2097151; near the end the server may return fewer
                            // bytes.
                            request.setRangeHeader(bytesRead, nextRangeEnd)
                            val responseResult = ArcGISEnvironment.arcGISHttpClient.fetchResponse(request)
                            try {
                                val response = responseResult.getOrThrow()
                                val body = checkNotNull(response.body) { "Response body is null" }
                                // For example, Content-Range bytes 0-1048575/5000000 gives
                                // 5000000; a missing or non-numeric total aborts the download.
                                totalDownloadSize = response.headers.totalDownloadSizeOrNull()
                                    ?: error("Content-Range header not found")
                                responseCode = response.code
                                contentType = body.contentType().orEmpty()

                                body.source().use { source ->
                                    do {
                                        // Gives cancellation and other coroutines a chance to run
                                        // between 8192-byte reads.
                                        yield()
                                        // read returns -1 at the end of this range's body, which
                                        // ends the inner loop and moves to the next range.
                                        val c = source.read(sink!!.buffer, 8192)
                                        if (c >= 0) {
                                            sink!!.emit()
                                            bytesRead += c
                                            _progress.value = ProgressInfo(
                                                totalBytes = totalDownloadSize,
                                                bytesRead = bytesRead
                                            )
                                        }
                                    } while (c >= 0)
                                }
                            } finally {
                                // The response is closed whether reading succeeded or threw.
                                responseResult.getOrNull()?.close()
                            }
                        }
                        // coroutineScope waits for its children, so the watcher is cancelled once
                        // all ranges have been read.
                        cancellation.cancel()
                        // A false return from renameTo fails the whole download, and the failure
                        // branch then deletes the temporary file.
                        if (!tmp.renameTo(destinationFile)) {
                            throw IOException("Failed to rename temporary download file: ${tmp.name}")
                        }
                    }
                }.onSuccess {
                    // The core request receives the status code and content type of the last range
                    // response.
                    sink?.close()
                    tempFile?.delete()
                    coreRequest.handleResponseWithResponse(null, "", contentType, responseCode, null, null)
                }.onFailure {
                    // Cancellation is reported as an IOException wrapping it, with status code -1.
                    val error = if (it is CancellationException) {
                        IOException(
                            "File download has been canceled",
                            it
                        )
                    } else it
                    sink?.close()
                    tempFile?.delete()
                    coreRequest.handleResponseWithResponse(null, "", contentType, -1, error, null)
                }
                // Cleared so that a later cancel() returns false.
                downloadJob = null
            }
        }
    }

    /**
     * A succeeded or failed task may be started again, but a paused or running one may not.
     */
    private fun isStartable(current: Status): Boolean = current == Status.NotStarted || current == Status.Succeeded || current is Status.Failed

    private fun isPausable(current: Status): Boolean = current == Status.Downloading

    private fun isCompleted(current: Status): Boolean = current == Status.Succeeded || current is Status.Failed

    /** Suspends while the task is paused, including when already paused at entry. */
    private suspend fun suspendIfPaused() {
        // StateFlow emits its current value first, so this returns at once when not paused and
        // otherwise when the status leaves Paused.
        status
            .takeWhile { _status.value == Status.Paused }
            .collect()
    }

    /** Replaces any existing Range header with one covering [rangeStart] to [rangeEnd]. */
    private fun BaseRequest.setRangeHeader(rangeStart: Long, rangeEnd: Long) {
        // The same request object is reused for every chunk, so removing the old header first
        // keeps exactly one Range header.
        headers.removeAll { it.name.equals("Range", ignoreCase = true) }
        headers.add(Request.Header("Range", "bytes=$rangeStart-$rangeEnd"))
    }

    /** Reads the total size from the part after the last '/' of the Content-Range header. */
    private fun List<Request.Header>.totalDownloadSizeOrNull(): Long? =
        firstOrNull { it.name.equals("Content-Range", ignoreCase = true) }
            ?.value
            ?.substringAfterLast('/')
            ?.toLongOrNull()

    private sealed class PauseSupport {
        data object Supported : PauseSupport()
        data object NotSupported : PauseSupport()
    }

    /**
     * percent is null when the total is unknown and 0 when the total is zero; for example, 262144
     * of 1048576 bytes gives 25.
     */
    data class ProgressInfo(val totalBytes: Long? = null, val bytesRead: Long = 0) {
        val percent: Int? by lazy {
            totalBytes?.let { total -> if (total > 0) ((bytesRead * 100) / total).toInt()
            else 0
            }
        }

    }

    sealed class Status {
        data object NotStarted: Status()
        data object Downloading: Status()
        data object Paused: Status()
        data object Succeeded: Status()
        data class Failed(val error: Throwable): Status()
    }
}
