package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A MaterialFillSymbolLayer represents a symbol layer for the Fill symbol class which
 * is rendered using a PBR (physically based rendering) material.
 */
public class MaterialFillSymbolLayer constructor(
    internal val coreMaterialFillSymbolLayer: CoreMaterialFillSymbolLayer
) : FillSymbolLayer(coreMaterialFillSymbolLayer) {

    /**
     * Initializes a MaterialFillSymbolLayer with the specified properties.
     *
     * @param color The base color of the symbol layer
     */
    public constructor(color: Color = Color.white) : this(
        CoreMaterialFillSymbolLayer(color.coreColor
    ))

    /**
     * Factory to create and initialize [MaterialFillSymbolLayer] objects.
     */
    internal object Factory : WrappingFactory<CoreMaterialFillSymbolLayer, MaterialFillSymbolLayer>({
        coreObject -> MaterialFillSymbolLayer(coreObject)
    })

    /**
     * The base color of the material.
     * The color will be mixed with the alpha value of the material fill symbol layer as the final color.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMaterialFillSymbolLayer.color)!!
        set(value) {
            // The color is held only by the core object and nothing is cached in this class. Each
            // get converts the current core value.
            coreMaterialFillSymbolLayer.color = value.coreColor
        }

    /**
     * The color mix mode of the material.
     * Color mix modes control the interaction between material colors and tint colors.
     */
    public var colorMixMode: ColorMixMode
        get() = ColorMixMode.Factory.convertToPublic(coreMaterialFillSymbolLayer.colorMixMode)
        set(value) {
            coreMaterialFillSymbolLayer.colorMixMode = value.coreColorMixMode
        }

    /**
     * Configures symbol layer edges for complex 3D lines based on this symbol layer.
     * Applies to a mesh that includes faceted surface edges and line geometry, for example,
     * as required for extruded outlines.
     *
     * This can be used to configure thickness, sharpness, and extension settings for extruded line edges.
     */
    public var edges: SymbolLayerEdges3D? = null
        get() = field ?: SymbolLayerEdges3D.Factory.convertToPublic(coreMaterialFillSymbolLayer.edges).also {
            // Only a non-null conversion is stored in the backing field. If the core object has no
            // edges, nothing is kept, and the next read asks the core object again.
            field = it
        }
        set(value) {
            // The backing field and the core object are updated together so they stay in step.
            // Setting null clears both, and the next read goes back to the core object.
            field = value
            coreMaterialFillSymbolLayer.edges = value?.coreSymbolLayerEdges3D
        }

    /**
     * Creates a deep copy of this MaterialFillSymbolLayer.
     */
    override fun clone(): MaterialFillSymbolLayer =
        Factory.convertToPublic(coreMaterialFillSymbolLayer.clone() as CoreMaterialFillSymbolLayer)!!
}
