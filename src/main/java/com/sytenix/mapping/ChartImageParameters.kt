package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The image parameters that are used to generate a chart image.
 */
public class ChartImageParameters(
    internal val coreChartImageParameters: CoreChartImageParameters
) {
    /**
     * Initializes the [ChartImageParameters] with fixed [width] and [height].
     */
    public constructor(width: Int, height: Int) : this(CoreChartImageParameters(width, height))

    /** Whether to generate legend. */
    public var generateLegend: Boolean
        get() = coreChartImageParameters.generateLegend
        set(value) { coreChartImageParameters.generateLegend = value }

    /** Gets the height. */
    public val height: Int
        get() = coreChartImageParameters.height

    /** The scale of the drawing surface. */
    public var screenScale: Float
        get() = coreChartImageParameters.screenScale
        set(value) { coreChartImageParameters.screenScale = value }

    /**
     * The style used to generate the chart image
     */
    public var style: ChartImageStyle
        get() = ChartImageStyle.Factory.convertToPublic(coreChartImageParameters.style)
        set(value) { coreChartImageParameters.style = value.coreChartImageStyle }

    /** Gets the width. */
    public val width: Int
        get() = coreChartImageParameters.width

    /**
     * Defines an implementation of the [WrappingFactory] for ChartImageParameters objects
     * to convert from core counterparts.
     */
    internal object Factory : WrappingFactory<CoreChartImageParameters, ChartImageParameters>(::ChartImageParameters)
}
