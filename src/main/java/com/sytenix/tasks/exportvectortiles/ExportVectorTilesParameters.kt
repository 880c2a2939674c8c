package com.sytenix.tasks.exportvectortiles

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreExportVectorTilesParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Parameters to create an ExportVectorTilesJob from ExportVectorTilesTask.
 */
public class ExportVectorTilesParameters internal constructor(
    internal val coreExportVectorTilesParameters: CoreExportVectorTilesParameters,
    addToCache: Boolean
) {

    init {
        if (addToCache) {
            Factory.cache(coreExportVectorTilesParameters, this)
        }
    }

    /**
     * The public constructor creates a new core object and always registers this wrapper with
     * Factory.
     */
    public constructor() : this(CoreExportVectorTilesParameters(), true)

    internal object Factory : WrapperCachingFactory<CoreExportVectorTilesParameters, ExportVectorTilesParameters>(
        ::ExportVectorTilesParameters
    )

    private var _areaOfInterest: Geometry? = null

    /**
     * Selects whether the export uses the original service or the reduced fonts service.
     */
    public var esriVectorTilesDownloadOption: EsriVectorTilesDownloadOption
        get() = EsriVectorTilesDownloadOption.Factory.convertToPublic(
            coreExportVectorTilesParameters.esriVectorTilesDownloadOption
        )
        set(value) {
            // Only the core enum is stored. Reading maps it back to the same object, or throws for
            // an unknown value.
            coreExportVectorTilesParameters.esriVectorTilesDownloadOption = value.coreEsriVectorTilesDownloadOption
        }

    /**
     * Area of interest for the extent of data to be stored locally. The data intersecting the area
     * of interest will be stored locally. Set to null to indicate an undefined area of interest.
     */
    public var areaOfInterest: Geometry?
        get() {
            // Only a non-null geometry is kept locally. A null result is converted again on each
            // read.
            return _areaOfInterest ?: Geometry.Factory.convertToPublic(coreExportVectorTilesParameters.areaOfInterest).also { _areaOfInterest = it }
        }
        set(value) {
            // The local copy and the core value are updated together, and null clears both.
            _areaOfInterest = value
            coreExportVectorTilesParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * The zero-based max level to be used in the export operation.
     */

    public var maxLevel: Int
        get() = coreExportVectorTilesParameters.maxLevel
        set(value) {
            coreExportVectorTilesParameters.maxLevel = value
        }


    /**
     * Clones this ExportVectorTilesParameters and returns the new instance.
     */
    public fun clone_2(): ExportVectorTilesParameters {
        // The copy is a separate core object wrapped through Factory. The !! throws if the
        // conversion yields null.
        return Factory.convertToPublic(coreExportVectorTilesParameters.clone())!!
    }
}
