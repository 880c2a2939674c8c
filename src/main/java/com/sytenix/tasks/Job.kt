package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJob
import com.sytenix.io.JsonSerializable
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An interface that represents an asynchronous task that the server performs.
 *
 * After passing the parameters into a task and creating [Job], you can execute the [Job].
 *
 * The client can check the status of the [Job] by monitoring the [messages]. The messages
 * contain the details about the completion percentage (updated in [progress]), warnings,
 * informational messages, and errors that will occur as the server executes the [Job].
 */
public interface Job<T> : JsonSerializable {
    /**
     * The cumulative progress of the [Job]. The range of [progress] depends on the type of
     * task being executed by the [Job]. The value of [progress] should only increase.
     */
    public val progress: StateFlow<Int>

    /**
     * The id of the [Job] that is on the server.
     */
    public val serverJobId: String

    /**
     * The result of the [Job].
     */
    public suspend fun result(): Result<T>

    /**
     * The current status of the [Job]. It may signal completion, failure and so on.
     */
    public val status: StateFlow<JobStatus>

    /**
     * The messages that are collected from the job.
     *
     * These messages may contain status information, warnings, and errors, which would be useful for debugging or
     * for notifying the user of the progress of the [Job].
     *
     * For example : if the resource is temporarily unavailable, then the server would return a warning.
     * The developer and/or user can choose to ignore or abort based on this message.
     */
    public val messages: SharedFlow<JobMessage>

    /**
     * Requests that the [Job] be cancelled on the server.
     */
    public suspend fun cancel(): Result<Boolean>

    /**
     * Checks the status of the [Job] on the server.
     */
    public suspend fun checkStatus(): Result<Boolean>

    /**
     * Pauses the [Job] on the server. Does nothing if the [Job] is already paused.
     */
    public fun pause(): Boolean

    /**
     * Starts or resumes execution of the [Job] on the server.
     */
    public fun start(): Boolean

    /**
     * Defines companion object members, which are a set of utility functions that
     * act somewhat like static functions in Java.
     */
    public companion object {
        /**
         * Convert a JSON string representation of a [Job] back to an [Job] object.
         *
         * @return an [Job] object, or null if it could not be parsed.
         */
        public fun fromJsonOrNull(json: String): Job<*>? {
            // runCatching catches Throwable, so a parse failure, a null-assertion failure or the
            // NotImplementedError thrown for an unsupported job type all become null here. A JSON
            // string that parses to no core job also gives null, because the factory maps null to
            // null.
            return runCatching { JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) }.getOrNull()
        }
    }
}
