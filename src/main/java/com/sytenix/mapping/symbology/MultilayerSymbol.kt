package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMultilayerSymbol

/**
 * A multilayer symbol is a composite or aggregate of multiple layers that when drawn together create the symbol's appearance.
 * It is the 'parent' of the following multilayer symbols, each of which is used for a specific GeometryType:
 * [MultilayerMeshSymbol], [MultilayerPointSymbol], [MultilayerPolygonSymbol], [MultilayerPolylineSymbol]
 */
public sealed class MultilayerSymbol : Symbol {

    /**
     * Backing core object. Every property reads from it and setters write straight through, so
     * there is no wrapper-side state except the caches below.
     */
    internal val coreMultilayerSymbol: CoreMultilayerSymbol

    /**
     * The color or fill for the symbol.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMultilayerSymbol.color)!!
        set(value) {
            coreMultilayerSymbol.color = value.coreColor
        }

    /**
     * Caches the public wrapper so repeated reads return the same instance instead of reconverting
     * each time.
     */
    internal var _referenceProperties: SymbolReferenceProperties? = null

    /**
     * The reference position and frame in which the symbol should be drawn on the map.
     */
    public var referenceProperties: SymbolReferenceProperties?
        set(value) {
            // Update the cache and the core together so the next read returns this value.
            // Assigning null clears both.
            _referenceProperties = value
            coreMultilayerSymbol.referenceProperties = value?.coreSymbolReferenceProperties
        }
        get() = _referenceProperties
            ?: SymbolReferenceProperties.Factory.convertToPublic(coreMultilayerSymbol.referenceProperties).also {
                _referenceProperties = it
            }

    private lateinit var _symbolLayers: MutableListImpl<SymbolLayer>

    /**
     * The symbol layers that make up this symbol.
     */
    public val symbolLayers: MutableList<SymbolLayer>
        get() {
            // The core collection is wrapped only once. Later reads return the same list, so
            // changes made through it reach the core symbol.
            if (::_symbolLayers.isInitialized) {
                return _symbolLayers
            }
            // wrap the core collection once and reuse it afterwards
            _symbolLayers = coreMultilayerSymbol.symbolLayers.convertToPublic()
            return _symbolLayers
        }

    /**
     * @param coreMultilayerSymbol The wrapped [CoreMultilayerSymbol].
     */
    constructor(coreMultilayerSymbol: CoreMultilayerSymbol) : super(coreMultilayerSymbol) {
        this.coreMultilayerSymbol = coreMultilayerSymbol
    }

    /**
     * Clones through the factory so the copy keeps its concrete subtype. The !! assumes the cloned
     * core is one of the four multilayer types.
     */
    override fun clone(): MultilayerSymbol {
        return Factory.convertToPublic(coreMultilayerSymbol.clone() as CoreMultilayerSymbol)!!
    }

    /**
     * Maps a core multilayer symbol to its concrete public subclass.
     */
    internal object Factory : MultilayerSymbolFactory()
}
