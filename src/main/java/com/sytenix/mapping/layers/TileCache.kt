package com.sytenix.mapping.layers

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.CacheStorageFormat
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreTileCache
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Provides access to tiles which comprise a local tile cache.
 */
public class TileCache internal constructor(
    internal val coreTileCache: CoreTileCache,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreTileCache) {
    /**
     * Only registered in the factory cache when addToCache is true, as the path constructor
     * passes.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTileCache, this)
        }
    }

    /**
     * Creates a [TileCache] from a path to a local tile cache.
     *
     * @param path A String that represents the path to a local tile cache.
     */
    public constructor(path: String) : this(CoreTileCache(path), true)

    /**
     * Filled on the first read; a null from core is not cached, so each read retries core.
     */
    private var _fullExtent: Envelope? = null

    /**
     * Same lazy rule as _fullExtent: null means not fetched yet or core has no thumbnail.
     */
    private var _thumbnail: BitmapDrawable? = null

    /**
     * Same lazy rule as _fullExtent: null means not fetched yet or core has none.
     */
    private var _tileInfo: TileInfo? = null

    /**
     * Also called anti-aliasing, this property returns true if the tile cache is rendered with anti-aliasing.
     */
    public val antialiasing: Boolean
        get() = coreTileCache.antialiasing

    /**
     * The CacheStorageFormat of the destination tile cache.
     */
    public val cacheStorageFormat: CacheStorageFormat
        get() = CacheStorageFormat.Factory.convertToPublic(coreTileCache.cacheStorageFormat)

    /**
     * The full extent of the destination tile cache. The value is null if not specified.
     */
    // lazy-cache the full extent
    public val fullExtent: Envelope?
        get() {
            // A null extent stays uncached, so core is queried on every read until it returns one.
            if (_fullExtent == null) {
                _fullExtent = Envelope.Factory.convertToPublic(coreTileCache.fullExtent)
            }
            return _fullExtent
        }

    /**
     * The location of the tile cache on disk.
     */
    public val path: String?
        get() = coreTileCache.path

    /**
     * The custom thumbnail for the tile cache.
     */
    // lazy-cache the thumbnail
    public val thumbnail: BitmapDrawable?
        get() {
            // A missing thumbnail stays uncached, so core is queried on every read until one
            // exists.
            if (_thumbnail == null) {
                _thumbnail = coreTileCache.thumbnail?.bitmapDrawable
            }
            return _thumbnail
        }

    /**
     * The TileInfo specifying the details of what, where and how the tile image is.
     */
    // lazy-cache the tile info
    public val tileInfo: TileInfo?
        get() {
            // A null tile info stays uncached, so core is queried on every read until it returns
            // one.
            if (_tileInfo == null) {
                _tileInfo = TileInfo.Factory.convertToPublic(coreTileCache.tileInfo)
            }
            return _tileInfo
        }

    /**
     * Returns a deep copy of the current instance of the [TileCache].
     */
    public fun clone_2(): TileCache = Factory.convertToPublic(coreTileCache.clone())!!

    /**
     * Equality follows the wrapped core objects, so two wrappers around equal cores compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is TileCache) {
            coreTileCache == other.coreTileCache
        } else false

    /**
     * Uses the core hash so that it agrees with equals. toInt keeps only the low 32 bits of the
     * core hash.
     */
    override fun hashCode(): Int = coreTileCache.hash.toInt()

    /**
     * Returns the tile data for the given tile key from the local cache if available; otherwise returns null.
     *
     * @param tileKey the [TileKey] to get the data from.
     */
    public fun getTileData(tileKey: TileKey): ByteArray? {
        // Null when the key has no tile in the local cache.
        return coreTileCache.getTileData(tileKey.coreTileKey)?.byteArray
    }

    /**
     * Caching factory, so converting the same core object can return the already registered
     * wrapper.
     */
    internal object Factory : WrapperCachingFactory<CoreTileCache, TileCache>(::TileCache)
}
