package com.sytenix.tasks.offlinemaptask

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapParameters
import com.sytenix.internal.jni.CoreEnsureOnlineMapHasRequestHandlerCallbackListener
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameterOverrides
import com.sytenix.internal.jni.CoreGenerateOfflineMapParameters
import com.sytenix.internal.jni.CoreOfflineMapCapabilities
import com.sytenix.internal.jni.CoreOfflineMapTask
import com.sytenix.internal.jni.CorePreplannedMapArea
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * A task for offline map generation.
 */
class OfflineMapTask internal constructor(internal val coreOfflineMapTask: CoreOfflineMapTask): Loadable {
    constructor(onlineMap: ArcGISMap) : this(CoreOfflineMapTask(onlineMap.coreMap)) {
        // Caches the map passed in, so onlineMap returns this same instance without wrapping the
        // core map again.
        _onlineMap = onlineMap
    }

    constructor(portalItem: PortalItem) : this(CoreOfflineMapTask(portalItem.corePortalItem)) {
        // Caches the portal item passed in, so portalItem returns this same instance.
        _portalItem = portalItem
    }

    private val loadableDelegate = LoadableImplWithCore(coreOfflineMapTask)

    /**
     * With no replay and an unbounded extra buffer, tryEmit never suspends or fails. A signal
     * emitted while no one is collecting is not kept for later collectors.
     */
    private val _ensureOnlineMapHasRequestHandler = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val ensureOnlineMapHasRequestHandler: SharedFlow<Unit> = _ensureOnlineMapHasRequestHandler.asSharedFlow()

    /**
     * The listener is kept as a property so the registered instance lives as long as this task.
     */
    private val ensureOnlineMapHasRequestHandlerCallbackListener =
        CoreEnsureOnlineMapHasRequestHandlerCallbackListener {
            // The native callback cannot suspend, so tryEmit is used instead of emit. Each native
            // request becomes one Unit value for current collectors.
            _ensureOnlineMapHasRequestHandler.tryEmit(Unit)
        }

    private var _onlineMap: ArcGISMap? = null
    /**
     * When the task was built from a portal item or by Factory, the first read wraps the core
     * online map. The result is cached, so later reads return the same wrapper.
     */
    val onlineMap
        get() = _onlineMap ?: ArcGISMap.Factory.convertToPublic(coreOfflineMapTask.onlineMap).also {
            _onlineMap = it
        }
    private var _portalItem: PortalItem? = null

    val portalItem
        get() = _portalItem ?: PortalItem.Factory.convertToPublic(coreOfflineMapTask.portalItem).also {
            _portalItem = it
        }

    /**
     * This runs after the property initializers above, so the listener already exists when it is
     * registered. It also runs before a secondary constructor body, so the map or portal item
     * assigned there is not overwritten.
     */
    init {
        coreOfflineMapTask.setEnsureOnlineMapHasRequestHandlerCallback(ensureOnlineMapHasRequestHandlerCallbackListener)
    }

    /**
     * Retrieves a set of default download preplanned offline map parameters for the given [PreplannedMapArea].
     *
     * The parameters are retrieved asynchronously, so a suspendable function is required.
     * The parameters may then be customized and passed when creating a job to generate an offline map using the
     * [OfflineMapTask.createDownloadPreplannedOfflineMapJob] method.
     *
     * @return The default download parameters
     */
    suspend fun createDefaultDownloadPreplannedOfflineMapParameters(preplannedMapArea: PreplannedMapArea):
        Result<DownloadPreplannedOfflineMapParameters> = runCatching {
        // runCatching turns a native error, or a null from the !! conversions, into a failed
        // Result. The trailing onFailure rethrows CancellationException so coroutine cancellation
        // is still propagated rather than returned as a failure.
        CoreTaskWrapper.Factory.convertToPublic(
            coreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync(
                preplannedMapArea.corePreplannedMapArea
            )
        )!!.await {
            DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(it.valueAsDownloadPreplannedOfflineMapParameters)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Retrieves a set of default generate offline map parameters for the given area of interest.
     *
     * The parameters are retrieved asynchronously, so a suspendable function is required.
     * The parameters may then be customized and passed when creating a job
     * to generate an offline map using the [OfflineMapTask.createGenerateOfflineMapJob] method.
     *
     * @param areaOfInterest The input area of interest.
     * @param minScale The minimum map scale.
     * @param maxScale The maximum map scale.
     * @return The default parameters
     */
    suspend fun createDefaultGenerateOfflineMapParameters(areaOfInterest: Geometry, minScale: Double = 0.0, maxScale: Double = 0.0):
        Result<GenerateOfflineMapParameters> = runCatching {
        // Failures come back in the Result, and cancellation is rethrown, as in
        // createDefaultDownloadPreplannedOfflineMapParameters.
        CoreTaskWrapper.Factory.convertToPublic(
            coreOfflineMapTask.createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(
                areaOfInterest.coreGeometry, minScale, maxScale
            )
        )!!.await {
            GenerateOfflineMapParameters.Factory.convertToPublic(it.valueAsGenerateOfflineMapParameters)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a job to download a preplanned offline map to the specified [downloadDirectoryPath].
     *
     * @param parameters The download preplanned offline map parameters.
     * @param downloadDirectoryPath The path to a folder where the offline map will be downloaded.
     * @return The new job
     */
    fun createDownloadPreplannedOfflineMapJob(
        parameters: DownloadPreplannedOfflineMapParameters,
        downloadDirectoryPath: String
    ): DownloadPreplannedOfflineMapJob {
        // This is not wrapped in a Result, so a null from the conversion throws directly to the
        // caller.
        return DownloadPreplannedOfflineMapJob.Factory.convertToPublic(
            coreOfflineMapTask.downloadPreplannedOfflineMapWithParameters(
                parameters.coreDownloadPreplannedOfflineMapParameters,
                downloadDirectoryPath
            )
        )!!
    }

    /**
     * Creates a set of generate offline map parameter overrides for the given [GenerateOfflineMapParameters].
     *
     * The overrides are retrieved asynchronously, so a suspendable function is required.
     * The overrides may then be customized and passed when creating a job to generate an offline
     * map using [createGenerateOfflineMapJob].
     *
     * @param parameters Parameters of the generate offline map task.
     * @return The overrides
     */
    suspend fun createGenerateOfflineMapParameterOverrides(parameters: GenerateOfflineMapParameters):
        Result<GenerateOfflineMapParameterOverrides> = runCatching {
        // Failures come back in the Result, and cancellation is rethrown, as in the other suspend
        // methods.
        CoreTaskWrapper.Factory.convertToPublic(
            coreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync(
                parameters.coreGenerateOfflineMapParameters
            )
        )!!.await {
            GenerateOfflineMapParameterOverrides.Factory.convertToPublic(it.valueAsGenerateOfflineMapParameterOverrides)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Checks the capabilities of creating an offline map with a set of custom generate offline map parameters.
     *
     * The capabilities are retrieved asynchronously, so a suspendable function is required.
     *
     * @param parameters The generate offline map parameters
     * @return The offline map capabilities
     */
    suspend fun getOfflineMapCapabilities(parameters: GenerateOfflineMapParameters): Result<OfflineMapCapabilities> = runCatching {
        // Failures come back in the Result, and cancellation is rethrown, as in the other suspend
        // methods.
        CoreTaskWrapper.Factory.convertToPublic(
            coreOfflineMapTask.getOfflineMapCapabilitiesAsync(parameters.coreGenerateOfflineMapParameters)
        )!!.await {
            OfflineMapCapabilities.Factory.convertToPublic(it.valueAsOfflineMapCapabilities)!!
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Obtains a list of preplanned map areas available for the online map of an OfflineMapTask.
     * The preplanned map areas are retrieved asynchronously, so a suspendable function is required.
     */
    suspend fun getPreplannedMapAreas(): Result<List<PreplannedMapArea>> = runCatching {
        // The native array of areas is converted into a List of public wrappers inside await.
        CoreTaskWrapper.Factory.convertToPublic(
            coreOfflineMapTask.getPreplannedMapAreasAsync()
        )!!.await {
            it.valueAsArray.convertToPublic<PreplannedMapArea>()
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Creates a job to generate an offline map using the custom [parameters] for the online map
     * referenced by [OfflineMapTask].
     *
     * @param parameters The generate offline map parameters.
     * @param downloadDirectoryPath The path to a folder to save the generated offline map.
     * @param overrides The optional overrides for the specified generate offline map parameters.
     * @return The new job
     */
    fun createGenerateOfflineMapJob(
        parameters: GenerateOfflineMapParameters,
        downloadDirectoryPath: String,
        overrides: GenerateOfflineMapParameterOverrides? = null
    ): GenerateOfflineMapJob {
        // Null overrides select the native overload without overrides instead of passing an empty
        // overrides object.
        if (overrides == null) {
            return GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMap(parameters.coreGenerateOfflineMapParameters, downloadDirectoryPath)
            )!!
        } else {
            return GenerateOfflineMapJob.Factory.convertToPublic(
                coreOfflineMapTask.generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(
                    parameters.coreGenerateOfflineMapParameters,
                    downloadDirectoryPath, overrides.coreGenerateOfflineMapParameterOverrides
                )
            )!!
        }
    }

    /**
     * The [Loadable] implementation is delegated to [loadableDelegate].
     */
    override fun cancelLoad() = loadableDelegate.cancelLoad()

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableDelegate.loadStatus

    override suspend fun load(): Result<Unit> = loadableDelegate.load()

    override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

    /**
     * Wraps existing core tasks through the internal constructor. Tasks built this way start with
     * no cached map or portal item, so those are resolved from the core on first access.
     */
    internal object Factory : WrappingFactory<CoreOfflineMapTask, OfflineMapTask>(
        ::OfflineMapTask
    )
}
