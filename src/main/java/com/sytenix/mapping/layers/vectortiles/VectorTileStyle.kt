package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreVectorTileStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class representing the base style of a vector tiled cache.
 */
public class VectorTileStyle internal constructor(
    internal val coreVectorTileStyle: CoreVectorTileStyle
) {

    /**
     * The source URI for the style.
     */
    public val sourceUri: String
        get() = coreVectorTileStyle.getSourceURI()

    /**
     * The version for the style.
     */
    public val version: String
        get() = coreVectorTileStyle.version

    /**
     * Nothing is cached here. Both properties read straight from the core style on each access.
     */
    internal object Factory : WrappingFactory<CoreVectorTileStyle, VectorTileStyle>(
        ::VectorTileStyle)
}
