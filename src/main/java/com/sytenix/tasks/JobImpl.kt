package com.sytenix.tasks

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobDoneCallbackListener
import com.sytenix.internal.jni.CoreJobStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreMessageAddedCallbackListener
import com.sytenix.internal.jni.CoreProgressChangedCallbackListener
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first

/**
 * Represents an asynchronous task that the server performs.
 *
 * After passing the parameters into a task and creating [Job], you can execute the [Job].
 *
 * The client can check the status of the [Job] by monitoring the [messages]. The messages contain
 * the details about the errors, warnings and the completion status as the server executes the Job.
 * In additional, the details of the work done by the job and the completion percentage of the job
 * gets updated as [Job] gets executed by the server.
 */
@Suppress("CovariantEquals")
public class JobImpl<T>(
    internal val coreJob: CoreJob,
    private val resultCreator: () -> T?,
) : Job<T>, JsonSerializable by JsonSerializableImpl(coreJob) {

    /**
     * This caches the converted error. Once the core reports an error it is converted once and
     * reused; while it reports none, every read asks the core again.
     */
    private var _error: Throwable? = null

    /**
     * An error for the operation if it has failed.
     */
    public val error: Throwable?
        get() {
            if (_error == null) {
                _error = coreJob.error?.let {
                    it.convertToPublic()
                }
            }
            return _error
        }

    /**
     * The result of the operation.
     */
    private val result: T? by lazy { resultCreator() }

    /**
     * The flow is seeded from the core so it holds a value before the first progress callback
     * fires.
     */
    private val _progress: MutableStateFlow<Int> = MutableStateFlow(coreJob.progress)

    /**
     * The cumulative progress of the [Job]. The range of [progress] depends on the type of
     * task being executed by the [Job]. The value of [progress] should only increase.
     */
    override val progress: StateFlow<Int>
        get() = _progress

    @Suppress("serial")
    private val progressChangedCallbackListener = CoreProgressChangedCallbackListener {
        // The callback carries no value, so the current progress is re-read from the core.
        _progress.value = coreJob.progress
    }

    private val _status: MutableStateFlow<JobStatus> = MutableStateFlow(
        JobStatus.Factory.convertToPublic(coreJob.status)
    )

    @Suppress("serial")
    private val statusChangedCallbackListener = CoreJobStatusChangedCallbackListener { status ->
        _status.value = JobStatus.Factory.convertToPublic(status)
    }

    /**
     * With replay = 1, a result() called after the job finished still sees the done event. Without
     * the replay, first() would suspend forever.
     */
    private val _jobDone = MutableSharedFlow<Unit>(replay = 1)

    /**
     * An event fired when the [JobImpl] is done.
     */
    public val jobDone: SharedFlow<Unit> = _jobDone.asSharedFlow()

    @Suppress("serial")
    private val jobDoneCallbackListener = CoreJobDoneCallbackListener {
        // Status is refreshed from the core before done is emitted, so anyone resumed by jobDone
        // already sees the final status.
        _status.value = JobStatus.Factory.convertToPublic(coreJob.status)
        _jobDone.tryEmit(Unit)
    }

    /**
     * The id of the [Job] that is on the server.
     */
    override val serverJobId: String
        get() = coreJob.serverJobId

    /**
     * The current status of the [Job]. It may signal completion, failure and so on.
     */
    override val status: StateFlow<JobStatus>
        get() = _status

    /**
     * The messages that are collected from the job.
     *
     * These messages may contain status information, warnings, and errors, which would be useful for debugging or
     * for notifying the user of the progress of the [Job].
     *
     * For example : if the resource is temporarily unavailable, then the server would return a warning.
     * The developer and/or user can choose to ignore or abort based on this message.
     */
    private val _messages: MutableSharedFlow<JobMessage> = MutableSharedFlow(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * The messages that are collected from the job.
     * These messages may contain status information, warnings, and errors, which would be
     * useful for debugging or for notifying the user of the progress of the [JobImpl].
     */
    override val messages: SharedFlow<JobMessage> = _messages.asSharedFlow()

    /**
     * The buffer is effectively unbounded, so tryEmit does not drop messages for slow collectors.
     * Messages emitted before anyone collects are not replayed.
     */
    @Suppress("serial")
    private val messageAddedCallbackListener = CoreMessageAddedCallbackListener {
        // A null conversion throws inside the core callback rather than emitting null.
        _messages.tryEmit(JobMessage.Factory.convertToPublic(it)!!)
    }

    /**
     * Kotlin runs property initializers in declaration order. This block must stay below the
     * listener and flow properties, or null listeners would be registered and callbacks could
     * reach uninitialized flows.
     */
    init {
        coreJob.setProgressChangedCallback(progressChangedCallbackListener)
        coreJob.setStatusChangedCallback(statusChangedCallbackListener)
        coreJob.setJobDoneCallback(jobDoneCallbackListener)
        coreJob.setMessageAddedCallback(messageAddedCallbackListener)
    }

    /**
     * The result of the operation.
     */
    override suspend fun result(): Result<T> {
        // This suspends until done, or returns at once if done was already emitted.
        jobDone.first()
        return when {
            // Success needs both no error and a non-null result. The lazy resultCreator runs at
            // most once, on the first read here.
            error == null && result != null -> {
                Result.success(result!!)
            }
            error != null -> {
                Result.failure(error!!)
            }
            else -> {
                // A finished job with no error and no result is reported as a failure, not a null
                // success.
                Result.failure(IllegalStateException("Job result must not be null"))
            }
        }
    }

    /**
     * Requests that the [Job] be cancelled on the server.
     * The return value is True if the [Job] is successfully cancelled.
     */
    override suspend fun cancel(): Result<Boolean> {
        return runCatching {
            // A null task wrapper throws here and is caught into Result.failure. The completed
            // CoreElement is read as a Boolean.
            CoreTaskWrapper.Factory.convertToPublic(coreJob.cancelAsync())!!.await { coreElement: CoreElement ->
                coreElement.valueAsBool
            }
        }.onFailure { throwable: Throwable -> // Cancellation of an ongoing job may generate a cancellation exception.
            // Unlike regular exceptions, these should be rethrown, not absorbed into a result.
            if (throwable is CancellationException) throw throwable
        }
    }

    /**
     * Checks the status of the [Job] on the server.
     */
    override suspend fun checkStatus(): Result<Boolean> {
        return runCatching {
            // This is the same pattern as cancel(). A null wrapper or an await failure becomes
            // Result.failure, except for cancellation, which is rethrown.
            CoreTaskWrapper.Factory.convertToPublic(coreJob.checkStatusAsync())!!.await { coreElement: CoreElement ->
                coreElement.valueAsBool
            }
        }.onFailure { throwable: Throwable -> // Cancellation of an ongoing job may generate a cancellation exception.
            // Unlike regular exceptions, these should be rethrown, not absorbed into a result.
            if (throwable is CancellationException) throw throwable
        }
    }

    /**
     * Pauses the [Job] on the server. Does nothing if the [Job] is already paused.
     */
    override fun pause(): Boolean {
        return coreJob.pause()
    }

    /**
     * Starts or resumes execution of the [Job] on the server.
     */
    override fun start(): Boolean {
        return coreJob.start()
    }

    /**
     * Factory to create [Job] instances from [CoreJob] instances.
     */
    public object Factory : JobFactory()

}
