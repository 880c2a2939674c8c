package com.sytenix.location

import com.sytenix.internal.jni.CoreBeaconScannerStatus

/**
 * Represents the status of a [BeaconScanner].
 */
public sealed class BeaconScannerStatus private constructor(
    internal val coreBeaconScannerStatus: CoreBeaconScannerStatus
) {
    /**
     * The BeaconScanner is in the process of starting up.
     */
    public data object Starting : BeaconScannerStatus(CoreBeaconScannerStatus.STARTING)

    /**
     * The BeaconScanner has started.
     */
    public data object Started : BeaconScannerStatus(CoreBeaconScannerStatus.STARTED)

    /**
     * The BeaconScanner is in the process of shutting down.
     */
    public data object Stopping : BeaconScannerStatus(CoreBeaconScannerStatus.STOPPING)

    /**
     * The BeaconScanner is stopped.
     */
    public data object Stopped : BeaconScannerStatus(CoreBeaconScannerStatus.STOPPED)

    /**
     * The BeaconScanner could not be started.
     *
     * @param error the error that caused the start operation to fail.
     */
    public data class FailedToStart(val error: Throwable) :
        BeaconScannerStatus(CoreBeaconScannerStatus.FAILEDTOSTART)

    /**
     * Defines all Factory methods for [BeaconScannerStatus].
     */
    internal object Factory {
        /**
         * Converts a [CoreBeaconScannerStatus] to a [BeaconScannerStatus].
         *
         * @param coreBeaconScannerStatus The [CoreBeaconScannerStatus] to convert.
         * @param error The [Throwable] for the failed start operation.
         */
        fun convertToPublic(
            coreBeaconScannerStatus: CoreBeaconScannerStatus,
            error: Throwable?
        ): BeaconScannerStatus {
            // A non-null error takes precedence over the core status, so any status paired with an
            // error becomes FailedToStart and the core value is not examined.
            if (error != null) {
                return FailedToStart(error)
            }

            return when (coreBeaconScannerStatus) {
                CoreBeaconScannerStatus.STOPPED -> Stopped
                CoreBeaconScannerStatus.STARTING -> Starting
                CoreBeaconScannerStatus.STARTED -> Started
                CoreBeaconScannerStatus.STOPPING -> Stopping
                // FailedToStart needs a Throwable, so this status cannot be represented without an
                // error and the combination is rejected by throwing.
                CoreBeaconScannerStatus.FAILEDTOSTART -> throw IllegalStateException("error cannot be null when beacon scanner status " +
                    "is FailedToStart")
            }
        }
    }
}
