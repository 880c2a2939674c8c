package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The sync layer option specifies how each layer will be synced.
 *
 */
public class SyncLayerOption(
    internal val coreSyncLayerOption: CoreSyncLayerOption
) {
    /**
     * Creates a [SyncLayerOption] for layerId.
     *
     * @param layerId the layer ID of the table to sync
     */
    public constructor(layerId: Long = 0L) : this(CoreSyncLayerOption(layerId))

    /**
     * Creates a [SyncLayerOption].
     *
     * @param layerId the layer ID of the table to sync
     * @param syncDirection the direction in which to sync changes
     */
    public constructor(layerId: Long, syncDirection: SyncDirection) : this(
        CoreSyncLayerOption(layerId, syncDirection.coreSyncDirection)
    )

    /**
     * The layer ID of the table to sync.
     */
    public var layerId: Long
        get() = coreSyncLayerOption.layerId
        set(value) {
            // The setter writes straight to the core object and keeps no local copy, so the getter
            // always reads back the core value.
            coreSyncLayerOption.layerId = value
        }

    /**
     * The direction in which to sync the changes.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreSyncLayerOption.syncDirection)
        set(value) {
            // Only the core enum is stored here. The getter converts it back to a public
            // SyncDirection on every read.
            coreSyncLayerOption.syncDirection = value.coreSyncDirection
        }

    /**
     * Make a copy of this [SyncLayerOption].
     */
    public fun clone(): SyncLayerOption {
        // The factory returns a nullable wrapper. If the clone converts to null, !! throws a
        // NullPointerException instead of returning null.
        return coreSyncLayerOption.clone().let(Factory::convertToPublic)!!
    }

    /**
     * Wraps a CoreSyncLayerOption through the primary constructor reference.
     */
    internal object Factory :
        WrappingFactory<CoreSyncLayerOption, SyncLayerOption>(::SyncLayerOption)
}
