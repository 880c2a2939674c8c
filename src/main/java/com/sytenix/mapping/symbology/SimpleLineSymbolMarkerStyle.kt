package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerStyle

/**
 * Specifies the style used for enhancing line drawings.
 */
sealed class SimpleLineSymbolMarkerStyle private constructor(
    internal val coreSimpleLineSymbolMarkerStyle: CoreSimpleLineSymbolMarkerStyle
) {

    /** The end of the line is not enhanced. */
    public object None : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.NONE)

    /** An arrow is used to enhance the end of the line. */
    public object Arrow : SimpleLineSymbolMarkerStyle(CoreSimpleLineSymbolMarkerStyle.ARROW)

    /**
     * Only NONE and ARROW have public objects. Reading markerStyle from a core symbol that holds
     * any other value throws IllegalArgumentException from the else branch.
     */
    internal object Factory {
        fun convertToPublic(coreSimpleLineSymbolMarkerStyle: CoreSimpleLineSymbolMarkerStyle): SimpleLineSymbolMarkerStyle =
            when (coreSimpleLineSymbolMarkerStyle) {
                CoreSimpleLineSymbolMarkerStyle.NONE -> None
                CoreSimpleLineSymbolMarkerStyle.ARROW -> Arrow
                else -> throw IllegalArgumentException("Could not convert internal CoreSimpleLineSymbolMarkerStyle enum value to public type.")
            }
    }
}
