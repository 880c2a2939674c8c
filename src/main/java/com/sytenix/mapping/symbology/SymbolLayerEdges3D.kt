package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSymbolLayerEdges3D
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A SymbolLayerEdges3D represents an edge rendering style using a defined color and width to be displayed along
 * the edges of geometries.
 *
 */
public class SymbolLayerEdges3D (
    internal val coreSymbolLayerEdges3D: CoreSymbolLayerEdges3D,
) {
    /**
     * Constructs a symbol layer 3D edge with a color and width.
     *
     * @param color The color of the edges. Default value is black.
     * @param width The width of the edges. Default value is 1.0.
     */
    public constructor(
        color: Color = Color.black,
        width: Double = 1.0
    ) : this(CoreSymbolLayerEdges3D(color.coreColor, width))

    /**
     * The color of the edges.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSymbolLayerEdges3D.color)!!
        set(value) {
            // The color is stored in core form and rebuilt on each get, so the getter need not
            // return the same Color instance that was set.
            coreSymbolLayerEdges3D.color = value.coreColor
        }

    /**
     * The width of the edges.
     */
    public var width: Double
        get() = coreSymbolLayerEdges3D.width
        set(value) {
            // The width goes straight to the core object with no range check here.
            coreSymbolLayerEdges3D.width = value
        }

    /**
     * Wraps an existing core edges object through the primary constructor, so later changes
     * through the wrapper alter that shared core object.
     */
    internal object Factory : WrappingFactory<CoreSymbolLayerEdges3D, SymbolLayerEdges3D>(
        ::SymbolLayerEdges3D
    )
}
