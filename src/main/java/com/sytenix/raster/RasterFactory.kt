/*
 * Turns a native raster into its public wrapper by reading the native object's type tag and
 * passing the object to the factory for that raster kind.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreGeoPackageRaster
import com.sytenix.internal.jni.CoreImageServiceRaster
import com.sytenix.internal.jni.CoreMosaicDatasetRaster
import com.sytenix.internal.jni.CoreRaster
import com.sytenix.internal.jni.CoreRasterType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Factory class for creating a Raster.
 *
 */
internal open class RasterFactory : WrappingFactory<CoreRaster, Raster>(::RasterImpl) {

    /**
     * A null input gives null, and so does a type tag that no branch lists, such as UNKNOWN.
     */
    override fun convertToPublic(coreObject: CoreRaster?): Raster? =
        coreObject?.let { obj ->
                when (obj.objectType) {
                    // Plain rasters go to the base factory, which was set up with the RasterImpl
                    // constructor.
                    CoreRasterType.RASTER -> super.convertToPublic(coreObject)
                    // The cast assumes the type tag matches the native subclass; !! turns a null
                    // from the subtype factory into a NullPointerException instead of a null
                    // result.
                    CoreRasterType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(obj as CoreGeoPackageRaster)!!
                    CoreRasterType.IMAGESERVICERASTER -> ImageServiceRaster.Factory.convertToPublic(obj as CoreImageServiceRaster)!!
                    CoreRasterType.MOSAICDATASETRASTER -> MosaicDatasetRaster.Factory.convertToPublic(obj as CoreMosaicDatasetRaster)!!
                    else -> null
                }
        }
}
