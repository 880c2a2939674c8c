package com.sytenix.mapping

import com.sytenix.internal.jni.CoreChartImageStyle

/** Represents the available style that can be used in an image or layer's icon image. */
public sealed class ChartImageStyle(
    @get:JvmSynthetic
    internal val coreChartImageStyle: CoreChartImageStyle
) {
    /** Represents a mid-tone style. */
    public object Neutral : ChartImageStyle(CoreChartImageStyle.NEUTRAL)

    /** Represents a high-key style. */
    public object Light : ChartImageStyle(CoreChartImageStyle.LIGHT)

    /** Represents a low-key style. */
    public object Dark : ChartImageStyle(CoreChartImageStyle.DARK)

    /**
     * Defines an implementation for converting `CoreChartImageStyle` enum values to their public
     * even-named `ChartImageStyle` sealed-class counterparts.
     */
    internal object Factory {
        /**
         * Maps each core enum value to its same-named singleton; any core value without a public
         * counterpart throws IllegalArgumentException instead of falling back to a default.
         */
        fun convertToPublic(coreChartImageStyle: CoreChartImageStyle): ChartImageStyle = when (coreChartImageStyle) {
            CoreChartImageStyle.NEUTRAL -> Neutral
            CoreChartImageStyle.LIGHT -> Light
            CoreChartImageStyle.DARK -> Dark
            else -> throw IllegalArgumentException("Could not convert internal CoreChartImageStyle enum value to public type.")
        }
    }
}
