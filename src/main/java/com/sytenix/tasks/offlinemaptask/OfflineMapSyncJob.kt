package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo

import kotlinx.coroutines.flow.StateFlow

/**
 * An offline map sync job is used to download edits from and upload edits to the online server, for offline maps.
 * Its [result] represents the results of a synchronization.
 */
public class OfflineMapSyncJob
    /**
     * Job behavior is delegated to JobImpl. The result is converted from the core job's result
     * each time resultCreator is called.
     */
    internal constructor(
        internal val coreOfflineMapSyncJob: CoreOfflineMapSyncJob,
        addToCache: Boolean
) : Job<OfflineMapSyncResult> by JobImpl(
    coreOfflineMapSyncJob,
    resultCreator = { OfflineMapSyncResult.Factory.convertToPublic(coreOfflineMapSyncJob.result) }
) {
    public companion object {
        /**
         * Restores an [OfflineMapSyncJob] from its JSON form, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): OfflineMapSyncJob? = try {
            // JSON for a job of another type fails the cast. That failure, and any error from
            // parsing, ends in null rather than a throw.
            JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as OfflineMapSyncJob
        } catch (e: Throwable) {
            null
        }
    }

    internal object Factory : WrapperCachingFactory<CoreOfflineMapSyncJob, OfflineMapSyncJob>(::OfflineMapSyncJob)

    init {
        /**
         * Registers this wrapper so the caching factory can return it for the same core job.
         */
        if (addToCache) Factory.cache(coreOfflineMapSyncJob, this)
    }

    /**
     * The details of the delta files created on the server.
     */
    public val geodatabaseDeltaInfos: StateFlow<List<GeodatabaseDeltaInfo>> by lazy(LazyThreadSafetyMode.NONE) {
        ObservableListFlow(coreOfflineMapSyncJob.geodatabaseDeltaInfos)
    }

    /** The parameters of this job. */
    public val parameters: OfflineMapSyncParameters by lazy(LazyThreadSafetyMode.NONE) {
        // Built once on first read. The non-null assertion throws if the core job has no
        // parameters.
        OfflineMapSyncParameters.Factory.convertToPublic(coreOfflineMapSyncJob.parameters)!!
    }

    /**
     * The portal items saved to the tpk within the synced offline map.
     */
    internal val portalItems: StateFlow<List<PortalItem>> by lazy(LazyThreadSafetyMode.NONE) {
        ObservableListFlow(coreOfflineMapSyncJob.portalItems)
    }
}
