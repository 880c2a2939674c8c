package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobStatus

/**
 * Represents the life cycle status of a Job.
 */
public sealed class JobStatus private constructor(
    internal val coreJobStatus: CoreJobStatus
) {
    /** The job has not yet started. */
    public object NotStarted : JobStatus(CoreJobStatus.NOTSTARTED)

    /** The job has started. */
    public object Started : JobStatus(CoreJobStatus.STARTED)

    /** The job has been paused and is waiting for resources or resuming from pausing. */
    public object Paused : JobStatus(CoreJobStatus.PAUSED)

    /** The job has finished successfully. */
    public object Succeeded : JobStatus(CoreJobStatus.SUCCEEDED)

    /** The job did not finish successfully. */
    public object Failed : JobStatus(CoreJobStatus.FAILED)

    /** The job has been cancelled and is currently handling the cancellation. */
    public object Canceling : JobStatus(CoreJobStatus.CANCELING)

    internal object Factory {
        /**
         * There is no public Unknown status, so any core value outside these six throws
         * IllegalArgumentException rather than returning a fallback. The same singleton is always
         * returned for a given core value, so statuses can be compared with == or by identity.
         */
        fun convertToPublic(coreJobStatus: CoreJobStatus): JobStatus = when(coreJobStatus) {
            CoreJobStatus.NOTSTARTED -> NotStarted
            CoreJobStatus.STARTED -> Started
            CoreJobStatus.PAUSED -> Paused
            CoreJobStatus.SUCCEEDED -> Succeeded
            CoreJobStatus.FAILED -> Failed
            CoreJobStatus.CANCELING -> Canceling
            else ->
                throw IllegalArgumentException("Could not convert internal CoreJobStatus enum value to public type.")
        }
    }
}
