package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreOfflineMapSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of sync for a single feature layer or feature table.
 *
 */
public class OfflineMapSyncLayerResult internal constructor(
  internal val coreOfflineMapSyncLayerResult: CoreOfflineMapSyncLayerResult
) {
  /**
   * Indicates if the layer or table sync encountered edit errors during upload.
   */
  public val hasErrors: Boolean
    get() = coreOfflineMapSyncLayerResult.hasErrors

  /**
   * Holds the converted error after the first non-null read, so later reads return the same
   * object. A null core error is never cached and is re-queried on each access.
   */
  private var _error: Throwable? = null
  /**
   * The sync error, if the layer or table failed to sync.
   */
  public val error: Throwable?
    get() = _error ?: coreOfflineMapSyncLayerResult.error?.convertToPublic()?.also { _error = it }

  /**
   * The errors encountered during uploads, if the layer has errors.
   */
  public val editErrors: List<FeatureEditResult>
    get() = coreOfflineMapSyncLayerResult.editErrors.convertToPublic()

  /**
   * Wraps an existing core result through this class's internal constructor.
   */
  internal companion object Factory : WrappingFactory<CoreOfflineMapSyncLayerResult, OfflineMapSyncLayerResult>(
    ::OfflineMapSyncLayerResult
  )
}
