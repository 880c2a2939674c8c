package com.sytenix.tasks.geoprocessing

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingTask
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A task to execute analytic operations on GIS data provided in the parameters. Use this class to
 * determine the properties of the task.
 */
public class GeoprocessingTask(internal val coreGeoprocessingTask: CoreGeoprocessingTask) :
    Loadable by LoadableImplWithCore(coreGeoprocessingTask) {

    /**
     * Cached on the first non-null read. A null info is not stored, so each read asks the core
     * task again until it returns a value.
     */
    private var _geoprocessingTaskInfo: GeoprocessingTaskInfo? = null

    /**
     * Creates a geoprocessing task using a service URL.
     */
    public constructor(url: String) : this(CoreGeoprocessingTask(url))

    /**
     * Descriptive information about the task.
     */
    public val geoprocessingTaskInfo: GeoprocessingTaskInfo?
        get() = _geoprocessingTaskInfo ?: run {
            GeoprocessingTaskInfo.Factory.convertToPublic(coreGeoprocessingTask.getGeoprocessingTaskInfo())
                .also { _geoprocessingTaskInfo = it }
        }

    /**
     * The URL to the service.
     */
    public val url: String
        get() = coreGeoprocessingTask.getURL()

    /**
     * Instance to allow for functionality related to wrapping [GeoprocessingTask].
     */
    internal object Factory :
        WrappingFactory<CoreGeoprocessingTask, GeoprocessingTask>(::GeoprocessingTask)

    /**
     * Creates a new instance of the default parameters.
     *
     * @return a [Result] encapsulating the default [GeoprocessingParameters], if successful.
     * Otherwise, the failure that occurred.
     */
    public suspend fun createDefaultParameters(): Result<GeoprocessingParameters> {
        // runCatching catches every Throwable, including the CancellationException thrown when the
        // calling coroutine is cancelled, so that exception must be rethrown below.
        val result = runCatching {
            // A null wrapper or null parameters makes !! throw, and runCatching returns that as a
            // failure.
            val coreTaskWrapper =
                CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingTask.createDefaultParametersAsync())!!
            coreTaskWrapper.await { coreElement: CoreElement ->
                GeoprocessingParameters.Factory.convertToPublic(coreElement.getValueAsGeoprocessingParameters())!!
            }
        }
        // Cancellation is propagated rather than returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a job using the given [GeoprocessingParameters] which provide the input parameters
     * necessary to execute the task.
     *
     * @param parameters the input parameters necessary to execute the task.
     * @return a geoprocessing job
     */
    public fun createJob(parameters: GeoprocessingParameters): GeoprocessingJob {
        // Unlike createDefaultParameters, a null job throws here directly instead of being
        // returned as a failure.
        return GeoprocessingJob.Factory.convertToPublic(
            coreGeoprocessingTask.createJob(parameters.coreGeoprocessingParameters)
        )!!
    }
}
