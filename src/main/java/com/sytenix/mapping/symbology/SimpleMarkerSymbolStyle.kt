/*
 * Maps simple marker shapes to core enum values. Each of the six singleton objects holds one core
 * value, which SimpleMarkerSymbol passes to its core symbol. Factory turns a core value back into
 * the matching singleton, so a style read from a symbol is the same object that was set.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSymbolStyle

/**
 * Specifies simple marker styles.
 *
 * @see SimpleMarkerSymbol
 */
public sealed class SimpleMarkerSymbolStyle private constructor(
    internal val coreSimpleMarkerSymbolStyle: CoreSimpleMarkerSymbolStyle
) {

    /**
     * Circle symbol style.
     */
    public object Circle :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CIRCLE)

    /**
     * Cross symbol style.
     */
    public object Cross :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CROSS)

    /**
     * Diamond symbol style.
     */
    public object Diamond :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.DIAMOND)

    /**
     * Square symbol style.
     */
    public object Square :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.SQUARE)

    /**
     * Triangle symbol style.
     */
    public object Triangle :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.TRIANGLE)

    /**
     * X symbol style.
     */
    public object X :
        SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.X)

    internal object Factory {
        /**
         * Any core value other than the six listed throws IllegalArgumentException instead of
         * returning null, so SimpleMarkerSymbol's style getter fails on such a value.
         */
        fun convertToPublic(coreSimpleMarkerSymbolStyle: CoreSimpleMarkerSymbolStyle): SimpleMarkerSymbolStyle {
            return when (coreSimpleMarkerSymbolStyle) {
                // Each branch must return the object built from the same core value above; a
                // mismatch would make a style change shape when read back from a symbol.
                CoreSimpleMarkerSymbolStyle.CIRCLE -> Circle
                CoreSimpleMarkerSymbolStyle.CROSS -> Cross
                CoreSimpleMarkerSymbolStyle.DIAMOND -> Diamond
                CoreSimpleMarkerSymbolStyle.SQUARE -> Square
                CoreSimpleMarkerSymbolStyle.TRIANGLE -> Triangle
                CoreSimpleMarkerSymbolStyle.X -> X
                else -> throw IllegalArgumentException("Could not convert internal CoreSimpleMarkerSymbolStyle enum value to public type.")
            }
        }
    }
}
