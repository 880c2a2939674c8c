/*
 * Wraps a native polyline symbol built from symbol layers and optional reference properties, and
 * adds a width for the whole symbol. Wrappers made from layers are cached by the class factory
 * under their core object. The core object holds the state that width reads and writes.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolylineSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer polyline symbol.
 *
 * The width property applies to the symbol as a whole.
 */
public class MultilayerPolylineSymbol(
    internal val coreMultilayerPolylineSymbol: CoreMultilayerPolylineSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolylineSymbol) {

    /**
     * Create a new MultilayerPolylineSymbol
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer?>,

        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        coreMultilayerPolylineSymbol =
            CoreMultilayerPolylineSymbol(
                    symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
                    referenceProperties?.coreSymbolReferenceProperties
            ),
        addToCache = true
    ) {
        _referenceProperties = referenceProperties
    }
    init {
        if (addToCache) {
            // This is done in init, so the wrapper is cached before the secondary constructor's
            // body stores the reference properties.
            Factory.cache(coreMultilayerPolylineSymbol, this)
        }
    }

    /**
     * The width of the symbol.
     */
    public var width: Float
        get() = coreMultilayerPolylineSymbol.width

        set(value) {
            // The wrapper keeps no copy of the width, so the getter always reads the value back
            // from the core object.
            coreMultilayerPolylineSymbol.width = value
        }

    /**
     * Returns a copy of this MultilayerPolylineSymbol.
     * @suppress
     */
    override fun clone(): MultilayerPolylineSymbol {
        // The cast throws ClassCastException if the core clone is not a
        // CoreMultilayerPolylineSymbol.
        val coreMultilayerPolylineSymbolCopy = coreMultilayerPolylineSymbol.clone() as CoreMultilayerPolylineSymbol
        return Factory.convertToPublic(coreMultilayerPolylineSymbolCopy)!!
    }

    /**
     * Factory for [MultilayerPolylineSymbol].
     */
    internal object Factory : WrapperCachingFactory<CoreMultilayerPolylineSymbol, MultilayerPolylineSymbol>(
        ::MultilayerPolylineSymbol
    )
}
