/*
 * Wraps a native geodatabase generation job as a public Job whose result is converted into a
 * Geodatabase. Wrappers come from the caching Factory or from JSON via fromJsonOrNull, and the
 * constructor caches itself only when addToCache is true.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.data.Geodatabase
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

public class GenerateGeodatabaseJob internal constructor(
    internal val coreGenerateGeodatabaseJob: CoreGenerateGeodatabaseJob,
    addToCache: Boolean
) : Job<Geodatabase> by (JobImpl(coreGenerateGeodatabaseJob) {
    Geodatabase.Factory.convertToPublic(coreGenerateGeodatabaseJob.result)
}) {

    init {
        if (addToCache) {
            Factory.cache(coreGenerateGeodatabaseJob, this)
        }
    }

    public companion object {

        public fun fromJsonOrNull(json: String): GenerateGeodatabaseJob? {
            return try {
                // Any failure, including a parse error or JSON describing another job type (the
                // cast fails), returns null instead of throwing.
                JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as GenerateGeodatabaseJob
            } catch (e: Throwable) {
                null
            }
        }
    }

    internal object Factory : WrapperCachingFactory<CoreGenerateGeodatabaseJob, GenerateGeodatabaseJob>(
        ::GenerateGeodatabaseJob
    )
}
