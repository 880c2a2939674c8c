package com.sytenix.tasks.geodatabase

import com.sytenix.data.FeatureEditResult
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSyncLayerResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the results of a [SyncLayerOption] after
 * syncing has completed. This result contains layer ID information and a list of
 * [FeatureEditResult] that contains all the individual feature sync results.
 *
 */
public class SyncLayerResult(
    internal val coreSyncLayerResult: CoreSyncLayerResult
) {

    /**
     * A list of [FeatureEditResult] containing all the individual feature sync results.
     */
    public val editResults: List<FeatureEditResult>
        get() = coreSyncLayerResult.editResults.convertToPublic()

    /**
     * The table name of the synced layer.
     */
    public val tableName: String
        get() = coreSyncLayerResult.tableName

    /**
     * The layer ID of the synced layer. May be `null`.
     */
    public val layerId: Long?
        get() = if (coreSyncLayerResult.layerId == -1L) null else coreSyncLayerResult.layerId

    /**
     * Wraps a CoreSyncLayerResult through the primary constructor reference.
     */
    internal object Factory :
        WrappingFactory<CoreSyncLayerResult, SyncLayerResult>(::SyncLayerResult)
}
