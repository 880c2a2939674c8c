package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerCapStyle

/**
 * The cap style used for terminating the ends of lines.
 */
public sealed class StrokeSymbolLayerCapStyle(
    internal val coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle
) {

    /**
     * The cap style used for terminating lines where there is no cap.
     */
    public object Butt : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.BUTT)

    /**
     * A cap style used for terminating lines with a rounded cap at each end of the line.
     */
    public object Round : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.ROUND)

    /**
     * A cap style used for terminating lines with a square cap at each end of the line.
     */
    public object Square : StrokeSymbolLayerCapStyle(CoreStrokeSymbolLayerCapStyle.SQUARE)

    /**
     * Maps each core value back to its singleton object, so public cap styles can be compared by
     * identity.
     */
    internal object Factory {
        /**
         * Any core value other than these three throws IllegalArgumentException instead of
         * returning null. A new cap style needs both an object and a branch here.
         */
        fun convertToPublic(coreStrokeSymbolLayerCapStyle: CoreStrokeSymbolLayerCapStyle): StrokeSymbolLayerCapStyle = when (coreStrokeSymbolLayerCapStyle) {
            CoreStrokeSymbolLayerCapStyle.BUTT -> Butt
            CoreStrokeSymbolLayerCapStyle.ROUND -> Round
            CoreStrokeSymbolLayerCapStyle.SQUARE -> Square
            else -> throw IllegalArgumentException("Could not convert internal CoreStrokeSymbolLayerCapStyle enum value to public type.")
        }
    }
}
