package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.raster.Raster
import com.sytenix.raster.SlopeType

/**
 * The BlendRenderer provides advanced hill shade visualization options such as hypsometric tinting and terrain opacity.
 */
public class BlendRenderer internal constructor(
    internal val coreBlendRenderer: CoreBlendRenderer
) : HillshadeRenderer(coreBlendRenderer) {

    // the internal elevation raster
    private var _elevationRaster: Raster? = null
    /**
     * The [Raster] to be used for elevation during hillshade processing. Note that a hillshade
     * effect will not be processed if this raster dataset is null.
     */
    public fun getElevationRaster(): Raster? =
        _elevationRaster ?: Raster.Factory.convertToPublic(coreBlendRenderer.elevationRaster).also {
            // Only a non-null wrapper is kept. With no elevation raster, every call goes back to
            // the core renderer and gets null again.
            _elevationRaster = it
        }

    /**
     * The color ramp to be used when outputting the hillshade effect.
     */
    private var _colorRamp: ColorRamp? = null
    /**
     * Null if the core renderer reports no color ramp, as for a renderer built with
     * colorRamp = null.
     */
    public fun getColorRamp(): ColorRamp? {
        // The ramp is wrapped on the first call and the same instance is returned afterwards. The
        // constructor does not seed this field, so a ramp passed in is wrapped again here rather
        // than returned as given.
        if (_colorRamp == null) {
            _colorRamp = ColorRamp.Factory.convertToPublic(coreBlendRenderer.colorRamp)
        }
        return _colorRamp
    }

    /**
     * The maximum values of the output raster to be normalized to the source raster max values.
     */
    public fun getOutputMaxValues(): List<Double> =
        coreBlendRenderer.outputMaxValues.convertToPublic()

    /**
     * The minimum values of the output raster to be normalized to the source raster min values.
     */
    public fun getOutputMinValues(): List<Double> =
        coreBlendRenderer.outputMinValues.convertToPublic()

    /**
     * The maximum values of the source raster to be normalized to the output raster max values.
     */
    public fun getSourceMaxValues(): List<Double> =
        coreBlendRenderer.sourceMaxValues.convertToPublic()

    /**
     * The minimum values of the source raster to be normalized to the output raster min values.
     */
    public fun getSourceMinValues(): List<Double> =
        coreBlendRenderer.sourceMinValues.convertToPublic()

    /**
     * A list of pixel values to be ignored as NoData.
     */
    public fun getNoDataValues(): List<Double> =
        coreBlendRenderer.noDataValues.convertToPublic()

    /**
     * A list of values for gamma levels that will be used to stretch the output pixel values.
     */
    public fun getGammas(): List<Double> = coreBlendRenderer.gammas.convertToPublic()

    /**
     * Constructs a BlendRenderer using an elevation baseRaster, output and source min/max values, a ColorRamp, HillshadeRenderer parameters,
     * and additional stretching parameters.
     *
     * @param elevationRaster If provided, the [Raster] to be used for elevation during hill shade processing
     * @param outputMinValues The minimum values of the output baseRaster to be normalized to the source raster min values
     * @param outputMaxValues The maximum values of the output baseRaster to be normalized to the source raster max values
     * @param sourceMinValues The minimum values of the source raster to be normalized to the output raster min values
     * @param sourceMaxValues The maximum values of the source raster to be normalized to the output raster max values
     * @param noDataValues A list of pixel values to be ignored as NoData
     * @param gammas A list of values for gamma levels that will be used to stretch the output pixel values
     * @param colorRamp A color ramp to be used when outputting the hill shade effect
     * @param altitude The altitude, in degrees, of the imaginary light used for hill shade processing
     * @param azimuth The azimuth, in degrees, of the imaginary light used for hill shade processing
     * @param slopeType The form of the slope (none, degree, PRECALCULATED, percent rise or scaled) to be used during hill shade processing
     * @param zFactor The number of ground X and Y units (as defined usually by a projected coordinate system) in one surface Z unit.
     * The default is 1
     * @param pixelSizeFactor A multiplier for the pixel size provided in the surface raster
     * @param pixelSizePower The power to which the pixel size will be raised after multiplying.
     * The default is 1. The pixel size is defined as the length of the diagonal between pixel centers
     * @param outputBitDepth The bit depth (8 or 16) of the output hillshade
     *
     * @see HillshadeRenderer.create
     */
    public constructor(
        elevationRaster: Raster?,
        outputMinValues: Iterable<Double>,
        outputMaxValues: Iterable<Double>,
        sourceMinValues: Iterable<Double>,
        sourceMaxValues: Iterable<Double>,
        noDataValues: Iterable<Double>,
        gammas: Iterable<Double>,
        colorRamp: ColorRamp?,
        altitude: Double,
        azimuth: Double,
        slopeType: SlopeType,
        zFactor: Double = 1.0,
        pixelSizeFactor: Double = 1.0,
        pixelSizePower: Double = 1.0,
        outputBitDepth: Int = 8
    ) : this(
        CoreBlendRenderer(
            elevationRaster?.coreRaster,
            outputMinValues.createCoreVector(CoreElementType.FLOAT64),
            outputMaxValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMinValues.createCoreVector(CoreElementType.FLOAT64),
            sourceMaxValues.createCoreVector(CoreElementType.FLOAT64),
            noDataValues.createCoreVector(CoreElementType.FLOAT64),
            gammas.createCoreVector(CoreElementType.FLOAT64),
            colorRamp?.coreColorRamp,
            altitude,
            azimuth,
            zFactor,
            slopeType.coreSlopeType,
            pixelSizeFactor,
            pixelSizePower,
            outputBitDepth
        )
    ) {
        // Seeds the cache so getElevationRaster returns the caller's own Raster instance instead
        // of a fresh wrapper. A null argument leaves the cache empty, and the getter falls back to
        // the core value. The core constructor takes zFactor before slopeType, which is not the
        // public parameter order.
        this._elevationRaster = elevationRaster
    }

    /**
     * Wraps an existing core renderer through the internal constructor. Renderers created this way
     * start with empty caches, so both getters read from the core object first.
     */
    internal object Factory : WrappingFactory<CoreBlendRenderer, BlendRenderer>(::BlendRenderer)
}
