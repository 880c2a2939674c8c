package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A raster input parameter for a [GeoprocessingTask] or result for a
 * [GeoprocessingResult].
 */
public class GeoprocessingRaster internal constructor(
    internal val coreGeoprocessingRaster: CoreGeoprocessingRaster
) : GeoprocessingDataFile(coreGeoprocessingRaster) {

    /**
     * The format of the raster. For example, the format could be TIFF.
     */
    public var format: String
        get() = coreGeoprocessingRaster.format
        set(value) {
            // The format lives only on the core object, and this wrapper keeps no copy, so the
            // getter reads back what the core holds.
            coreGeoprocessingRaster.format = value
        }

    /**
     * Creates a GeoprocessingRaster.
     */
    public constructor() : this(CoreGeoprocessingRaster())

    /**
     * Creates a GeoprocessingRaster with the raster located at [url] and the given [format].
     *
     * @param url the location of the raster file.
     * @param format the format of the raster file (for example, TIFF).
     */
    public constructor(url: String, format: String) : this(
        CoreGeoprocessingRaster(url, format)
    )

    /**
     * Wraps an existing core raster through the internal constructor. The same core object also
     * backs the GeoprocessingDataFile base.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingRaster, GeoprocessingRaster>(
        ::GeoprocessingRaster
    )
}
