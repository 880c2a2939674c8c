package com.sytenix.tasks.offlinemaptask

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreOfflineMapSyncTask
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.PortalItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * A task used to report the updates available for an offline map and sync the local geodatabases
 * with the originating online portal data.
 *
 * @param coreOfflineMapSyncTask the core object wrapped by this object
 */
public class OfflineMapSyncTask internal constructor(internal val coreOfflineMapSyncTask: CoreOfflineMapSyncTask) : Loadable  {
  override val loadStatus: StateFlow<LoadStatus>
    get() = loadableDelegate.loadStatus

  /**
   * Created in the primary constructor, before the secondary constructor body sets _map;
   * loadStatus reaches it only through its getter.
   */
  private val loadableDelegate = LoadableImplWithCore(coreOfflineMapSyncTask)

  /**
   * Creates a new OfflineMapSyncTask for performing offline sync of the specified map.
   */
  public constructor(map: ArcGISMap) : this(CoreOfflineMapSyncTask(map.coreMap)) {
    // Keeps the caller's map so that map returns this same instance instead of a wrapper rebuilt
    // from the core map.
    _map = map
  }

  private var _map: ArcGISMap? = null
  /**
   * The map associated with this task.
   */
  public val map: ArcGISMap
    get() = _map ?:
      ArcGISMap.Factory.convertToPublic(coreOfflineMapSyncTask.map)!!.also {
        // Cached after the first read; the !! throws if the core task reports no map.
        _map = it
      }

  private var _portalItems: StateFlow<List<PortalItem>>? = null
  /**
   * A list of portal items for the offline maps available to this task.
   */
  internal val portalItems: StateFlow<List<PortalItem>>
    get() = _portalItems ?: ObservableListFlow<PortalItem>(coreOfflineMapSyncTask.portalItems).also {
      // Cached so every read returns the same flow over the core portal items instead of a new
      // one.
      _portalItems = it
    }

  /**
   * Creates the default offline map sync parameters for this task.
   */
  public suspend fun createDefaultOfflineMapSyncParameters(): Result<OfflineMapSyncParameters> = kotlin.runCatching {
    // A null from either conversion throws at !!, which runCatching turns into a failed Result.
    CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync())!!
      .await { coreElement ->
        OfflineMapSyncParameters.convertToPublic(coreElement.valueAsOfflineMapSyncParameters)!!
      }
  }.onFailure { e ->
    // rethrow CancellationException to propagate structured concurrency cancellation
    if (e is CancellationException) {
      throw e
    }
  }

  /**
   * Creates an OfflineMapSyncJob for performing sync on this map.
   */
  public fun createOfflineMapSyncJob(parameters: OfflineMapSyncParameters): OfflineMapSyncJob =
    OfflineMapSyncJob.Factory.convertToPublic(coreOfflineMapSyncTask.syncOfflineMap(parameters.coreOfflineMapSyncParameters))!!

  /**
   * The offline update operations enabled and supported for the offline map sync task, or null if
   * they are not available.
   */
  private var _updateCapabilities : OfflineMapUpdateCapabilities? = null
  /**
   * If the conversion yields null, null is stored and the next read asks the core again; only a
   * non-null value is reused.
   */
  public val updateCapabilities: OfflineMapUpdateCapabilities?
    get() = _updateCapabilities ?: OfflineMapUpdateCapabilities.convertToPublic(coreOfflineMapSyncTask.updateCapabilities).also {
      _updateCapabilities = it
    }

  /**
   * Checks for updates on the offline map.
   */
  public suspend fun checkForUpdates(): Result<OfflineMapUpdatesInfo> = kotlin.runCatching {
    CoreTaskWrapper.Factory.convertToPublic(coreOfflineMapSyncTask.checkForUpdatesAsync())!!
      .await { coreElement ->
        OfflineMapUpdatesInfo.convertToPublic(coreElement.valueAsOfflineMapUpdatesInfo)!!
      }
  }.onFailure { e ->
    // rethrow CancellationException to propagate structured concurrency cancellation
    if (e is CancellationException) {
      throw e
    }
  }

  /**
   * Cancels loading of the task.
   */
  public override fun cancelLoad(): Unit = loadableDelegate.cancelLoad()

  /**
   * Loads this task and any Loadable resources it may depend on.
   */
   public override suspend fun load(): Result<Unit> = loadableDelegate.load()

  /**
   * Retries loading of this task.
   */
  public override suspend fun retryLoad(): Result<Unit> = loadableDelegate.retryLoad()

  /**
   * Builds tasks from existing core objects; those start with _map null, so map is resolved from
   * the core on first read.
   */
  internal companion object Factory : WrappingFactory<CoreOfflineMapSyncTask, OfflineMapSyncTask>(::OfflineMapSyncTask)
}
