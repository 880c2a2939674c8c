package com.sytenix.raster

import com.sytenix.data.Geodatabase
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.wrapping.WrappingFactory
import java.util.concurrent.CancellationException

/**
 * A raster based on a mosaic dataset within a geodatabase.
 */
public class MosaicDatasetRaster internal constructor(internal val coreMosaicDatasetRaster: CoreMosaicDatasetRaster) :
    Raster(coreMosaicDatasetRaster) {
    /**
     * Creates a mosaic dataset raster from the given database path and raster name.
     */
    public constructor(databasePath: String, name: String) : this(
        CoreMosaicDatasetRaster(
            databasePath,
            name
        )
    )

    /**
     * Adds rasters to this mosaic dataset using the given parameters.
     * Cancellation is rethrown rather than returned as a failure.
     */
    public suspend fun addRasters(parameters: AddRastersParameters): Result<Unit> = runCatching {
        // A null task fails the non-null assertion inside runCatching, so it comes back as a
        // failed Result. runCatching would also hold a CancellationException from await, so
        // onFailure throws it again to let the calling coroutine see the cancellation.
        CoreTaskWrapper.Factory.convertToPublic(coreMosaicDatasetRaster.addRasters(parameters.coreAddRastersParameters))!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }


    public companion object {

        /**
         * Creates a new [MosaicDatasetRaster] in a [geodatabase] with the given [name] and optional [spatialReference].
         */
        public fun create(
            geodatabase: Geodatabase,
            name: String,
            spatialReference: SpatialReference? = null
        ): MosaicDatasetRaster {
            // The core object is wrapped through Factory. The non-null assertion sits outside any
            // runCatching, so a null result reaches the caller as an exception, not a Result.
            return Factory.convertToPublic(
                CoreMosaicDatasetRaster.createWithGeodatabaseAndName(
                    geodatabase.coreGeodatabase,
                    name,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }

        /**
         * Creates a new [MosaicDatasetRaster] with the given [name] and optional [spatialReference] at the given [databasePath].
         */
        public fun create(
            databasePath: String,
            name: String,
            spatialReference: SpatialReference? = null
        ): MosaicDatasetRaster {
            // Same wrapping and non-null assertion as the geodatabase overload, with the database
            // path given directly.
            return Factory.convertToPublic(
                CoreMosaicDatasetRaster.createWithDatabasePathAndName(
                    databasePath,
                    name,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }

        /**
         * Returns a list of the mosaic dataset names in a database.
         */
        public fun getNames(databasePath: String): List<String> {
            // The core name collection is turned into a Kotlin List before it is returned.
            return CoreMosaicDatasetRaster.getNames(databasePath).convertToPublic()
        }

        /**
         * Remove the mosaic dataset from a geodatabase.
         */
        public fun remove(geodatabase: Geodatabase, name: String) {
            CoreMosaicDatasetRaster.remove(geodatabase.coreGeodatabase, name)
        }
    }

    /**
     * Builds public wrappers from core handles through the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreMosaicDatasetRaster, MosaicDatasetRaster>(::MosaicDatasetRaster)
}
