package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobMessageSource

/**
 * Represents the source of the job message.
 */
public sealed class JobMessageSource private constructor(
    internal val coreJobMessageSource: CoreJobMessageSource,
) {
    /** The message was generated on the client. */
    public object Client : JobMessageSource(CoreJobMessageSource.CLIENT)

    /** The message was generated on the server. */
    public object Service : JobMessageSource(CoreJobMessageSource.SERVICE)

    internal object Factory {
        /**
         * Only CLIENT and SERVICE have public objects. Any other core value throws
         * IllegalArgumentException, which reaches callers of JobMessage.source. A new source needs
         * both an object above and a branch here.
         */
        fun convertToPublic(coreJobMessageSource: CoreJobMessageSource): JobMessageSource {
            return when (coreJobMessageSource) {
                CoreJobMessageSource.CLIENT -> Client
                CoreJobMessageSource.SERVICE -> Service
                else ->
                    throw IllegalArgumentException(
                        "Could not convert internal CoreJobMessageSource enum value to public type."
                    )
            }
        }
    }
}
