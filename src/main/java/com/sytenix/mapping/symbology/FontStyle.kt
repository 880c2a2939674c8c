package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontStyle

/**
 * Defines the style of text.
 */
sealed class FontStyle(internal val coreFontStyle: CoreFontStyle) {
    /**
     * Italic font style.
     */
    object Italic : FontStyle(CoreFontStyle.ITALIC)

    /**
     * Normal font style.
     */
    object Normal : FontStyle(CoreFontStyle.NORMAL)

    /**
     * Oblique font style.
     */
    object Oblique : FontStyle(CoreFontStyle.OBLIQUE)

    /**
     * A factory to convert internal types to FontStyle.
     */
    object Factory {
        /**
         * Each core style maps to one shared object, so identity comparison works. An unmapped
         * core value throws IllegalArgumentException rather than falling back to Normal.
         */
        fun convertToPublic(coreFontStyle: CoreFontStyle): FontStyle {
            return when (coreFontStyle) {
                CoreFontStyle.ITALIC -> Italic
                CoreFontStyle.NORMAL -> Normal
                CoreFontStyle.OBLIQUE -> Oblique
                else -> throw IllegalArgumentException(
                    StringBuilder().append(
                        "Could not convert internal CoreFontStyle enum value " +
                            "to public type."
                    ).toString()
                )
            }
        }
    }
}
