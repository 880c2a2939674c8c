package com.sytenix.raster

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreRaster

/**
 * Represents raster data in a file or raster function template.
 *
 * Use the [createWithPath] method to create a Raster from a file path. Use the [createWithRasterFunction]
 * method to create a Raster from a raster function template.
 */
public sealed class Raster(
    internal val coreRaster: CoreRaster
) : Loadable by LoadableImplWithCore(coreRaster) {

    /**
     * The raster function from which this raster was defined.
     */
    private var _function: RasterFunction? = null
    /**
     * The wrapper is cached after the first non-null conversion. A null result is not cached, so
     * the core raster is asked again on the next read.
     */
    val function: RasterFunction?
        get() = _function ?: RasterFunction.Factory.convertToPublic(coreRaster.function).also {
            _function = it
        }

    internal val objectType: RasterType
        get() = RasterType.Factory.convertToPublic(coreRaster.objectType)

    /**
     * The file path from which this raster was defined.
     */
    val path: String?
        get() = coreRaster.path

    /**
     * Forwards the request id, data and error unchanged to the core raster.
     */
    internal fun handleResponse(requestId: Long, data: ByteArray?, userDefinedError: Any?) {
        coreRaster.handleResponse(requestId, data, userDefinedError)
    }

    internal object Factory : RasterFactory()

    /**
     * Both creators return a RasterImpl, whatever the source.
     */
    public companion object {
        /**
         * Creates a Raster from the given file or raw data [path].
         */
        public fun createWithPath(path: String): Raster = RasterImpl(path)

        /**
         * Creates a Raster from the given [rasterFunction] templates.
         */
        public fun createWithRasterFunction(rasterFunction: RasterFunction): Raster = RasterImpl(rasterFunction)
    }
}
