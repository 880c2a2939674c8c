package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreExportVectorTilesJob
import com.sytenix.internal.jni.CoreJob
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import com.sytenix.tasks.Job
import com.sytenix.tasks.JobImpl

/**
 * A job that generates an item resource cache from a portal item's vector tile layer for a given area of interest and zoom levels for use in offline workflows.
 *
 * The Job interface is implemented by delegating to a JobImpl whose result is an ExportVectorTilesResult.
 */
public class ExportVectorTilesJob internal constructor(
    internal val coreExportVectorTilesJob: CoreExportVectorTilesJob,
    addToCache: Boolean
) : Job<ExportVectorTilesResult> by JobImpl<ExportVectorTilesResult>(
    coreJob = coreExportVectorTilesJob,
    resultCreator = { ExportVectorTilesResult.Factory.convertToPublic(coreExportVectorTilesJob.result) }
) {

    // Only wrappers built with addToCache set are registered with Factory under their core job.
    init {
        if (addToCache) {
            Factory.cache(coreExportVectorTilesJob, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesJob, ExportVectorTilesJob>(
        ::ExportVectorTilesJob
    )

    public companion object {
        /**
         * Deserializes the portable JSON representation of a ExportVectorTilesJob into a new instance of ExportVectorTilesJob,
         * returning a new instance of ExportVectorTilesJob on success, or null if deserialization fails.
         *
         * @param json A portable JSON representation of a job.
         *
         * @return a new instance of ExportVectorTilesJob on success, or null if deserialization fails.
         */
        public fun fromJsonOrNull(json: String): ExportVectorTilesJob? {
            // A JSON parse failure, or a job of another type (the cast throws), is caught by
            // runCatching and returned as null.
            return kotlin.runCatching { JobImpl.Factory.convertToPublic(CoreJob.fromJSON(json)) as ExportVectorTilesJob }.getOrNull()
        }
    }

    private lateinit var _parameters: ExportVectorTilesParameters

    /**
     * Parameters used to create the ExportVectorTilesJob.
     */
    public val parameters: ExportVectorTilesParameters
        get() {
            // The parameters are converted on first read and then reused, so later reads return
            // the same wrapper.
            if (!this::_parameters.isInitialized) {
                // The !! throws NullPointerException if the conversion yields null.
                _parameters = ExportVectorTilesParameters.Factory.convertToPublic(coreExportVectorTilesJob.parameters)!!
            }
            return _parameters
        }

    /**
     * The local path to the retrieved vector basemap.
     */
    public val vectorTileCachePath: String?
        get() = coreExportVectorTilesJob.vectorTileCachePath

    /**
     * The local path to the retrieved item resource cache file.
     */
    public val itemResourceCachePath: String?
        get() = coreExportVectorTilesJob.itemResourceCachePath

    private var _portalItem: PortalItem? = null

    /**
     * The associated portal item containing the vector basemap layer.
     */
    internal val portalItem: PortalItem?
        get() {
            // A non-null portal item is stored after the first read. A null one is not stored, so
            // each read converts again.
            return _portalItem ?: PortalItem.Factory.convertToPublic(coreExportVectorTilesJob.portalItem).also { _portalItem = it }
        }
}
