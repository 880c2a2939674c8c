package com.sytenix.raster

import com.sytenix.internal.jni.CoreRasterFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an operation on raster data such as convolve or reclassify.
 *
 */
public class RasterFunction internal constructor(internal val coreRasterFunction: CoreRasterFunction) {

    /**
     * Creates a raster function from the given [path].
     */
    public constructor(path: String) : this(CoreRasterFunction(path))

    /**
     * Cached after the first non-null conversion. A null result leaves it unset, so the core is
     * queried again.
     */
    private var _arguments: RasterFunctionArguments? = null

    /**
     * String key/value arguments and Raster values of the raster function.
     */
    public val arguments: RasterFunctionArguments?
        get() = _arguments ?: RasterFunctionArguments.Factory.convertToPublic(coreRasterFunction.arguments).also {
            _arguments = it
        }

    public companion object {
        /**
         * Creates a raster function from a JSON definition or null if the provided JSON fails to parse.
         */
        public fun fromJsonOrNull(json: String): RasterFunction? {
            // Any Throwable from parsing or wrapping becomes null, so callers get no detail on why
            // the JSON was rejected.
            return try {
                Factory.convertToPublic(CoreRasterFunction.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Wraps existing core raster functions through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRasterFunction, RasterFunction>(::RasterFunction)
}
