package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A solid fill symbol layer.
 *
 * Use this fill symbol layer to render a flat solid color in the body of a polygon symbol.
 */
public class SolidFillSymbolLayer : FillSymbolLayer {

    /**
     * Creates a solid fill symbol layer.
     *
     * @param color color of the solid fill symbol layer. Defaults to black.
     */
    public constructor(color: Color = Color.black) : this(CoreSolidFillSymbolLayer(color.coreColor))

    /**
     * The wrapped core object. The color property reads and writes through it, so this wrapper
     * keeps no color of its own.
     */
    internal val coreSolidFillSymbolLayer: CoreSolidFillSymbolLayer

    /**
     * Color of the solid fill symbol layer.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSolidFillSymbolLayer.color)!!
        set(value) {
            coreSolidFillSymbolLayer.color = value.coreColor
        }

    /**
     * Wraps an existing core object, as Factory does. The same instance goes to super so base and
     * subclass properties act on one core object.
     */
    internal constructor(coreSolidFillSymbolLayer: CoreSolidFillSymbolLayer) : super(coreSolidFillSymbolLayer) {
        this.coreSolidFillSymbolLayer = coreSolidFillSymbolLayer
    }

    /**
     * Returns a deep copy of this SolidFillSymbolLayer object.
     */
    public override fun clone(): SolidFillSymbolLayer =
        Factory.convertToPublic(coreSolidFillSymbolLayer.clone() as CoreSolidFillSymbolLayer)!!

    /**
     * Wraps a core object in this class. clone uses it to return the copied core object as a
     * SolidFillSymbolLayer.
     */
    internal object Factory : WrappingFactory<CoreSolidFillSymbolLayer, SolidFillSymbolLayer>({ coreObject -> SolidFillSymbolLayer(coreObject) })
}
