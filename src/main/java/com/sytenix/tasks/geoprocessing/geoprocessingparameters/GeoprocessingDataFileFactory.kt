/*
 * Converts core data-file objects to public ones by checking the type the core object reports. A
 * plain data file goes through the base factory and becomes a GeoprocessingDataFileImpl, while a
 * raster is passed to the raster factory.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.wrapping.WrappingFactory

internal open class GeoprocessingDataFileFactory:  WrappingFactory<CoreGeoprocessingDataFile, GeoprocessingDataFile>(
    { GeoprocessingDataFileImpl(it) }
) {
    override fun convertToPublic(coreObject: CoreGeoprocessingDataFile?): GeoprocessingDataFile? {
        return coreObject?.let {
            // A null input gives null, and so does any object type other than these two.
            when (it.objectType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> super.convertToPublic(it)
                // The cast depends on objectType matching the core object's real class, and the !!
                // throws if the raster factory returns null.
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> GeoprocessingRaster.Factory.convertToPublic(it as CoreGeoprocessingRaster)!!
                else -> null
            }
        }
    }
}
