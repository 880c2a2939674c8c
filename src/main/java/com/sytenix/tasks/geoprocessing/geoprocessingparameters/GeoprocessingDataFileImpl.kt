package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingDataFile

// GeoprocessingDataFile is a sealed class making it available only to its subclasses.
// The Impl here is a specific implementation of that for public use.
internal class GeoprocessingDataFileImpl(
    coreGeoprocessingDataFile: CoreGeoprocessingDataFile
) : GeoprocessingDataFile(coreGeoprocessingDataFile) {

    /**
     * Starts from an empty core data file. The path, URL or upload id are set later through the
     * setters.
     */
    internal constructor() : this(CoreGeoprocessingDataFile())

    internal constructor(url: String) : this(CoreGeoprocessingDataFile(url))
}
