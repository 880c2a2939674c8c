package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreHorizontalAlignment

/**
 * Values that specify how text should be aligned horizontally.
 */
public sealed class HorizontalAlignment(
    internal val coreHorizontalAlignment: CoreHorizontalAlignment
) {
    /**
     * The text will be centered horizontally.
     */
    public object Center : HorizontalAlignment(
        coreHorizontalAlignment = CoreHorizontalAlignment.CENTER
    )

    /**
     * The first and last line of the text will be left and right aligned, respectively, and the
     * words and characters of the lines in between will be spaced so that the lines fill the width
     * of the text region.
     */
    public object Justify : HorizontalAlignment(
        coreHorizontalAlignment = CoreHorizontalAlignment.JUSTIFY
    )

    /**
     * The text will be aligned with the left side of the text region.
     */
    public object Left : HorizontalAlignment(
        coreHorizontalAlignment = CoreHorizontalAlignment.LEFT
    )

    /**
     * The text will be aligned with the right side of the text region.
     */
    public object Right : HorizontalAlignment(
        coreHorizontalAlignment = CoreHorizontalAlignment.RIGHT
    )

    /**
     * Maps each core value back to the object whose constructor passes that same core value, so
     * converting to core and back returns the same object.
     */
    internal object Factory {
        fun convertToPublic(coreHorizontalAlignment: CoreHorizontalAlignment): HorizontalAlignment =
            when (coreHorizontalAlignment) {
                CoreHorizontalAlignment.CENTER -> Center
                CoreHorizontalAlignment.JUSTIFY -> Justify
                CoreHorizontalAlignment.LEFT -> Left
                CoreHorizontalAlignment.RIGHT -> Right
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreHorizontalAlignment enum " +
                        "value to public type."
                )
            }
    }
}
