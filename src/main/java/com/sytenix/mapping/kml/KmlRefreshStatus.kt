package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLRefreshStatus

/**
 * Indicates the refresh status of a KML network link.
 */
public sealed class KmlRefreshStatus(
    internal val coreKmlRefreshStatus: CoreKMLRefreshStatus
) {

    /**
     * Refresh is in progress.
     */
    public object InProgress : KmlRefreshStatus(CoreKMLRefreshStatus.INPROGRESS)

    /**
     * Refresh is completed successfully.
     */
    public object Completed : KmlRefreshStatus(CoreKMLRefreshStatus.COMPLETED)

    /**
     * None of the supported refresh events have occurred since the network link is added to the map.
     */
    public object None : KmlRefreshStatus(CoreKMLRefreshStatus.NONE)

    /**
     * Refresh is completed with error.
     */
    public data class Failed(val error: Throwable) :
        KmlRefreshStatus(CoreKMLRefreshStatus.FAILED)

    internal object Factory {
        /**
         * A non-null refreshError always yields Failed, whatever the core status says. With no
         * error, FAILED or any unmapped value throws IllegalStateException, so callers must pass
         * the error whenever the core reports FAILED.
         */
        fun convertToPublic(coreKmlRefreshStatus: CoreKMLRefreshStatus, refreshError: Throwable?): KmlRefreshStatus =
            refreshError?.let { Failed(error = it) } ?: when (coreKmlRefreshStatus) {
                CoreKMLRefreshStatus.NONE -> None
                CoreKMLRefreshStatus.INPROGRESS -> InProgress
                CoreKMLRefreshStatus.COMPLETED -> Completed
                else -> throw IllegalStateException("error cannot be null when refresh status is Failed")
            }
    }
}
