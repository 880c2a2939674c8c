package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceStatus

/**
 * The available status values.
 */
public sealed class LocationDataSourceStatus(
    internal val coreLocationDataSourceStatus: CoreLocationDataSourceStatus
) {
    /** The data source is stopped. */
    public object Stopped : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPED)

    /** The data source is starting and cannot be used yet. */
    public object Starting : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTING)

    /** The data source is started. */
    public object Started : LocationDataSourceStatus(CoreLocationDataSourceStatus.STARTED)

    /** The data source is stopping and cannot be used yet. */
    public object Stopping : LocationDataSourceStatus(CoreLocationDataSourceStatus.STOPPING)

    /** The data source failed to start. */
    public object FailedToStart : LocationDataSourceStatus(CoreLocationDataSourceStatus.FAILEDTOSTART)

    /**
     * Maps core status values back to the shared singleton objects, the reverse of the
     * coreLocationDataSourceStatus property.
     */
    internal object Factory {

        /**
         * Every core value listed here needs a matching object above. A value with no case throws
         * IllegalArgumentException instead of falling back to some default status.
         */
        fun convertToPublic(coreLocationDataSourceStatus: CoreLocationDataSourceStatus): LocationDataSourceStatus {
            return when (coreLocationDataSourceStatus) {
                CoreLocationDataSourceStatus.STOPPED -> Stopped
                CoreLocationDataSourceStatus.STARTING -> Starting
                CoreLocationDataSourceStatus.STARTED -> Started
                CoreLocationDataSourceStatus.STOPPING -> Stopping
                CoreLocationDataSourceStatus.FAILEDTOSTART -> FailedToStart
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLocationDataSourceStatus enum value " +
                        "to public type."
                )
            }
        }

    }
}
