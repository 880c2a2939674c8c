package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.TileCache

/**
 *
 * The [ArcGISTiledElevationSource] class provides access to tiled elevation data
 * for height-based queries and terrain surfaces. Height data is obtained from a tiled
 * elevation service, ArcGIS Image service, or local elevation files. Height-based queries such as
 * getting the elevation at a point or getting elevations for a polygon can be
 * performed using the [ArcGISTiledElevationSource].
 *
 */
public class ArcGISTiledElevationSource internal constructor(
    internal val coreArcGISTiledElevationSource: CoreArcGISTiledElevationSource,
    addToCache: Boolean
) : ElevationSource(coreArcGISTiledElevationSource) {

    /**
     * Registers this wrapper against the core source in the factory cache. Every public
     * constructor passes true.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISTiledElevationSource, this)
    }

    /**
     * Initializes a new instance of [ArcGISTiledElevationSource] with a [TileCache].
     *
     * @param tileCache an offline exported tile cache layer
     */
    public constructor(tileCache: TileCache) : this(
        CoreArcGISTiledElevationSource(tileCache.coreTileCache),
        true
    ) { _tileCache = tileCache }

    /**
     * Initializes a new instance of [ArcGISTiledElevationSource] with an [Item].
     *
     * @param item a portal item of a tiled elevation service
     */
    public constructor(item: Item) : this(CoreArcGISTiledElevationSource(item.coreItem), true) {
        // This runs after the primary constructor, so the item getter returns the caller's Item
        // without converting the core one.
        _item = item
    }

    /**
     * Initializes an [ArcGISTiledElevationSource] from URI.
     *
     * @param uri the URI of tiled elevation map layer. This type of URI is what you can find in the
     * "URL" value in ArcGIS Pro metadata for tiled elevation layers.
     */
    public constructor(uri: String) : this(CoreArcGISTiledElevationSource(uri), true)

    /**
     * The item used to create the elevation source.
     */
    private var _item: Item? = null
    /**
     * With no Item passed in, the core item is converted on first read and kept. A null result is
     * not kept, so later reads try the conversion again.
     */
    public val item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreArcGISTiledElevationSource.item).also { _item = it }

    /**
     * The tile cache used to create the elevation source.
     */
    private var _tileCache: TileCache? = null
    /**
     * Same as item: a TileCache passed to the constructor is returned as is. Otherwise the core
     * cache is converted and kept only when the result is non-null.
     */
    public val tileCache: TileCache?
        get() = _tileCache ?: TileCache.Factory.convertToPublic(coreArcGISTiledElevationSource.tileCache).also { _tileCache = it }

    /**
     * The URI used to create the elevation source.
     */
    public val uri: String
        get() = coreArcGISTiledElevationSource.uri

    internal object Factory : WrapperCachingFactory<CoreArcGISTiledElevationSource,
        ArcGISTiledElevationSource>(::ArcGISTiledElevationSource)
}
