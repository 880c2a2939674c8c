package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Generates a tile cache size estimation on a tiled map service. The methods available
 * to a job (start, cancel, pause, etc) are provided by the Job interface.
 */
public class EstimateTileCacheSizeJob internal constructor(
    internal val coreEstimateTileCacheSizeJob: CoreEstimateTileCacheSizeJob,
    addToCache: Boolean
) : Job<EstimateTileCacheSizeResult> {

    /**
     * The resultCreator reads coreEstimateTileCacheSizeJob.result only when it is invoked, so the
     * conversion to the public result is deferred until a result is requested.
     */
    private val jobImpl: JobImpl<EstimateTileCacheSizeResult> =
        JobImpl(
            coreJob = coreEstimateTileCacheSizeJob,
            resultCreator = {
                EstimateTileCacheSizeResult.Factory.convertToPublic(coreEstimateTileCacheSizeJob.result)
            }
        )

    /**
     * Initializers run in declaration order, so jobImpl already exists before this wrapper is
     * registered. Registering it lets later conversions of the same core job return this instance
     * instead of a new wrapper.
     */
    init {
        if (addToCache) Factory.cache(coreEstimateTileCacheSizeJob, this)
    }

    /**
     * The latest status of the job. State Flow interface that emits new values when the status of
     * the job has changed.
     */
    override val status: StateFlow<JobStatus>
        get() = jobImpl.status

    /**
     * The latest messages from the job.
     */
    override val messages: SharedFlow<JobMessage>
        get() = jobImpl.messages

    /**
     * The latest progress from the job. State Flow interface that emits new values when the
     * progress changes.
     */
    override val progress: StateFlow<Int>
        get() = jobImpl.progress

    /**
     * The ID associated with the job on the server. This String itself may be empty.
     */
    override val serverJobId: String
        get() = jobImpl.serverJobId

    /**
     * Checks the status of the task.
     */
    override suspend fun checkStatus(): Result<Boolean> {
        return jobImpl.checkStatus()
    }

    /**
     * Submits the job to the server for processing.
     *
     * @return true if the job is valid to start.
     */
    override fun start(): Boolean {
        return jobImpl.start()
    }


    /**
     * Called in order to pause the job.
     *
     * @return true if the job can be successfully paused.
     */
    override fun pause(): Boolean {
        return jobImpl.pause()
    }


    /**
     * Called in order to cancel the job.
     *
     * @return result containing the result or error.
     */
    override suspend fun cancel(): Result<Boolean> {
        return jobImpl.cancel()
    }

    /**
     * Called in order to await the job when it is complete.
     *
     * @return result containing the result or error.
     */
    override suspend fun result(): Result<EstimateTileCacheSizeResult> {
        return jobImpl.result()
    }

    /**
     * Serializes [EstimateTileCacheSizeJob] to its String representation.
     */
    override fun toJson(): String {
        return jobImpl.toJson()
    }

    /**
     * Companion object of [EstimateTileCacheSizeJob].
     */
    public companion object {

        /**
         * Create a [EstimateTileCacheSizeJob] from its JSON representation.
         *
         * @param json The JSON containing the representation of the [EstimateTileCacheSizeJob].
         * @return a [EstimateTileCacheSizeJob] instance or null if the json is invalid.
         */
        public fun fromJsonOrNull(json: String): EstimateTileCacheSizeJob? {
            // runCatching turns any failure into null. This covers invalid JSON, a failed
            // conversion, and a ClassCastException when the JSON describes some other kind of job.
            return runCatching {
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as EstimateTileCacheSizeJob
            }.getOrNull()
        }
    }

    /**
     * The constructor reference takes the core job and the addToCache flag, so the factory decides
     * whether the new wrapper registers itself.
     */
    internal object Factory : WrapperCachingFactory<CoreEstimateTileCacheSizeJob, EstimateTileCacheSizeJob>(
        ::EstimateTileCacheSizeJob
    )
}
