package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster

/**
 * A renderer to composite multiple raster bands of data to RGB colors.
 *
 * Each band of the rendered raster is composited into a red, green, or blue output at the
 * indexes defined by the property [bandIndexes]. Stretch parameters are defined by
 * [stretchParameters]. There is a stretch parameter for each output color component. Gamma values
 * can be specified with [gammas] to modify the gamma of the color output. An existing panchromatic
 * band can be used with [panchromaticRaster] to improve the visual image quality through pan
 * sharpening. The raster and pansharpen types can be specified by [pansharpenType], [weights]
 * applies to the WEIGHTED type.
 */
public class RgbRenderer internal constructor(
    internal val coreRgbRenderer: CoreRGBRenderer
) : BaseStretchRenderer(coreRgbRenderer) {

    /**
     * Retrieves the band indexes of this RgbRenderer.
     */
    public val bandIndexes: List<Int>
        get() = coreRgbRenderer.bandIndexes.convertToPublic()

    /**
     * Caches the public wrapper so repeated reads return the same Raster instance. A null result
     * is not cached, so while the core has no panchromatic raster, each read asks the core again.
     */
    private var _panchromaticRaster: Raster? = null

    /**
     * Retrieves the panchromatic raster of this RgbRenderer.
     */
    public val panchromaticRaster: Raster?
        get() = _panchromaticRaster ?: Raster.Factory.convertToPublic(
            coreRgbRenderer.panchromaticRaster
        ).also { _panchromaticRaster = it }

    /**
     * Retrieves the pansharpen type of this RgbRenderer.
     */
    public val pansharpenType: PansharpenType
        get() = PansharpenType.Factory.convertToPublic(coreRgbRenderer.pansharpenType)

    /**
     * Retrieves the weights of this RgbRenderer.
     */
    public val weights: List<Double>
        get() = coreRgbRenderer.weights.convertToPublic()

    /**
     * Creates a new RgbRenderer with the given values.
     *
     * @param stretchParameters The stretch parameters.
     * @param bandIndexes The band indexes.
     * @param gammas The gammas.
     * @param estimateStatistics The estimate statistics flag.
     */
    public constructor(
        stretchParameters: StretchParameters?,
        bandIndexes: Iterable<Int>,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean
    ) : this(
        CoreRGBRenderer(
            stretchParameters?.coreStretchParameters,
            bandIndexes.createCoreVector(CoreElementType.INT32),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics
        )
    ) {
        // Keeps the caller's own StretchParameters instance in the base class field. A null
        // argument leaves it null.
        this._stretchParameters = stretchParameters
    }

    /**
     * Creates a new RgbRenderer with the given values.
     *
     * @param stretchParameters The stretch parameters.
     * @param bandIndexes The band indexes.
     * @param gammas The gammas.
     * @param estimateStatistics The estimate statistics flag.
     * @param pansharpenType The pansharpen type.
     * @param panchromaticRaster The panchromatic raster.
     * @param weights The weights.
     */
    public constructor(
        stretchParameters: StretchParameters?,
        bandIndexes: Iterable<Int>,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean,
        pansharpenType: PansharpenType,
        panchromaticRaster: Raster?,
        weights: Iterable<Double>
    ) : this(
        CoreRGBRenderer(
            stretchParameters?.coreStretchParameters,
            bandIndexes.createCoreVector(CoreElementType.INT32),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics,
            pansharpenType.corePansharpenType,
            panchromaticRaster?.coreRaster,
            weights.createCoreVector(CoreElementType.FLOAT64)
        )
    ) {
        // Seeds the stretch parameters cache with the caller's object rather than a fresh wrapper
        // of the core copy.
        this._stretchParameters = stretchParameters
        // Seeds the cache so panchromaticRaster returns the exact Raster passed in, with no round
        // trip through the core.
        this._panchromaticRaster = panchromaticRaster
    }

    /**
     * Wraps an existing core RGB renderer through the internal constructor. RasterRendererFactory
     * uses this for RGBRENDERER.
     */
    internal object Factory :
        WrappingFactory<CoreRGBRenderer, RgbRenderer>(::RgbRenderer)
}
