package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreUtilityNetworkSyncMode

/**
 * Represents the possible sync types for a Utility Network feature service.
 */
public sealed class UtilityNetworkSyncMode(internal val coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode) {
    /**
     * Sync the Utility Network data without any system tables.
     */
    public object None : UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.NONE)

    /**
     * Sync just the system tables.
     */
    public object SyncSystemTables : UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES)

    /**
     * Sync the system and topology tables.
     */
    public object SyncSystemAndTopologyTables :
        UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES)

    internal object Factory {
        /**
         * Always returns one of the three singleton objects, so callers can compare results by
         * identity or match them in a when.
         */
        fun convertToPublic(coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode): UtilityNetworkSyncMode {
            // Branch order does not matter because each branch matches one distinct constant. An
            // unlisted core value throws IllegalArgumentException instead of falling back to None.
            return when (coreUtilityNetworkSyncMode) {
                CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES -> SyncSystemAndTopologyTables
                CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES -> SyncSystemTables
                CoreUtilityNetworkSyncMode.NONE -> None
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreUtilityNetworkSyncMode enum value " +
                        "to public type."
                )
            }
        }
    }
}
