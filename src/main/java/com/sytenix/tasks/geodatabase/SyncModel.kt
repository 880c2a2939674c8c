package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncModel

/**
 * Represents the possible sync types for a feature service for the purpose of syncing
 * with a [GeodatabaseSyncTask].
 *
 */
public sealed class SyncModel(internal val coreSyncModel: CoreSyncModel) {

    /**
     * The geodatabase is synced as a whole.
     *
     */
    public object Geodatabase : SyncModel(CoreSyncModel.GEODATABASE)

    /**
     * No sync model.
     *
     */
    public object None : SyncModel(CoreSyncModel.NONE)

    /**
     * Each layer is synced individually.
     *
     */
    public object Layer : SyncModel(CoreSyncModel.LAYER)

    internal object Factory {

        fun convertToPublic(coreSyncModel: CoreSyncModel) : SyncModel {
            // Each core constant maps to its singleton object. Any other core value throws
            // IllegalArgumentException, so a new core constant needs both an object and a branch
            // here.
            return when (coreSyncModel) {
                CoreSyncModel.GEODATABASE -> Geodatabase
                CoreSyncModel.NONE -> None
                CoreSyncModel.LAYER -> Layer
                else -> throw IllegalArgumentException("Could not convert internal CoreSyncModel " +
                        "enum value to public type.")
            }
        }
    }

}
