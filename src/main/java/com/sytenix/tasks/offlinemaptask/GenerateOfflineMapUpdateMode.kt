package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreGenerateOfflineMapUpdateMode

/**
 * Update modes for generating an offline map.
 */
public sealed class GenerateOfflineMapUpdateMode (
    internal val coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
) {

    /**
     * The offline map receives no updates.
     */
    public object NoUpdates : GenerateOfflineMapUpdateMode(CoreGenerateOfflineMapUpdateMode.NOUPDATES)

    /**
     * The offline map is kept up to date by synchronizing with feature services.
     */
    public object SyncWithFeatureServices : GenerateOfflineMapUpdateMode(
        CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES
    )

    internal object Factory {
        fun convertToPublic(
            coreGenerateOfflineMapUpdateMode: CoreGenerateOfflineMapUpdateMode
        ): GenerateOfflineMapUpdateMode {
            // This is the inverse of coreGenerateOfflineMapUpdateMode. A core value with no
            // matching public object throws IllegalArgumentException instead of falling back to a
            // default, so a new mode needs both an object and a branch here.
            return when (coreGenerateOfflineMapUpdateMode) {
                CoreGenerateOfflineMapUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
                CoreGenerateOfflineMapUpdateMode.NOUPDATES -> NoUpdates
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGenerateOfflineMapUpdateMode enum value to public type."
                )
            }
        }
    }
}
