package com.sytenix.tasks

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreJobMessage
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * An informational, warning, or error message reported by a running job.
 */
public class JobMessage internal constructor(internal val coreJobMessage: CoreJobMessage) {
    /**
     * Backing field for timestamp. lateinit works here because Instant is a non-null reference
     * type, and isInitialized shows whether the core value has been read.
     */
    private lateinit var _timestamp: Instant

    /** The message text. */
    public val message: String
        get() = coreJobMessage.message

    /** The message severity. */
    public val severity: JobMessageSeverity
        get() = JobMessageSeverity.Factory.convertToPublic(coreJobMessage.severity)

    /** The message source. */
    public val source: JobMessageSource
        get() = JobMessageSource.Factory.convertToPublic(coreJobMessage.source)

    /**
     * A timestamp at which the message was generated.
     *
     * The value is read from the core object once and cached.
     */
    public val timestamp: Instant
        get() {
            // Only the first read converts the core timestamp. Later reads return the cached
            // Instant without consulting coreJobMessage again.
            if (!::_timestamp.isInitialized) {
                _timestamp = coreJobMessage.timestamp.instant
            }
            return _timestamp
        }

    internal object Factory : WrappingFactory<CoreJobMessage, JobMessage>(::JobMessage)
}
