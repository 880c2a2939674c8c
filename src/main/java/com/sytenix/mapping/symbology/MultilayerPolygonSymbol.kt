/*
 * Wraps a native polygon symbol assembled from symbol layers and optional reference properties.
 * Each wrapper built from layers is registered with the class factory under its core object.
 * Cloning copies the core object and resolves the copy back to a wrapper through the same factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPolygonSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer polygon symbol.
 */
public class MultilayerPolygonSymbol(
    internal val coreMultilayerPolygonSymbol: CoreMultilayerPolygonSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPolygonSymbol) {

    /**
     * Create a new MultilayerPolygonSymbol
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer?>,

        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        coreMultilayerPolygonSymbol =
            CoreMultilayerPolygonSymbol(
                    symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
                    referenceProperties?.coreSymbolReferenceProperties
            ),
        addToCache = true
    ) {
        // This runs after the init block below, so the wrapper is already cached when the
        // reference properties are stored. The passed object itself is kept, or null if it was
        // omitted.
        _referenceProperties = referenceProperties
    }
    init {
        if (addToCache) {
            Factory.cache(coreMultilayerPolygonSymbol, this)
        }
    }

    /**
     * Returns a copy of this MultilayerPolygonSymbol.
     * @suppress
     */
    override fun clone(): MultilayerPolygonSymbol {
        val coreMultilayerPolygonSymbolCopy = coreMultilayerPolygonSymbol.clone() as CoreMultilayerPolygonSymbol
        // The !! turns a null result from the factory into a NullPointerException instead of
        // returning null.
        return Factory.convertToPublic(coreMultilayerPolygonSymbolCopy)!!
    }

    /**
     * Factory for [MultilayerPolygonSymbol].
     */
    internal object Factory : WrapperCachingFactory<CoreMultilayerPolygonSymbol, MultilayerPolygonSymbol>(
        ::MultilayerPolygonSymbol
    )
}
