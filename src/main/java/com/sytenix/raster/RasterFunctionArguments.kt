package com.sytenix.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterFunctionArguments
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This object holds the String key/value arguments and Raster values of the raster function.
 *
 */
public class RasterFunctionArguments internal constructor(
    internal val coreRasterFunctionArguments: CoreRasterFunctionArguments
) {

    /**
     * Creates an empty argument set backed by a new core object. Names and rasters are then added
     * with setArgument and setRaster.
     */
    public constructor() : this(CoreRasterFunctionArguments())

    /**
     * A list of valid argument names
     * (as GUIDs, not the `ArgumentName` field as in a raster function).
     */
    public val argumentNames: List<String>
        get() = coreRasterFunctionArguments.argumentNames.convertToPublic()

    /**
     * A list of valid Raster names (as GUIDs, not the `ArgumentName` field in a raster function template).
     *
     * For example:
     * {
     *    "rasterFunction": "Convolution",
     *    "rasterFunctionArguments": {
     *       "Raster": $RasterGuid,
     *       "Magnitude": 1,
     *       "Type": "Blur",
     *  },
     *    "variableName": "ConvRaster"
     * }
     */
    public val rasterNames: List<String>
        get() = coreRasterFunctionArguments.rasterNames.convertToPublic()

    /**
     * Sets the string argument for a given [name] to [value].
     *
     * @param name name of the argument whose value to set. For example, if you have ArgumentName=ABC123,
     * then this parameter would be ABC123.
     * @param value the value of the argument. For example, if you have ArgumentName=ABC123 and
     * Value=CBS456, then this parameter would be CBS456.
     */
    public fun setArgument(name: String, value: String) {
        // The name and value go straight to the core object. Nothing here checks the name against
        // argumentNames.
        coreRasterFunctionArguments.setArgument(name, value)
    }

    /**
     * Sets the Raster argument for a given [name] to [raster].
     *
     * @param name The name of the argument whose value to set. For example, if you have
     * ArgumentName=ABC123, then this parameter would be ABC123.
     * @param raster The value of the argument. For example, if you have ArgumentName=ABC123 and
     * Value=CBS456, then this parameter would be CBS456.
     */
    public fun setRaster(name: String, raster: Raster) {
        // Only the core raster is passed on. This object keeps no reference to the Raster wrapper,
        // so reading it back does not return the same wrapper instance.
        coreRasterFunctionArguments.setRaster(name, raster.coreRaster)
    }

    /**
     * Wraps existing core argument objects through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreRasterFunctionArguments, RasterFunctionArguments>(
        ::RasterFunctionArguments
    )
}
