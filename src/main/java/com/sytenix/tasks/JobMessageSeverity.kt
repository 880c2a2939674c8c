/*
 * Converts the core severity enum to a closed set of public singleton objects, each keeping its
 * core value in coreJobMessageSeverity for the reverse direction. Factory.convertToPublic, which
 * JobMessage.severity calls on each read, returns the shared Info, Warning or Error object and
 * throws IllegalArgumentException for UNKNOWN or any other value.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSeverity

/** Represents the severity types of the job messages. */
public sealed class JobMessageSeverity private constructor(
    internal val coreJobMessageSeverity: CoreJobMessageSeverity,
) {
    /** An informative message. */
    public object Info : JobMessageSeverity(CoreJobMessageSeverity.INFO)

    /** A warning message. */
    public object Warning : JobMessageSeverity(CoreJobMessageSeverity.WARNING)

    /** An error message. */
    public object Error : JobMessageSeverity(CoreJobMessageSeverity.ERROR)

    internal object Factory {
        fun convertToPublic(coreJobMessageSeverity: CoreJobMessageSeverity): JobMessageSeverity =
            when (coreJobMessageSeverity) {
                // UNKNOWN has no public object, so it is rejected rather than mapped, and the
                // exception reaches whoever read JobMessage.severity.
                CoreJobMessageSeverity.UNKNOWN -> {
                    throw IllegalArgumentException(
                        "Could not convert internal JobMessageSeverity value to public type."
                    )
                }
                // Each branch returns the same singleton every time, so results can be compared by
                // identity or matched exhaustively.
                CoreJobMessageSeverity.INFO -> Info
                CoreJobMessageSeverity.WARNING -> Warning
                CoreJobMessageSeverity.ERROR -> Error
                else ->
                    throw IllegalArgumentException(
                        "Could not convert internal CoreJobMessageSeverity " +
                            "enum value to public type."
                    )
            }
    }
}
