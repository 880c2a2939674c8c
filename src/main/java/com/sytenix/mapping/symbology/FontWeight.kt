package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontWeight

/**
 * Defines the weight of a font.
 */
sealed class FontWeight(internal val coreFontWeight: CoreFontWeight) {
    /**
     * Font weight is bold.
     */
    object Bold : FontWeight(CoreFontWeight.BOLD)

    /**
     * Font weight is normal.
     */
    object Normal : FontWeight(CoreFontWeight.NORMAL)

    /**
     * A factory to convert internal types to FontWeight.
     */
    object Factory {

        /**
         * Only BOLD and NORMAL are mapped. Any other core weight throws IllegalArgumentException
         * instead of being approximated by the nearest weight.
         */
        fun convertToPublic(coreFontWeight: CoreFontWeight): FontWeight {
            return when (coreFontWeight) {
                CoreFontWeight.BOLD -> Bold
                CoreFontWeight.NORMAL -> Normal
                else -> throw IllegalArgumentException(
                    "Could not convert internal " +
                        "CoreFontWeight enum value to public type."
                )
            }
        }
    }
}
