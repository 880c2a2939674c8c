package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayer

/**
 * A stroke symbol layer.
 */
public sealed class StrokeSymbolLayer(
    internal val coreStrokeSymbolLayer: CoreStrokeSymbolLayer
) : SymbolLayer(coreStrokeSymbolLayer) {

    /**
     * The width of the stroke symbol layer.
     */
    public var width: Double
        get() = coreStrokeSymbolLayer.width
        set(value) {
            // No range check is done here; the value is passed to the core object unchanged.
            coreStrokeSymbolLayer.width = value
        }

    /**
     * The cap style used for terminating the ends of lines.
     */
    public var capStyle: StrokeSymbolLayerCapStyle
        get() = StrokeSymbolLayerCapStyle.Factory.convertToPublic(coreStrokeSymbolLayer.capStyle)
        set(value) {
            // Reading this back throws if the core holds a cap style other than the three known
            // ones.
            coreStrokeSymbolLayer.capStyle = value.coreStrokeSymbolLayerCapStyle
        }

    /**
     * The line style of the stroke symbol layer.
     *
     * It provides support for 3D rendering of the stroke.
     */
    public var lineStyle3D: StrokeSymbolLayerLineStyle3D
        get() = StrokeSymbolLayerLineStyle3D.Factory.convertToPublic(coreStrokeSymbolLayer.lineStyle3D)
        set(value) {
            coreStrokeSymbolLayer.lineStyle3D = value.coreStrokeSymbolLayerLineStyle3D
        }

    /**
     * Returns a deep copy of this StrokeSymbolLayer object.
     */
    public override fun clone(): StrokeSymbolLayer =
        Factory.convertToPublic(coreStrokeSymbolLayer.clone() as CoreStrokeSymbolLayer)!!

    /**
     * This factory picks the wrapper by the core object's type. For example, clone on a solid
     * stroke layer returns a SolidStrokeSymbolLayer, not the fallback type.
     */
    internal object Factory : StrokeSymbolLayerFactory()
}
