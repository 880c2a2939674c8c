package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Generates a tile cache from a tiled map service.
 */
public class ExportTileCacheJob internal constructor(
    internal val coreExportTileCacheJob: CoreExportTileCacheJob,
    addToCache: Boolean
) : Job<TileCache> {

    /**
     * The resultCreator reads coreExportTileCacheJob.result only when it is invoked, so the
     * wrapping into a TileCache is deferred until a result is requested.
     */
    private val jobImpl: JobImpl<TileCache> =
        JobImpl(
            coreJob = coreExportTileCacheJob,
            resultCreator = {
                TileCache.Factory.convertToPublic(coreExportTileCacheJob.result)
            }
        )

    /**
     * Initializers run in declaration order, so jobImpl is ready before this wrapper is
     * registered. Later conversions of the same core job then return this instance.
     */
    init {
        if(addToCache) Factory.cache(coreExportTileCacheJob, this)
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
    override suspend fun result(): Result<TileCache> {
        return jobImpl.result()
    }

    /**
     * Serializes [ExportTileCacheJob] to its String representation.
     */
    override fun toJson(): String {
        return jobImpl.toJson()
    }

    /**
     * Companion object of [ExportTileCacheJob].
     */
    public companion object {

        /**
         * Create a [ExportTileCacheJob] from its JSON representation.
         *
         * @param json The JSON containing the representation of the [ExportTileCacheJob].
         * @return a [ExportTileCacheJob] instance or null if the json is invalid.
         */
        public fun fromJsonOrNull(json: String): ExportTileCacheJob? {
            // Parse errors, conversion errors, and a ClassCastException from JSON describing
            // another job type all become null rather than propagating.
            return runCatching {
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportTileCacheJob
            }.getOrNull()
        }
    }

    /**
     * The constructor reference takes the core job and the addToCache flag, letting the factory
     * choose whether the wrapper registers itself.
     */
    internal object Factory : WrapperCachingFactory<CoreExportTileCacheJob, ExportTileCacheJob>(
        ::ExportTileCacheJob
    )
}
