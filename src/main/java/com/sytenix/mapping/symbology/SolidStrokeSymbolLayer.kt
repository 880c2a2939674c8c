package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A solid stroke symbol layer suitable for defining the style of a line symbol.
 *
 * This symbol layer type is used to draw a solid line.
 */
public class SolidStrokeSymbolLayer : StrokeSymbolLayer {

    /**
     * Creates a solid stroke symbol layer.
     * @param width width of the stroke symbol layer.
     * @param color color of the stroke symbol layer.
     * @param geometricEffects collection of geometric effects that are applied to the line geometry.
     * @param lineStyle3D line style
     */
    public constructor(
        width: Double = 5.333333492279053,
        color: Color = Color.black,
        geometricEffects: Iterable<GeometricEffect> = mutableListOf(),
        lineStyle3D: StrokeSymbolLayerLineStyle3D = StrokeSymbolLayerLineStyle3D.Strip
    ) : this(
        CoreSolidStrokeSymbolLayer(
            width,
            color.coreColor,
            geometricEffects.createCoreVector(
                CoreElementType.GEOMETRICEFFECT
            ),
            lineStyle3D.coreStrokeSymbolLayerLineStyle3D
        )
    )

    internal val coreSolidStrokeSymbolLayer: CoreSolidStrokeSymbolLayer

    /**
     * Color of the stroke symbol layer.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSolidStrokeSymbolLayer.color)!!
        set(value) {
            // The value goes straight to the core object. The getter reads it back from the core
            // each time rather than keeping a copy here.
            coreSolidStrokeSymbolLayer.color = value.coreColor
        }

    /**
     * Cache for the public view of the core effect collection. It stays null until first read.
     */
    private var _geometricEffects: MutableListImpl<GeometricEffect>? = null

    /**
     * The collection of geometric effects that are applied to the line geometry.
     */
    public val geometricEffects: List<GeometricEffect>
        get() {
            // The conversion runs only on the first read. Later reads return the cached list, so
            // callers always see the same list object.
            return _geometricEffects ?: coreSolidStrokeSymbolLayer.geometricEffects.convertToPublic<GeometricEffect>().also {
                _geometricEffects = it
            }
        }

    /**
     * Wraps an existing core object, as Factory does. Passing the same instance to super keeps
     * width, cap style and color on one core object.
     */
    internal constructor(coreSolidStrokeSymbolLayer: CoreSolidStrokeSymbolLayer) : super(coreSolidStrokeSymbolLayer) {
        this.coreSolidStrokeSymbolLayer = coreSolidStrokeSymbolLayer
    }

    /**
     * Returns a deep copy of this SolidStrokeSymbolLayer object.
     */
    public override fun clone(): SolidStrokeSymbolLayer =
        Factory.convertToPublic(coreSolidStrokeSymbolLayer.clone() as CoreSolidStrokeSymbolLayer)!!

    /**
     * Used by clone and by StrokeSymbolLayerFactory, so solid core layers come back as this
     * subclass.
     */
    internal object Factory : WrappingFactory<CoreSolidStrokeSymbolLayer, SolidStrokeSymbolLayer>({ coreObject -> SolidStrokeSymbolLayer(coreObject) })
}
