/*
 * Wraps a native mesh symbol built from a single material fill layer and registers each such
 * wrapper with its class factory under its core object. Cloning copies the core object and then
 * asks the factory for the wrapper of that copy.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMultilayerMeshSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer mesh symbol.
 */
public class MultilayerMeshSymbol(
    internal val coreMultilayerMeshSymbol: CoreMultilayerMeshSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerMeshSymbol) {

    /**
     * Create a new MultilayerMeshSymbol
     */
    public constructor(

        symbolLayer: MaterialFillSymbolLayer
    ) : this(
        coreMultilayerMeshSymbol = CoreMultilayerMeshSymbol(
            symbolLayer.coreMaterialFillSymbolLayer,
        ),
        addToCache = true
    )

    init {
        // Only the public constructor passes true. Wrappers made through the primary constructor
        // with false are not added to the cache.
        if (addToCache) {
            Factory.cache(coreMultilayerMeshSymbol, this)
        }
    }

    /**
     * Returns a copy of this MultilayerMeshSymbol.
     */
    override fun clone(): MultilayerMeshSymbol {
        val coreMultilayerMeshSymbolCopy = coreMultilayerMeshSymbol.clone() as CoreMultilayerMeshSymbol
        return Factory.convertToPublic(coreMultilayerMeshSymbolCopy)!!
    }

    /**
     * Factory for [MultilayerMeshSymbol].
     */
    internal object Factory : WrapperCachingFactory<CoreMultilayerMeshSymbol, MultilayerMeshSymbol>(
        ::MultilayerMeshSymbol
    )
}
