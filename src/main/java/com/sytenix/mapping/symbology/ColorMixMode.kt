package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreColorMixMode

/**
 * The ColorMixMode determines how the color of a MultilayerSymbolSection mixes with
 * the colors in the graphics layers beneath it (the underlying colors).
 */
public sealed class ColorMixMode(
    internal val coreColorMixMode: CoreColorMixMode
) {
    /**
     * Use the blending mode specified in ServiceSymbolLayer.Material.
     */
    public object Replace : ColorMixMode(CoreColorMixMode.REPLACE)

    /**
     * Multiply the material specified in ServiceSymbolLayer.Material by the underlying color.
     */
    public object Multiply : ColorMixMode(CoreColorMixMode.MULTIPLY)

    /**
     * Increase the lightness of the underlying color and make it take on the hue and saturation of
     * the material specified in ServiceSymbolLayer.Material.
     */
    public object Tint : ColorMixMode(CoreColorMixMode.TINT)

    public object Factory {

        /**
         * Creates a [ColorMixMode] from a CoreColorMixMode value.
         *
         * @param coreColorMixMode A CoreColorMixMode value to convert.
         * @return [Replace], [Multiply] or [Tint] equivalent of the input value.
         */
        public fun convertToPublic(coreColorMixMode: CoreColorMixMode): ColorMixMode {
            // Each supported core value maps to one singleton object, so results can be compared
            // by identity.
            return when (coreColorMixMode) {
                CoreColorMixMode.REPLACE -> Replace
                CoreColorMixMode.MULTIPLY -> Multiply
                CoreColorMixMode.TINT -> Tint
                else -> {
                    // A core value with no public object fails here instead of falling back to a
                    // default, so each new core mode needs its own branch above.
                    throw IllegalArgumentException("Could not convert internal CoreColorMixMode enum value to public type.")
                }
            }
        }
    }
}
