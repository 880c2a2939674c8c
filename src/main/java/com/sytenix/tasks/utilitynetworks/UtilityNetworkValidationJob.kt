package com.sytenix.tasks.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkValidationJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A [Job] to run utility network validation.
 *
 * @see [UtilityValidationResult]
 */
public class UtilityNetworkValidationJob internal constructor(
    internal val coreUtilityNetworkValidationJob: CoreUtilityNetworkValidationJob,
    addToCache: Boolean
) : Job<UtilityValidationResult> by JobImpl(
    coreJob = coreUtilityNetworkValidationJob,
    resultCreator = {
        UtilityValidationResult.Factory.convertToPublic(coreUtilityNetworkValidationJob.result)
    }
) {
    /**
     * Factory with methods to create and cache [UtilityNetworkValidationJob]s.
     */
    internal object Factory :
        WrapperCachingFactory<CoreUtilityNetworkValidationJob, UtilityNetworkValidationJob>(
            ::UtilityNetworkValidationJob
        )

    init {
        // add the wrapper to the cache
        if (addToCache) {
            // Registers this wrapper in Factory's cache under its core job. A caller passing false
            // gets a wrapper that is not registered.
            Factory.cache(coreUtilityNetworkValidationJob, this)
        }
    }
}
