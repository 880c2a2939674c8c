package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureTable
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncResult
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.layers.Layer

/**
 * The result of sync for an offline map. It contains the results for each layer and
 * table.
 *
 */
public class OfflineMapSyncResult internal constructor(
  internal val coreOfflineMapSyncResult: CoreOfflineMapSyncResult
) {
  /**
   * Indicates if any of the layers or tables have encountered edit errors during sync.
   */
  public val hasErrors: Boolean
    get() = coreOfflineMapSyncResult.hasErrors

  /**
   * If `true`, the mobile map package must be reopened after the sync completes.
   */
  public val isMobileMapPackageReopenRequired: Boolean
    get() = coreOfflineMapSyncResult.isMobileMapPackageReopenRequired

  /**
   * Converted on first access and then cached, so repeated reads return the same map instance
   * rather than converting again.
   */
  private var _layerResults: MutableDictionaryImpl<Layer, OfflineMapSyncLayerResult>? = null
  /**
   * The result of sync for each layer.
   */
  public val layerResults: Map<Layer, OfflineMapSyncLayerResult>
    get() = _layerResults
      ?: coreOfflineMapSyncResult.layerResults.convertToPublic<Layer, OfflineMapSyncLayerResult>().also { _layerResults = it }

  /**
   * Cached in the same way as the layer results, keyed by table.
   */
  private var _tableResults: MutableDictionaryImpl<FeatureTable, OfflineMapSyncLayerResult>? =
    null
  /**
   * The result of sync for each table.
   */
  public val tableResults: Map<FeatureTable, OfflineMapSyncLayerResult>
    get() = _tableResults
      ?: coreOfflineMapSyncResult.tableResults.convertToPublic<FeatureTable, OfflineMapSyncLayerResult>().also { _tableResults = it }

  /**
   * Wraps an existing core sync result in this class.
   */
  internal companion object Factory :
    WrappingFactory<CoreOfflineMapSyncResult, OfflineMapSyncResult>(::OfflineMapSyncResult)
}
