package com.sytenix.tasks

import com.sytenix.internal.jni.CoreServicePollingDelay

/**
 * Represents the service polling delay values.
 */
public sealed class ServicePollingDelay private constructor(
    internal val coreServicePollingDelay: CoreServicePollingDelay
) {
    /** No polling delay between polling the server for job status is used.
     * Using this delay allows for continually polling the server
     * asynchronously as fast as possible.
     */
    public object NoDelay : ServicePollingDelay(CoreServicePollingDelay.NODELAY)

    /**
     * A polling delay that increases when the server does not send a new job message. Using this
     * delay will increase the server poll delay time when a current update is stale or no new
     * message updates are received. This allows for continually polling the server
     * asynchronously, but with a dynamically increasing delay between server requests.
     */
    public object IncreasingDelay : ServicePollingDelay(CoreServicePollingDelay.INCREASINGDELAY)

    internal object Factory {
        /**
         * Only NODELAY and INCREASINGDELAY map to public objects. Any other core value throws
         * IllegalArgumentException rather than defaulting to either delay. Each core value always
         * yields the same singleton, so callers may compare delays by identity. A new delay kind
         * needs both an object above and a branch here, or converting it will throw.
         */
        fun convertToPublic(coreServicePollingDelay: CoreServicePollingDelay): ServicePollingDelay =
            when (coreServicePollingDelay) {
                CoreServicePollingDelay.NODELAY -> NoDelay
                CoreServicePollingDelay.INCREASINGDELAY -> IncreasingDelay
                else ->
                    throw IllegalArgumentException(
                        "Could not convert internal CoreServicePollingDelay enum value to public type."
                    )
            }
    }
}
