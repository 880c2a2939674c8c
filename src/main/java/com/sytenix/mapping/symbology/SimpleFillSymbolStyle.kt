/*
 * Pairs each public fill style with one core enum value, in both directions. Each singleton object
 * stores its core value in coreSimpleFillSymbolStyle, which goes to the core layer, and Factory
 * maps core values back to the matching singleton. Example: ForwardDiagonal holds FORWARDDIAGONAL,
 * and convertToPublic(FORWARDDIAGONAL) returns ForwardDiagonal again.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleFillSymbolStyle

/**
 * Specifies the style of a [SimpleFillSymbol].
 */
sealed class SimpleFillSymbolStyle private constructor(internal val coreSimpleFillSymbolStyle: CoreSimpleFillSymbolStyle) {

    /** Forward diagonal style. */
    public object ForwardDiagonal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.FORWARDDIAGONAL)

    /** Backward diagonal style. */
    public object BackwardDiagonal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL)

    /** Cross style. */
    public object Cross : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.CROSS)

    /** Diagonal cross style. */
    public object DiagonalCross : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.DIAGONALCROSS)

    /** Horizontal style. */
    public object Horizontal : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.HORIZONTAL)

    /** Null style. */
    public object Null : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.NULL)

    /** Solid style. */
    public object Solid : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.SOLID)

    /** Vertical style. */
    public object Vertical : SimpleFillSymbolStyle(CoreSimpleFillSymbolStyle.VERTICAL)

    /**
     * Reverses the pairing fixed by the objects' constructor arguments, so the two must be kept in
     * step when a style is added.
     */
    internal object Factory {
        /**
         * Returns a non-null singleton for every listed value; any other core value throws
         * IllegalArgumentException.
         */
        fun convertToPublic(coreSimpleFillSymbolStyle: CoreSimpleFillSymbolStyle): SimpleFillSymbolStyle =
            when (coreSimpleFillSymbolStyle) {
                CoreSimpleFillSymbolStyle.FORWARDDIAGONAL -> ForwardDiagonal
                CoreSimpleFillSymbolStyle.BACKWARDDIAGONAL -> BackwardDiagonal
                CoreSimpleFillSymbolStyle.CROSS -> Cross
                CoreSimpleFillSymbolStyle.DIAGONALCROSS -> DiagonalCross
                CoreSimpleFillSymbolStyle.HORIZONTAL -> Horizontal
                // NULL becomes the Null style object, not a Kotlin null reference.
                CoreSimpleFillSymbolStyle.NULL -> Null
                CoreSimpleFillSymbolStyle.SOLID -> Solid
                CoreSimpleFillSymbolStyle.VERTICAL -> Vertical
                else -> throw IllegalArgumentException("Could not convert internal CoreSimpleFillSymbolStyle enum value to public type.")
            }
    }
}
