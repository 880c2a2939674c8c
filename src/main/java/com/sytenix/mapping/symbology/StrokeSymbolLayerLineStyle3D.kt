package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayerLineStyle3D

/**
 * LineStyle3D defines predefined styles for 3D simple line symbology.
 *
 * For each line style, the type and properties of the marker symbols used on each vertex can be controlled.
 */
public sealed class StrokeSymbolLayerLineStyle3D (
    internal val coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D) {

    /**
     * Each individual part between the line vertices is a cylinder with round cross-section.
     */
    public object Tube : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.TUBE)

    /**
     * Each individual part between the line vertices is approximated by a strip while both sides of this strip are
     * constantly facing to the camera.
     */
    public object Strip : StrokeSymbolLayerLineStyle3D(CoreStrokeSymbolLayerLineStyle3D.STRIP)

    /**
     * Maps each core line style to its singleton, so callers can compare results by identity or
     * match them in a when.
     */
    internal object Factory {
        fun convertToPublic(coreStrokeSymbolLayerLineStyle3D: CoreStrokeSymbolLayerLineStyle3D):
                StrokeSymbolLayerLineStyle3D = when (coreStrokeSymbolLayerLineStyle3D) {
            CoreStrokeSymbolLayerLineStyle3D.TUBE -> Tube
            // Any core value not listed here throws IllegalArgumentException rather than falling
            // back to a default style.
            CoreStrokeSymbolLayerLineStyle3D.STRIP -> Strip
            else -> throw IllegalArgumentException("Could not convert internal CoreStrokeSymbolLayerLineStyle3D enum value to public type.")
        }
    }
}
