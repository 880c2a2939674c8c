package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedScheduledUpdatesOption

/**
 * An enumeration of values describing how scheduled updates for the preplanned map areas are downloaded when an
 * offline map job is executed.
 */
public sealed class PreplannedScheduledUpdatesOption private constructor(
    internal val corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption
) {

    /**
     * Indicates that no scheduled updates of preplanned maps are downloaded.
     */
    public object NoUpdates : PreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption.NOUPDATES)

    /**
     * Indicates that all scheduled updates of preplanned maps are downloaded.
     */
    public object DownloadAllUpdates : PreplannedScheduledUpdatesOption(CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES)

    /**
     * This turns the core scheduled-updates option into the matching public singleton. Only the
     * two listed values are accepted.
     */
    internal object Factory {
        fun convertToPublic(
            corePreplannedScheduledUpdatesOption: CorePreplannedScheduledUpdatesOption
        ): PreplannedScheduledUpdatesOption {
            return when (corePreplannedScheduledUpdatesOption) {
                CorePreplannedScheduledUpdatesOption.NOUPDATES -> NoUpdates
                // Any other core value throws IllegalArgumentException, so adding a core option
                // needs a branch here.
                CorePreplannedScheduledUpdatesOption.DOWNLOADALLUPDATES -> DownloadAllUpdates
                else -> throw IllegalArgumentException("Could not convert internal CorePreplannedScheduledUpdatesOption enum value to public type.")
            }
        }
    }
}
