package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**A stretch renderer stretches pixel values across the colors in a color ramp.
 *
 * The stretch is based on parameters specified in [StretchParameters].
 */
public class StretchRenderer internal constructor(internal val coreStretchRenderer: CoreStretchRenderer) :
    BaseStretchRenderer(coreStretchRenderer) {

    /**
     * Creates a StretchRenderer with the given raster stretch parameters.
     *
     * @param parameters Parameters used for stretching.
     * @param gammas The gamma values.
     * @param estimateStatistics Whether statistics are estimated.
     * @param colorRamp The color ramp.
     */
    public constructor(
        parameters: StretchParameters?,
        gammas: Iterable<Double>,
        estimateStatistics: Boolean,
        colorRamp: ColorRamp?
    ) : this(
        CoreStretchRenderer(
            parameters?.coreStretchParameters,
            gammas.createCoreVector(CoreElementType.FLOAT64),
            estimateStatistics,
            colorRamp?.coreColorRamp
        )
    ) {
        // Keeps the given parameters object, null included, beside the core renderer it was built
        // from.
        this._stretchParameters = parameters
    }

    /**
     * Wrapping an existing core renderer uses the primary constructor, so the assignment above
     * never runs for renderers created this way.
     */
    internal object Factory : WrappingFactory<CoreStretchRenderer, StretchRenderer>(::StretchRenderer)
}
