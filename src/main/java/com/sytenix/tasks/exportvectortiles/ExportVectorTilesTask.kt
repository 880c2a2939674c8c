package com.sytenix.tasks.exportvectortiles

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreExportVectorTilesTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo
import java.util.concurrent.CancellationException

/**
 * Wraps the core task and delegates API key handling and loading to it, so load state and
 * credentials live in the core object.
 */
public class ExportVectorTilesTask internal constructor(
  internal val coreExportVectorTilesTask: CoreExportVectorTilesTask
) : ApiKeyResource by ApiKeyResourceImpl(coreExportVectorTilesTask),
  Loadable by LoadableImplWithCore(coreExportVectorTilesTask) {

  /**
   * Cached wrapper, filled on the first read that yields a value. A null result is not cached, so
   * a read before loading does not block a later read.
   */
  private var _vectorTileSourceInfo: VectorTileSourceInfo? = null
  /**
   * Holds the caller's instance when built from a portal item, otherwise the first wrapper read
   * from the core task.
   */
  private var _portalItem: PortalItem? = null

  /**
   * Constructs a task from URL. URL can be one of:
   * * Online or local vector tile services.
   */
  public constructor(url: String) : this(CoreExportVectorTilesTask(url))

  /**
   * Constructs a task from PortalItem. PortalItem types supported:
   * * Vector tile packages (.vtpk)
   * * Map packages (.mpkx)
   * * Vector tile web maps
   */
  public constructor(portalItem: PortalItem) : this(
    CoreExportVectorTilesTask(portalItem.corePortalItem)
  ) {
    // Keeps the caller's object so portalItem returns that same instance rather than a new wrapper
    // around the same core item.
    this._portalItem = portalItem
  }

  /**
   * Returns whether the export vector tiles job will have a style resource cache.
   * When the task is constructed from a [PortalItem] of type Map Package or a Web Vector Tile Layer,
   * the export vector tiles job will have a style resource cache that is not empty.
   * The style resource cache of an export vector tiles job will be empty if the export vector tiles
   * task is constructed from a [PortalItem] of type Vector Tile Package or a Vector Tile Service.
   */
  public val hasStyleResources: Boolean
    get() = coreExportVectorTilesTask.hasStyleResources

  /**
   * The portal item the task was created from, if any.
   */
  public val portalItem: PortalItem?
    get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreExportVectorTilesTask.portalItem)
      .also { _portalItem = it }

  /**
   * The URL used to create the export vector tiles task.
   */
  public val url: String
    get() = coreExportVectorTilesTask.getURL()

  /**
   * The vector tile source info, such as tiling scheme, levels of detail, and vector tile layers.
   * This value is known after the export vector tiles task loads without errors.
   */
  public val vectorTileSourceInfo: VectorTileSourceInfo?
    get() = _vectorTileSourceInfo ?: VectorTileSourceInfo.Factory.convertToPublic(
      coreExportVectorTilesTask.vectorTileSourceInfo
    ).also { _vectorTileSourceInfo = it }

  /**
   * [Asynchronously][withContext] creates default export vector tiles parameters.
   *
   * The default parameters will have download area extent matched to the input [areaOfInterest]
   * and the default max level will be the max level specified in the tiling scheme of the basemap
   * that covers the area of interest.
   * The default values can be overwritten to customize the export.
   *
   * @param areaOfInterest download area geometry in any spatial reference. It can be a polygon in
   * which case its extent will be used to set in the `areaOfInterest` property of the parameters.
   * It can also be a point or polyline geometry in which case an an expanded extent from this
   * geometry will be set in the `areaOfInterest` property of the parameters.
   * @param maxScale the max scale that sets the max level for download
   * @return a Result wrapping the export vector tiles parameters
   */
  public suspend fun createDefaultExportVectorTilesParameters(
    areaOfInterest: Geometry,
    maxScale: Double
  ): Result<ExportVectorTilesParameters> {
    // runCatching also catches the NullPointerException from either !!, so a missing core result
    // becomes a failed Result rather than a throw.
    val result = runCatching {
      // asynchronously obtain the parameters from the core task
      CoreTaskWrapper.Factory.convertToPublic(
        coreExportVectorTilesTask.createDefaultExportVectorTilesParametersAsync(areaOfInterest.coreGeometry, maxScale)
      )!!.await { coreElement: CoreElement ->
        ExportVectorTilesParameters.Factory.convertToPublic(coreElement.valueAsExportVectorTilesParameters)!!
      }
    }
    // cancellation is propagated instead of being wrapped in the result
    val exception = result.exceptionOrNull()
    // runCatching catches every Throwable, including coroutine cancellation. Returning it as a
    // failure would let the cancelled caller carry on as if an ordinary error had happened.
    if (exception != null && exception is CancellationException) {
      throw exception
    }
    // Holds either the parameters or any non-cancellation failure. Callers must inspect it, since
    // nothing else is thrown here.
    return result
  }

  /**
   * This method takes an [ItemResourceCache], whose path needs to be an empty directory with
   * read/write access. When the job completes successfully, the item resources will be exported to
   * the specified item resource cache. This workflow is only applicable to export vector tile tasks
   * created from a portal item.
   *
   * @param itemResourceCachePath the [ItemResourceCache]'s path
   *
   * @return an [ExportVectorTilesJob] that provides access to the generated item resource cache data
   * and input options.
   */
  public fun createExportStyleResourceCacheJob(itemResourceCachePath: String): ExportVectorTilesJob {
    // The !! throws NullPointerException if the core task yields no job. It is not wrapped in a
    // Result.
    return ExportVectorTilesJob.Factory.convertToPublic(coreExportVectorTilesTask.exportStyleResourceCache(itemResourceCachePath))!!
  }


  /**
   * This method takes parameters and a download file path.
   * When the job completes successfully, the output vector tiles will be exported to the filePath,
   * a vector tiles package (.vtpk) will be generated.
   *
   * @param parameters a set of parameters used to specify the configuration of the export vector
   * tiles job.
   *
   * @param downloadFilePath path to where the Vector tiles should be downloaded.
   *
   * @return an [ExportVectorTilesJob] that provides access to the generated data and input options.
   */
  public fun createExportVectorTilesJob(parameters: ExportVectorTilesParameters, downloadFilePath: String): ExportVectorTilesJob {
    // A new job each call. It does not start here, and a null core job throws
    // NullPointerException.
    return ExportVectorTilesJob.Factory.convertToPublic(coreExportVectorTilesTask.exportVectorTiles(parameters.coreExportVectorTilesParameters, downloadFilePath))!!
  }

  /**
   * When the job completes successfully, the output vector tiles will be exported to the vectorTileCache
   * and the item resources will be exported to the itemResourceCache.
   *
   * @param parameters a set of parameters used to specify the configuration of the export vector
   * tiles job.
   *
   * @param vectorTileCachePath path to where the Vector tiles should be downloaded
   *
   * @param itemResourceCachePath path to where the font and sprite resources should be downloaded
   *
   * @return an [ExportVectorTilesJob] that provides access to the generated data and input options.
   */
  public fun createExportVectorTilesJob(parameters: ExportVectorTilesParameters, vectorTileCachePath: String, itemResourceCachePath: String): ExportVectorTilesJob {
    // Like the single-path overload, a null core job throws NullPointerException.
    return ExportVectorTilesJob.Factory.convertToPublic(coreExportVectorTilesTask.exportVectorTilesWithItemResourceCache(parameters.coreExportVectorTilesParameters, vectorTileCachePath, itemResourceCachePath))!!
  }

  /**
   * Builds the public wrapper around an existing core task through the internal constructor.
   */
  internal object Factory :
    WrappingFactory<CoreExportVectorTilesTask, ExportVectorTilesTask>(::ExportVectorTilesTask)
}
