package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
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
 * Offline map job job generating an offline map on the file system.
 *
 * You can start this job using the [start] method once you have created a [GenerateOfflineMapJob].
 *
 * @param addToCache whether to add this object to the wrapper cache.
 */
public class GenerateOfflineMapJob internal constructor(
    internal val coreGenerateOfflineMapJob: CoreGenerateOfflineMapJob,
    addToCache: Boolean
) : Job<GenerateOfflineMapResult> {
    /**
     * All Job behaviour is handed to this delegate. The lambda converts the core result to
     * GenerateOfflineMapResult only when a result is requested.
     */
    private val delegate = JobImpl(coreGenerateOfflineMapJob) {
        GenerateOfflineMapResult.Factory.convertToPublic(coreGenerateOfflineMapJob.result)
    }

    /**
     * Registers this wrapper in the Factory cache against its core job. Later conversions of the
     * same core job can then yield this instance rather than a new wrapper.
     */
    init {
        if (addToCache) Factory.cache(coreGenerateOfflineMapJob, this)
    }

    /**
     * Gets the output download directory path.
     */
    public val downloadDirectoryPath: String
        get() = coreGenerateOfflineMapJob.downloadDirectoryPath

    /**
     * Lazily converted wrappers are cached here. For the nullable ones, a null conversion is not
     * cached, so each read tries the core value again until it is non-null.
     */
    private var _onlineMap: ArcGISMap? = null

    /**
     * Gets the online [ArcGISMap] that is being generated into an offline map.
     */
    public val onlineMap: ArcGISMap?
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(
            coreGenerateOfflineMapJob.onlineMap).also {
            _onlineMap = it
        }

    private var _parameterOverrides: GenerateOfflineMapParameterOverrides? = null

    /**
     * Gets the parameter overrides for the [GenerateOfflineMapJob].
     */
    public val parameterOverrides: GenerateOfflineMapParameterOverrides?
        get() = _parameterOverrides ?: GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
            coreGenerateOfflineMapJob.parameterOverrides).also{
            _parameterOverrides = it
        }

    private var _parameters: GenerateOfflineMapParameters? = null

    /**
     * Gets the [GenerateOfflineMapParameters] that were used to start the offline map
     * generation process.
     */
    public val parameters: GenerateOfflineMapParameters
        get() = _parameters ?: GenerateOfflineMapParameters.Factory.convertToPublic(
            coreGenerateOfflineMapJob.parameters)!!.also {
            _parameters = it
        }

    private var _task: OfflineMapTask? = null

    /**
     * The [OfflineMapTask] that created this [GenerateOfflineMapJob].
     */
    internal val task: OfflineMapTask?
        get() = _task ?: OfflineMapTask.Factory.convertToPublic(
            coreGenerateOfflineMapJob.task).also {
            _task = it
        }

    override suspend fun cancel(): Result<Boolean> = delegate.cancel()

    override suspend fun checkStatus(): Result<Boolean> = delegate.checkStatus()

    override val messages: SharedFlow<JobMessage> get() = delegate.messages

    override val progress: StateFlow<Int> get() = delegate.progress

    override val serverJobId: String get() = delegate.serverJobId

    override val status: StateFlow<JobStatus> get() = delegate.status

    override fun pause(): Boolean = delegate.pause()

    override suspend fun result(): Result<GenerateOfflineMapResult> = delegate.result()

    override fun start(): Boolean = delegate.start()

    override fun toJson(): String = delegate.toJson()

    public companion object {
        /**
         * Deserializes the job from JSON. Job must be a [GenerateOfflineMapJob]
         *
         * @param json json representation of a [GenerateOfflineMapJob]
         * @return Returns a [GenerateOfflineMapJob] or null if the JSON is invalid.
         */
        public fun fromJsonOrNull(json: String): GenerateOfflineMapJob? {
            // Any failure gives null. This covers invalid JSON and JSON for a different job type,
            // where the cast throws.
            return try {
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateOfflineMapJob
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Caching factory for this type, used by the init block above.
     */
    internal object Factory : WrapperCachingFactory<
        CoreGenerateOfflineMapJob, GenerateOfflineMapJob>(::GenerateOfflineMapJob)
}
