package com.sytenix.tasks

import com.sytenix.internal.jni.CoreJobType

/**
 * Represents the type of the Job.
 */
public sealed class JobType private constructor(
    internal val coreJobType: CoreJobType
) {

    /** A job that generates a geodatabase. */
    public object GenerateGeodatabaseJob : JobType(CoreJobType.GENERATEGEODATABASEJOB)

    /** A job that synchronizes a geodatabase. */
    public object SyncGeodatabaseJob : JobType(CoreJobType.SYNCGEODATABASEJOB)

    /** A job that exports a tile cache. */
    public object ExportTileCacheJob : JobType(CoreJobType.EXPORTTILECACHEJOB)

    /** A job that estimates the size of a tile cache. */
    public object EstimateTileCacheSizeJob : JobType(CoreJobType.ESTIMATETILECACHESIZEJOB)

    /** A job type from geoprocessing tasks. */
    public object GeoprocessingJob : JobType(CoreJobType.GEOPROCESSINGJOB)

    /** A job that generates an offline map. */
    public object GenerateOfflineMapJob : JobType(CoreJobType.GENERATEOFFLINEMAPJOB)

    /** A job that exports vector tiles. */
    public object ExportVectorTilesJob : JobType(CoreJobType.EXPORTVECTORTILESJOB)

    /** A job that synchronizes an offline map. */
    public object OfflineMapSyncJob : JobType(CoreJobType.OFFLINEMAPSYNCJOB)

    /** A job that downloads a preplanned offline map. */
    public object DownloadPreplannedOfflineMapJob :
        JobType(CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB)

    /** A job that generates the status related to the validation results of utility network. */
    public object UtilityNetworkValidationJob :
        JobType(CoreJobType.UTILITYNETWORKVALIDATIONJOB)

    /** Returns the job type value when the actual type of the job is unknown. */
    public object Unknown : JobType(CoreJobType.UNKNOWN)

    internal object Factory {
        /**
         * Unlike the severity and status factories, this one maps UNKNOWN to a public object
         * instead of throwing. Only a core value outside the eleven listed throws
         * IllegalArgumentException. Adding a job type needs both a new object above and a matching
         * branch here. Otherwise converting it throws.
         */
        fun convertToPublic(coreJobType: CoreJobType): JobType {
            return when (coreJobType) {
                CoreJobType.GENERATEGEODATABASEJOB -> GenerateGeodatabaseJob
                CoreJobType.SYNCGEODATABASEJOB -> SyncGeodatabaseJob
                CoreJobType.EXPORTTILECACHEJOB -> ExportTileCacheJob
                CoreJobType.ESTIMATETILECACHESIZEJOB -> EstimateTileCacheSizeJob
                CoreJobType.GEOPROCESSINGJOB -> GeoprocessingJob
                CoreJobType.GENERATEOFFLINEMAPJOB -> GenerateOfflineMapJob
                CoreJobType.EXPORTVECTORTILESJOB -> ExportVectorTilesJob
                CoreJobType.OFFLINEMAPSYNCJOB -> OfflineMapSyncJob
                CoreJobType.DOWNLOADPREPLANNEDOFFLINEMAPJOB -> DownloadPreplannedOfflineMapJob
                CoreJobType.UTILITYNETWORKVALIDATIONJOB -> UtilityNetworkValidationJob
                // Unknown holds CoreJobType.UNKNOWN, so converting its coreJobType returns Unknown
                // again.
                CoreJobType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreJobType enum value to public type.")
            }
        }
    }
}
