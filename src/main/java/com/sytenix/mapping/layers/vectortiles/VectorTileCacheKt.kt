@file:JvmName("VectorTileCacheKt")

package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] for the [VectorTileCache].
 */
public val VectorTileCache.coreElementForVectorTileCache: CoreElement
    get() = CoreElement.fromVectorTileCache(coreVectorTileCache)
