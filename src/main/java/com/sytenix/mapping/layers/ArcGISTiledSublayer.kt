package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a sublayer in an ArcGIS tiled service.
 */
public class ArcGISTiledSublayer internal constructor(
    internal val coreArcGISTiledSublayer: CoreArcGISTiledSublayer,
    addToCache: Boolean
) : ArcGISSublayer(coreArcGISTiledSublayer) {

    /**
     * A wrapper built with addToCache false is never registered under its core object here, so the
     * caller decides whether it gets cached.
     */
    init {
        // add this instance to the cache if requested
        if (addToCache) {
            // cache the new instance using its core type as the key
            Factory.cache(coreArcGISTiledSublayer, this)
        }
    }

    /**
     * Creates a copy of this [ArcGISTiledSublayer].
     */
    override fun clone(): ArcGISTiledSublayer =
        Factory.convertToPublic(coreArcGISTiledSublayer.clone() as CoreArcGISTiledSublayer)!!

    /**
     * The factory builds wrappers through this constructor reference, which takes the core object
     * and the addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreArcGISTiledSublayer, ArcGISTiledSublayer>(
        ::ArcGISTiledSublayer
    )
}
