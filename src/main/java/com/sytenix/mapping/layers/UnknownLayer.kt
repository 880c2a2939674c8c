package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The UnknownLayer class represents an unknown layer.
 */
public class UnknownLayer internal constructor(
    internal val coreUnknownLayer: CoreUnknownLayer,
    addToCache: Boolean
) : Layer(coreUnknownLayer) {

    internal object Factory : WrapperCachingFactory<CoreUnknownLayer, UnknownLayer>(
        ::UnknownLayer
    )

    /**
     * Registers this wrapper against its core object only when asked, so the factory can return it
     * for that core object later.
     */
    init {
        // need to add the object to the instance cache if the flag is true.
        if (addToCache) {
            Factory.cache(coreUnknownLayer, this)
        }
    }

    /**
     * Returns a copy of this UnknownLayer object.
     */
    override fun clone(): UnknownLayer {
        // Clones the core object and then wraps it. The !! throws if the factory returns null.
        return Factory.convertToPublic(coreUnknownLayer.clone() as CoreUnknownLayer)!!
    }
}
