package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreFillSymbol

/**
 * FillSymbol is an abstract class extends [Symbol] and is the root class for all fill symbols.
 * Fill symbols can be used to draw shapes on the map.
 */
public sealed class FillSymbol(
    internal val coreFillSymbol: CoreFillSymbol
) : Symbol(coreFillSymbol) {
    /**
     * The fill color.
     */
    public var color: Color get() {
        // The `!!` assumes the core always holds a color that converts to a non-null value.
        return Color.Factory.convertToPublic(coreFillSymbol.color)!!
    }
    set(value) {
        coreFillSymbol.color = value.coreColor
    }

    /**
     * The outline of the fill geometry as a [LineSymbol].
     */
    public var outline: LineSymbol? get() {
        // The outline is converted on the first read and kept. A null outline is not kept, so each
        // read converts again.
        return _outline ?: run {
            LineSymbol.Factory.convertToPublic(coreFillSymbol.outline).also {
                _outline = it
            }
        }
    }
    set(value) {
        // The cache and the core are set together so later reads match the assigned outline.
        _outline = value
        coreFillSymbol.outline = value?.coreLineSymbol
    }

    internal var _outline: LineSymbol? = null

    internal object Factory : FillSymbolFactory()

    /**
     * Equality is decided by the core objects, so two wrappers around equal core symbols compare
     * equal.
     */
    override fun equals(other: Any?) =
        other != null && other is FillSymbol && coreFillSymbol.equals(other.coreFillSymbol)

    /**
     * The `!!` throws if the cloned core type has no branch in FillSymbolFactory.
     */
    override fun clone(): FillSymbol =
        Factory.convertToPublic(coreFillSymbol.clone() as CoreFillSymbol)!!
}
