/*
 * Exposes a core data-file parameter as properties and methods that each forward to the core
 * object: a local input path, an upload id and a URL. fetchFile starts the core's asynchronous
 * fetch, converts the returned core task to a public wrapper and suspends until it completes,
 * giving back the result's string value. The class is sealed, so instances come only from the
 * companion's create functions or the internal factory.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import java.util.concurrent.CancellationException

public sealed class GeoprocessingDataFile(internal val coreGeoprocessingDataFile:
                                          CoreGeoprocessingDataFile) : GeoprocessingParameter(coreGeoprocessingDataFile) {

    public var inputFilePath: String?
        get() = coreGeoprocessingDataFile.inputFilePath
        set(value) {
            coreGeoprocessingDataFile.inputFilePath = value
        }

    public var uploadId: String
        get() = coreGeoprocessingDataFile.uploadId
        set(value) {
            coreGeoprocessingDataFile.uploadId = value
        }

    public fun getUrl(): String? {
        return coreGeoprocessingDataFile.getURL()
    }

    public fun setUrl(value: String?) {
        coreGeoprocessingDataFile.setURL(value)
    }

    /**
     * Any failure, including the !! when the task conversion yields null, becomes a failed Result
     * rather than a thrown exception, except cancellation.
     */
    public suspend fun fetchFile(filePath: String?): Result<String> = runCatching {
        CoreTaskWrapper.Factory.convertToPublic(coreGeoprocessingDataFile.fetchFileAsync(filePath))!!
            .await { it.valueAsString }
    }.also { result ->
        // Cancellation is propagated instead of being wrapped in the result
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    }

    /**
     * Through this factory, a core raster becomes a GeoprocessingRaster instead of a plain data
     * file.
     */
    internal object Factory: GeoprocessingDataFileFactory()

    public companion object {
        public fun create(): GeoprocessingDataFile {
            return GeoprocessingDataFileImpl()
        }

        public fun createWithUrl(url: String): GeoprocessingDataFile {
            return GeoprocessingDataFileImpl(url)
        }
    }
}
