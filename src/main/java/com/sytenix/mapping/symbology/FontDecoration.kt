package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFontDecoration

/**
 * Defines what, if any, kind of decoration is applied to the font.
 */
sealed class FontDecoration(internal val coreFontDecoration: CoreFontDecoration) {
    /**
     * Line through decoration.
     */
    object LineThrough : FontDecoration(CoreFontDecoration.LINETHROUGH)

    /**
     * No decoration.
     */
    object None : FontDecoration(CoreFontDecoration.NONE)

    /**
     * Underline decoration.
     */
    object Underline : FontDecoration(CoreFontDecoration.UNDERLINE)

    /**
     * A factory to convert internal types to FontDecoration.
     */
    object Factory {

        /**
         * Returns the shared singleton for each core value. A core value with no public
         * counterpart throws IllegalArgumentException instead of defaulting to None, so a new core
         * value needs its own branch here.
         */
        fun convertToPublic(coreFontDecoration: CoreFontDecoration): FontDecoration {
            return when (coreFontDecoration) {
                CoreFontDecoration.LINETHROUGH -> LineThrough
                CoreFontDecoration.NONE -> None
                CoreFontDecoration.UNDERLINE -> Underline
                else -> throw IllegalArgumentException(
                    "Could not convert internal " +
                        "CoreFontDecoration enum value to public type."
                )
            }
        }
    }
}
