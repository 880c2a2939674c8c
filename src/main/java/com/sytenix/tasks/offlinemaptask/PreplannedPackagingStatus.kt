package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CorePreplannedPackagingStatus

/**
 * An enumeration of values describing the state of the preplanned map area's packaging job.
 */
public sealed class PreplannedPackagingStatus private constructor(
    internal val corePreplannedPackagingStatus: CorePreplannedPackagingStatus
) {
    /**
     * Indicates the packaging status is unknown.
     */
    public object Unknown : PreplannedPackagingStatus(CorePreplannedPackagingStatus.UNKNOWN)

    /**
     * Indicates the packaging is processing.
     */
    public object Processing : PreplannedPackagingStatus(CorePreplannedPackagingStatus.PROCESSING)

    /**
     * Indicates the packaging has failed.
     */
    public object Failed : PreplannedPackagingStatus(CorePreplannedPackagingStatus.FAILED)

    /**
     * Indicates the packaging is complete.
     */
    public object Complete : PreplannedPackagingStatus(CorePreplannedPackagingStatus.COMPLETE)

    /**
     * This maps each core packaging status to its public singleton, so statuses compare by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(
            corePreplannedPackagingStatus: CorePreplannedPackagingStatus
        ): PreplannedPackagingStatus {
            // The four core states map one-to-one. Any other core value throws
            // IllegalArgumentException instead of being treated as Unknown.
            return when (corePreplannedPackagingStatus) {
                CorePreplannedPackagingStatus.UNKNOWN -> Unknown
                CorePreplannedPackagingStatus.PROCESSING -> Processing
                CorePreplannedPackagingStatus.FAILED -> Failed
                CorePreplannedPackagingStatus.COMPLETE -> Complete
                else -> throw IllegalArgumentException(
                    "Could not convert internal CorePreplannedPackagingStatus enum value to public type."
                )
            }
        }
    }
}
