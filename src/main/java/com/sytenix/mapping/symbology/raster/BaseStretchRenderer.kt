package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBaseStretchRenderer

/**
 * A BaseStretchRenderer is a RasterRenderer that renders the process of
 * normalization to adjust the appearance of individual raster pixels such that they
 * show variations of the same base color from lighter (shorter wavelength) to darker
 * (longer wavelength).
 */
sealed class BaseStretchRenderer(
    internal val coreBaseStretchRenderer: CoreBaseStretchRenderer,
) : RasterRenderer(coreBaseStretchRenderer) {

    // cached public stretch parameters
    internal var _stretchParameters: StretchParameters? = null

    /**
     * The method of data normalization that is performed to adjust the radiance or reflectance values of the pixels
     * to expand the data range of the source image into a histogram filling the range of the output device.
     */
    val stretchParameters: StretchParameters?
        get() = _stretchParameters
            ?: StretchParameters.Factory.convertToPublic(coreBaseStretchRenderer.stretchParameters).also {
                // The cache is written even when conversion yields null, so a renderer without
                // stretch parameters repeats the core lookup on every read. Only a non-null result
                // is reused.
                _stretchParameters = it
            }
    /**
     * The gamma values to be used when adjusting the gamma of the data when displayed.
     */
    val gammas: List<Double> get() = coreBaseStretchRenderer.gammas.convertToPublic()
    /**
     * Indicates if statistics are estimated based on the layer's resolution.
     */
    val estimateStatistics: Boolean get() = coreBaseStretchRenderer.estimateStatistics

    /**
     * Turns a core stretch renderer back into its public subtype. The type dispatch lives in
     * BaseStretchRendererFactory.
     */
    internal object Factory : BaseStretchRendererFactory()

}
