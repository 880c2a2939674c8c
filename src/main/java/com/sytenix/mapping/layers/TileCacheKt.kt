/*
 * Wraps a TileCache's core object in a generic CoreElement, calling fromTileCache on every read.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val TileCache.coreElementForTileCache: CoreElement
    get() = CoreElement.fromTileCache(this.coreTileCache)
