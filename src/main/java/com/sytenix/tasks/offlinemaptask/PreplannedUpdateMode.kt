package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedUpdateMode

/**
 * An enumeration of values describing modes for keeping preplanned offline map areas current with online data.
 */
public sealed class PreplannedUpdateMode private constructor(
    internal val corePreplannedUpdateMode: CorePreplannedUpdateMode
) {
    /**
     * Indicates the mode to disable updates to the offline map after it has been created.
     */
    public object NoUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.NOUPDATES)

    /**
     * Indicates the mode to sync the offline map with its feature services.
     */
    public object SyncWithFeatureServices : PreplannedUpdateMode(CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES)

    /**
     * Indicates the mode to download scheduled updates.
     */
    public object DownloadScheduledUpdates : PreplannedUpdateMode(CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES)

    /**
     * Indicates the mode to download scheduled updates and upload new features.
     */
    public object DownloadScheduledUpdatesAndUploadNewFeatures :
        PreplannedUpdateMode(CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES)

    /**
     * This converts a core update mode to its public singleton. The mapping is one-to-one with the
     * four objects above.
     */
    internal object Factory {
        fun convertToPublic(
            corePreplannedUpdateMode: CorePreplannedUpdateMode
        ): PreplannedUpdateMode {
            return when (corePreplannedUpdateMode) {
                CorePreplannedUpdateMode.NOUPDATES -> NoUpdates
                CorePreplannedUpdateMode.SYNCWITHFEATURESERVICES -> SyncWithFeatureServices
                CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATES -> DownloadScheduledUpdates
                // A core mode without a branch throws IllegalArgumentException. It is never mapped
                // to NoUpdates, so an unmapped mode surfaces as an error.
                CorePreplannedUpdateMode.DOWNLOADSCHEDULEDUPDATESANDUPLOADNEWFEATURES -> DownloadScheduledUpdatesAndUploadNewFeatures
                else -> throw IllegalArgumentException("Could not convert internal CorePreplannedUpdateMode enum value to public type.")
            }
        }
    }
}
