package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerMonitorStatus

/**
 * Represents the running status of a [GeotriggerMonitor].
 *
 * @property coreGeotriggerMonitorStatus is the internal coreGeotriggerMonitorStatus. For use by implementing code.
 * @see [Factory] for more details.
 */
public sealed class GeotriggerMonitorStatus(internal val coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus) {
    /** The GeotriggerMonitor has failed to start. */
    public object FailedToStart : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.FAILEDTOSTART)
    /** The GeotriggerMonitor has been started. */
    public object Started : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTED)
    /** The GeotriggerMonitor is starting. */
    public object Starting : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STARTING)
    /** The GeotriggerMonitor has been stopped. */
    public object Stopped : GeotriggerMonitorStatus(CoreGeotriggerMonitorStatus.STOPPED)

    /** A factory for converting internal [CoreGeotriggerMonitorStatus]s to public [GeotriggerMonitorStatus]es. */
    public object Factory {

        /**
         * Converts an internal [CoreGeotriggerMonitorStatus] to a public [GeotriggerMonitorStatus].
         *
         * @suppress
         */
        public fun convertToPublic(
            coreGeotriggerMonitorStatus: CoreGeotriggerMonitorStatus
        ): GeotriggerMonitorStatus = when (coreGeotriggerMonitorStatus) {
            // Each core status maps to one singleton object, so statuses compare by identity. A
            // core value with no branch throws IllegalArgumentException, which the monitor would
            // raise while constructing or inside its status callback.
            CoreGeotriggerMonitorStatus.FAILEDTOSTART -> FailedToStart
            CoreGeotriggerMonitorStatus.STARTED -> Started
            CoreGeotriggerMonitorStatus.STARTING -> Starting
            // A new core status needs a matching object above and a branch here.
            CoreGeotriggerMonitorStatus.STOPPED -> Stopped
            else -> throw IllegalArgumentException("Could not convert internal CoreGeotriggerMonitorStatus enum value to public type.")
        }
    }
}
