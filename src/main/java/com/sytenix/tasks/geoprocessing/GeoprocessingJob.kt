package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.JobStatus

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Tracks the execution of a [GeoprocessingTask].
 */
public class GeoprocessingJob internal constructor(
    /**
     * The underlying Core Object.
     */
    internal val coreGeoprocessingJob: CoreGeoprocessingJob,
    addToCache: Boolean
) : Job<GeoprocessingResult> {
    /**
     * The wrapper is registered during construction, so it is already in the cache when the
     * constructor returns. With addToCache false, nothing is registered.
     */
    init {
        if (addToCache) {
            /**
             * Add the wrapper to the cache.
             */
            Factory.cache(coreGeoprocessingJob, this)
        }
    }

    private lateinit var _parameters: GeoprocessingParameters

    /**
     * The parameters of the execution of the geoprocessing task.
     */
    public val parameters: GeoprocessingParameters
        get() {
            // Converted on first read and reused afterwards. The !! throws NullPointerException if
            // the core job reports no parameters.
            if (!::_parameters.isInitialized) {
                _parameters = GeoprocessingParameters.Factory.convertToPublic(coreGeoprocessingJob.parameters)!!
            }
            return _parameters
        }

    /**
     * A convenience delegate for most behavior in this class.
     */
    private val delegate: JobImpl<GeoprocessingResult> = JobImpl(
        coreGeoprocessingJob,
        resultCreator = { GeoprocessingResult.Factory.convertToPublic(coreGeoprocessingJob.result) }
    )

    /**
     * Verifies whether a job can be created from a serialized job, [json].
     *
     * @param json serialized json
     * @return A geoprocessing job, or null if the job cannot be created or is not of a geoprocessing task.
     */
    public companion object {
        public fun fromJsonOrNull(json: String): GeoprocessingJob? {
            // The inner return exits fromJsonOrNull from inside the inline runCatching. An
            // exception from parsing, or from the cast when the JSON describes another kind of
            // job, becomes null.
            return runCatching {
                return JobImpl.Factory
                    .convertToPublic(CoreJob.fromJSON(json)) as GeoprocessingJob
            }.getOrNull()
        }
    }

    /**
     * A [WrapperCachingFactory] that handles wrapping of [CoreGeoprocessingJob]s.
     */
    internal object Factory :
        WrapperCachingFactory<CoreGeoprocessingJob, GeoprocessingJob>(::GeoprocessingJob)

    // MARK: Job properties

    override val serverJobId: String
        get() = delegate.serverJobId

    override val messages: SharedFlow<JobMessage>
        get() = delegate.messages

    override val progress: StateFlow<Int>
        get() = delegate.progress

    override val status: StateFlow<JobStatus>
        get() = delegate.status

    // MARK: Job methods

    override suspend fun cancel(): Result<Boolean> = delegate.cancel()

    override suspend fun checkStatus(): Result<Boolean> = delegate.checkStatus()

    override fun pause(): Boolean = delegate.pause()

    override fun start(): Boolean = delegate.start()

    override fun toJson(): String = delegate.toJson()

    override suspend fun result(): Result<GeoprocessingResult> = delegate.result()
}
