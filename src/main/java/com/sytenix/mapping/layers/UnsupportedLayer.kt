package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The UnsupportedLayer class represents a known but unsupported layer.
 */
public class UnsupportedLayer internal constructor(
    internal val coreUnsupportedLayer: CoreUnsupportedLayer,
    addToCache: Boolean
) : Layer(coreUnsupportedLayer) {

    internal object Factory : WrapperCachingFactory<CoreUnsupportedLayer, UnsupportedLayer>(
        ::UnsupportedLayer
    )

    /**
     * Registers this wrapper in the instance cache only when addToCache is true.
     */
    init {
        // need to add the object to the instance cache if the flag is true.
        if (addToCache) {
            Factory.cache(coreUnsupportedLayer, this)
        }
    }

    /**
     * Returns a copy of this UnsupportedLayer object.
     */
    override fun clone(): UnsupportedLayer {
        // Wraps a clone of the core layer. The !! throws if the conversion yields null.
        return Factory.convertToPublic(coreUnsupportedLayer.clone() as CoreUnsupportedLayer)!!
    }
}
