package com.sytenix.mapping.layers.vectortiles

import android.graphics.drawable.BitmapDrawable

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreVectorTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A class for dealing with offline, vector tiled cache.
 */
public class VectorTileCache internal constructor(
    internal val coreVectorTileCache: CoreVectorTileCache,
    addToCache: Boolean
) : Loadable
    by LoadableImplWithCore(coreVectorTileCache) {

    private var _sourceInfo: VectorTileSourceInfo? = null

    // Stays null when the core has no thumbnail, so each later read asks the core again rather
    // than remembering that it had none.
    private var _thumbnail: BitmapDrawable? = null

    /**
     * Creates a new Vector Tile Cache object from the provided [path].
     */
    public constructor(path: String) : this(CoreVectorTileCache(path), true)

    /**
     * The path of the vector tile cache.
     */
    public val path: String
        get() = coreVectorTileCache.path


    /**
     * The source information for the vector tile cache.
     */
    public val sourceInfo: VectorTileSourceInfo
        get() = _sourceInfo ?: VectorTileSourceInfo.Factory.convertToPublic(coreVectorTileCache.sourceInfo)!!.also {
            _sourceInfo = it
        }

    /**
     * The thumbnail image for the VectorTileCache.
     */
    public val thumbnail: BitmapDrawable?
        get() = _thumbnail ?: coreVectorTileCache.thumbnail?.bitmapDrawable.also { _thumbnail = it }


    // Registers this wrapper with Factory for its core object. The public path constructor always
    // passes true.
    init {
        if (addToCache) {
            Factory.cache(coreVectorTileCache, this)
        }
    }

    internal object Factory: WrapperCachingFactory<CoreVectorTileCache, VectorTileCache>(
        ::VectorTileCache)
}
