package com.sytenix.tasks.tilecache

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreExportTileCacheTask
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * An ExportTileCacheTask for use with ArcGIS tiled map services.
 *
 * @see [ExportTileCacheJob]
 * @see [EstimateTileCacheSizeJob]
 */
public class ExportTileCacheTask(
    internal val coreExportTileCacheTask: CoreExportTileCacheTask
) : ApiKeyResource by ApiKeyResourceImpl(coreExportTileCacheTask),
    Loadable by LoadableImplWithCore(coreExportTileCacheTask) {

    /**
     * Creates a task from a given [url].
     *
     * The [url] should be the URL to the tiled service.
     *
     * @param url the URL of the tiled service.
     */
    public constructor(url: String) : this(CoreExportTileCacheTask(url))

    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    /**
     * The ArcGIS map service information from the server.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() = _mapServiceInfo ?: run {
            // Only a non-null info is stored, so a null is asked for again from the core task on
            // every read. Once stored, the value is never refreshed from the core task.
            val info = ArcGISMapServiceInfo.Factory.convertToPublic(coreExportTileCacheTask.mapServiceInfo)
            _mapServiceInfo = info
            info
        }

    /**
     * The URL used to create the task.
     */
    public val url: String
        get() = coreExportTileCacheTask.url

    /**
     * Creates default [ExportTileCacheParameters] for the given tiled [areaOfInterest].
     *
     * @param areaOfInterest Input polygon geometry defining the area of interest for exporting
     * and estimating tile cache export.
     * @param minScale The minimum scale level for the export.
     * @param maxScale The maximum scale level for the export.
     *
     * @return a Result object containing the default parameters for the export tile cache job.
     */
    public suspend fun createDefaultExportTileCacheParameters(
        areaOfInterest: Geometry,
        minScale: Double,
        maxScale: Double
    ): Result<ExportTileCacheParameters> {
        // runCatching captures every Throwable, including a NullPointerException from either !!
        // below, so those failures reach the caller as a failed Result rather than being thrown.
        val result = runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreExportTileCacheTask.createDefaultExportTileCacheParametersAsync(
                    areaOfInterest.coreGeometry,
                    minScale,
                    maxScale
                )
            )!!
                .await { coreElement ->
                    ExportTileCacheParameters.Factory.convertToPublic(
                        coreElement.valueAsExportTileCacheParameters
                    )!!
                }
        }
        // cancellation is propagated instead of being returned as a failure
        val exception = result.exceptionOrNull()
        // kotlinx.coroutines.CancellationException is a typealias of this class, so cancelling the
        // calling coroutine matches here.
        if (exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Creates a [EstimateTileCacheSizeJob] for a [ExportTileCacheParameters].
     *
     * It is a good practice to estimate the size of the tile cache to prevent or warn against
     * overloading device storage memory.
     *
     * @param parameters The export parameters to estimate the size of.
     * @return an instance of [EstimateTileCacheSizeJob]
     */
    public fun createEstimateTileCacheSizeJob(
        parameters: ExportTileCacheParameters
    ): EstimateTileCacheSizeJob {
        // Unlike the parameters call, this is not wrapped in a Result: a null from the factory
        // throws NullPointerException straight to the caller.
        return EstimateTileCacheSizeJob.Factory.convertToPublic(
            coreExportTileCacheTask
                .estimateTileCacheSize(parameters.coreExportTileCacheParameters)
        )!!
    }

    /**
     * Creates a [ExportTileCacheJob] for a [parameters].
     *
     * @param parameters The parameters for the export tile cache job.
     * @param downloadFilePath The file path where the tile cache will be downloaded.
     * @return a [ExportTileCacheJob] instance
     */
    public fun createExportTileCacheJob(
        parameters: ExportTileCacheParameters,
        downloadFilePath: String
    ): ExportTileCacheJob {
        // downloadFilePath goes to the core task unchanged. As with the estimate job, a null
        // wrapper throws here instead of returning a failure.
        return ExportTileCacheJob.Factory.convertToPublic(
            coreExportTileCacheTask
                .exportTileCache(parameters.coreExportTileCacheParameters, downloadFilePath)
        )!!
    }

    internal object Factory : WrappingFactory<CoreExportTileCacheTask, ExportTileCacheTask>(
        ::ExportTileCacheTask
    )
}
