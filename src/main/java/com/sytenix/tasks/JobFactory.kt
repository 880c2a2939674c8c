/*
 * Turns a native job object into the matching public job type by reading its objectType tag and
 * passing the object to that job type's own factory. Job.fromJsonOrNull reaches this code through
 * JobImpl.Factory, an object that extends this class, and its runCatching turns any exception
 * thrown here into a null result. For a caller, a null input gives null, a known tag gives a
 * non-null job, and any other tag throws NotImplementedError.
 */
package com.sytenix.tasks

import com.sytenix.internal.jni.CoreDownloadPreplannedOfflineMapJob
import com.sytenix.internal.jni.CoreEstimateTileCacheSizeJob
import com.sytenix.internal.jni.CoreExportTileCacheJob
import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreGenerateGeodatabaseJob
import com.sytenix.internal.jni.CoreGenerateOfflineMapJob
import com.sytenix.internal.jni.CoreGeoprocessingJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.jni.CoreJobType
import com.sytenix.internal.jni.CoreOfflineMapSyncJob
import com.sytenix.internal.jni.CoreSyncGeodatabaseJob
import com.sytenix.internal.wrapping.ArcGISFactory
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesJob
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseJob
import com.sytenix.tasks.geodatabase.SyncGeodatabaseJob
import com.sytenix.tasks.geoprocessing.GeoprocessingJob
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapJob
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapJob
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncJob
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeJob
import com.sytenix.tasks.tilecache.ExportTileCacheJob

/**
 * Factory that creates [Job]-derived classes based on the given job type.
 */
public open class JobFactory : ArcGISFactory<CoreJob, Job<*>>() {
    /**
     * Creates an impl job from a core job. The created impl type depends on the core type.
     *
     * @param coreObject internal job object
     * @return either: [DownloadPreplannedOfflineMapJob], [EstimateTileCacheSizeJob], [ExportTileCacheJob],
     * [ExportVectorTilesJob], [GenerateGeodatabaseJob], [GenerateOfflineMapJob], [GeoprocessingJob],
     * [OfflineMapSyncJob] or [SyncGeodatabaseJob]
     */
    override fun convertToPublic(coreObject: CoreJob?): Job<*>? {

        // A null native job yields null rather than an exception, so callers that hold an optional
        // native object can pass it straight through.
        if (coreObject != null) {

            // The tag chooses the branch, and each branch casts coreObject to the native subclass
            // named by that tag, so the cast relies on the tag matching the object's real class.
            return when (coreObject.objectType) {
                // Each !! turns a null from the sub-factory into a NullPointerException, so a
                // non-null input never comes back as null.
                CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob.Factory.convertToPublic(coreObject as CoreDownloadPreplannedOfflineMapJob)!!
                CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob.Factory.convertToPublic(coreObject as CoreEstimateTileCacheSizeJob)!!
                CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob.Factory.convertToPublic(coreObject as CoreExportTileCacheJob)!!
                CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob.Factory.convertToPublic(coreObject as CoreExportVectorTilesJob)!!
                CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob.Factory.convertToPublic(coreObject as CoreGenerateGeodatabaseJob)!!
                CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob.Factory.convertToPublic(coreObject as CoreGenerateOfflineMapJob)!!
                CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob.Factory.convertToPublic(coreObject as CoreGeoprocessingJob)!!
                CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob.Factory.convertToPublic(coreObject as CoreOfflineMapSyncJob)!!
                CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob.Factory.convertToPublic(
                    coreObject as CoreSyncGeodatabaseJob
                )!!
                else -> throw NotImplementedError("Type conversion for ${coreObject.objectType} not implemented.")
            }

        }
        // Reached only when coreObject is null, because every non-null path either returns or
        // throws inside the when.
        return null
    }

}
