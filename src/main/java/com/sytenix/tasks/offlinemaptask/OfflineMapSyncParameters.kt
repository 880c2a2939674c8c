package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapSyncParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * The parameters for generating offline map sync changes.
 *
 */
public class OfflineMapSyncParameters internal constructor(
    internal val coreOfflineMapSyncParameters: CoreOfflineMapSyncParameters
) {

    /**
     *  The sync direction for table and services.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreOfflineMapSyncParameters.syncDirection)
        set(value) {
            // This class keeps no copy of the settings. Every setter writes straight to the core
            // object, so getters always report the core's current value.
            coreOfflineMapSyncParameters.syncDirection = value.coreSyncDirection
        }

    /**
     * Whether to keep geodatabase deltas after sync.
     */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreOfflineMapSyncParameters.keepGeodatabaseDeltas
        set(value) {
            // Written through immediately, with no local state to keep in sync.
            coreOfflineMapSyncParameters.keepGeodatabaseDeltas = value
        }

    /**
     * The option for applying preplanned scheduled updates.
     */
    public var preplannedScheduledUpdatesOption: PreplannedScheduledUpdatesOption
        get() = PreplannedScheduledUpdatesOption.Factory.convertToPublic(
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption
        )
        set(value) {
            // Stores the core form of the option; the getter converts it back to the public type
            // on every read.
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption = value.corePreplannedScheduledUpdatesOption
        }

    /**
     * Whether to reconcile the branch version during sync.
     */
    public var reconcileBranchVersion: Boolean
        get() = coreOfflineMapSyncParameters.reconcileBranchVersion
        set(value) {
            // Written through to the core parameters.
            coreOfflineMapSyncParameters.reconcileBranchVersion = value
        }

    /**
     * If there is an error when applying edits to a service, `true` will rollback any
     * uploaded changes. False will leave uploaded changes on the service and continue downloading.
     */
    public var rollbackOnFailure: Boolean
        get() = coreOfflineMapSyncParameters.rollbackOnFailure
        set(value) {
            // Written through to the core parameters; the flag is read from the core object when
            // sync changes are generated.
            coreOfflineMapSyncParameters.rollbackOnFailure = value
        }


    /**
     * Creates a custom `OfflineMapSyncParameters` object.
     */
    public constructor() : this(
        CoreOfflineMapSyncParameters()
    )

    /**
     * Wraps a given core parameters object without copying, so edits through this wrapper change
     * that same core instance. The public no-argument constructor creates a fresh one.
     */
    internal companion object Factory :
        WrappingFactory<CoreOfflineMapSyncParameters, OfflineMapSyncParameters>(
            ::OfflineMapSyncParameters
        )
}
