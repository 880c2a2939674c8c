/*
 * Wraps a native job that downloads a preplanned map area and exposes it as a public Job.
 * Lifecycle calls, progress, status and messages are all passed to a shared JobImpl, which
 * converts the native result only when it needs one. The online map, parameters and creating task
 * are wrapped from their native values on first read and then kept. The Factory can map a native
 * job back to its wrapper once that wrapper has been registered in the cache.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a [Job] that downloads data for a [PreplannedMapArea].
 */
public class DownloadPreplannedOfflineMapJob internal constructor(
    internal val coreDownloadPreplannedOfflineMapJob: CoreDownloadPreplannedOfflineMapJob,
    addToCache: Boolean
) : Job<DownloadPreplannedOfflineMapResult> {

    // Carries out the common job members on behalf of this job.
    private val jobImpl: JobImpl<DownloadPreplannedOfflineMapResult> =
        JobImpl(coreDownloadPreplannedOfflineMapJob) {
            // JobImpl calls this lambda to turn the native job's result into the public result
            // type.
            DownloadPreplannedOfflineMapResult.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapJob.result
            )
        }

    init {
        // Registering during construction lets later Factory lookups for this native job return
        // this same instance instead of a new wrapper; when addToCache is false, no entry is
        // added.
        if (addToCache) {
            Factory.cache(coreDownloadPreplannedOfflineMapJob, this)
        }
    }

    public companion object {
        /**
         * Creates a download preplanned offline map job from previous serialized job parameters.
         */
        public fun fromJsonOrNull(json: String): DownloadPreplannedOfflineMapJob? {
            return try {
                // The cast throws if the JSON describes another kind of job, and the catch turns
                // that, like any parse failure, into null.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as DownloadPreplannedOfflineMapJob
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Gets the absolute path for the local offline geodatabases.
     */
    public val downloadDirectoryPath: String
        get() = coreDownloadPreplannedOfflineMapJob.downloadDirectoryPath

    private var _onlineMap: ArcGISMap? = null

    /**
     * An online instance of the map that was taken offline.
     */
    public val onlineMap: ArcGISMap?
        get() {
            // If the conversion returns null, _onlineMap stays null, so the conversion runs again
            // on the next read.
            if (_onlineMap == null) {
                _onlineMap = ArcGISMap.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.onlineMap)
            }
            return _onlineMap
        }

    private lateinit var _parameters: DownloadPreplannedOfflineMapParameters

    /**
     * Gets the configuration used to download the files.
     */
    public val parameters: DownloadPreplannedOfflineMapParameters
        get() {
            if (::_parameters.isInitialized) {
                return _parameters
            }
            // The !! throws if the conversion yields null, and _parameters then stays
            // uninitialized, so the next read tries again.
            _parameters = DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
                coreDownloadPreplannedOfflineMapJob.parameters
            )!!
            return _parameters
        }

    private var _task: OfflineMapTask? = null

    /**
     * The OfflineMapTask that created the job.
     */
    internal val task: OfflineMapTask?
        get() {
            // Like onlineMap, a null conversion result is not kept, so each read retries until a
            // task is returned.
            if (_task == null) {
                _task = OfflineMapTask.Factory.convertToPublic(coreDownloadPreplannedOfflineMapJob.task)
            }
            return _task
        }

    override suspend fun cancel(): Result<Boolean> = jobImpl.cancel()

    override suspend fun checkStatus(): Result<Boolean> = jobImpl.checkStatus()

    override val messages: SharedFlow<JobMessage>
        get() = jobImpl.messages

    override val progress: StateFlow<Int>
        get() = jobImpl.progress

    override val status: StateFlow<JobStatus>
        get() = jobImpl.status

    override val serverJobId: String
        get() = jobImpl.serverJobId

    override fun pause(): Boolean = jobImpl.pause()

    override suspend fun result(): Result<DownloadPreplannedOfflineMapResult> = jobImpl.result()

    override fun start(): Boolean = jobImpl.start()

    override fun toJson(): String = jobImpl.toJson()

    internal object Factory :
        WrapperCachingFactory<CoreDownloadPreplannedOfflineMapJob, DownloadPreplannedOfflineMapJob>(
            ::DownloadPreplannedOfflineMapJob
        )
}
