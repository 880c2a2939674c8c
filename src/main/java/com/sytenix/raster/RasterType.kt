/*
 * Mirrors each native raster type as a singleton object so code can branch on a sealed type, and
 * Factory maps native values back; Raster.objectType reads its type through it.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterType

/**
 * Enumerates the different raster types. This is used wherever typed [Raster] data is used.
 *
 */
public sealed class RasterType(internal val coreRasterType: CoreRasterType) {
    public object GeoPackageRaster : RasterType(CoreRasterType.GEOPACKAGERASTER)
    public object ImageServiceRaster : RasterType(CoreRasterType.IMAGESERVICERASTER)
    public object MosaicDatasetRaster : RasterType(CoreRasterType.MOSAICDATASETRASTER)
    public object Raster : RasterType(CoreRasterType.RASTER)
    public object Unknown : RasterType(CoreRasterType.UNKNOWN)

    /**
     * Only the native-to-public direction needs this table, since each object already holds its
     * native value in coreRasterType.
     */
    internal object Factory {
        fun convertToPublic(coreRasterType: CoreRasterType): RasterType {
            return when(coreRasterType) {
                CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster
                CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster
                CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster
                // Here Raster names the nested RasterType.Raster object, which shadows the Raster
                // class inside this type.
                CoreRasterType.RASTER -> Raster
                // UNKNOWN becomes Unknown, but any native value not listed falls to the else
                // branch and throws IllegalArgumentException.
                CoreRasterType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreRasterType enum value to public type.")
            }
        }
    }
}
