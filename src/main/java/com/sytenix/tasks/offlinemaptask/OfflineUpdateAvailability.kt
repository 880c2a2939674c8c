package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineUpdateAvailability

/**
 * An enumeration of values describing the offline update availability.
 */
public sealed class OfflineUpdateAvailability private constructor(
    internal val coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability
) {
    /**
     * Indicates that updates are available online.
     */
    public object Available : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.AVAILABLE)

    /**
     * Indicates that updates are not available online.
     */
    public object None : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.NONE)

    /**
     * Indicates that the availability of updates is indeterminate.
     */
    public object Indeterminate : OfflineUpdateAvailability(CoreOfflineUpdateAvailability.INDETERMINATE)

    /**
     * Each core value maps to one singleton object, so callers can compare results by identity or
     * with an exhaustive when.
     */
    internal object Factory {
        fun convertToPublic(coreOfflineUpdateAvailability: CoreOfflineUpdateAvailability): OfflineUpdateAvailability {
            return when (coreOfflineUpdateAvailability) {
                CoreOfflineUpdateAvailability.AVAILABLE -> Available
                CoreOfflineUpdateAvailability.NONE -> None
                // A core value with no branch here throws IllegalArgumentException rather than
                // falling back to Indeterminate.
                CoreOfflineUpdateAvailability.INDETERMINATE -> Indeterminate
                else -> throw IllegalArgumentException("Could not convert internal CoreOfflineUpdateAvailability enum value to public type.")
            }
        }
    }
}
