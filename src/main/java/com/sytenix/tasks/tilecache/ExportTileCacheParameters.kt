package com.sytenix.tasks.tilecache

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreExportTileCacheParameters
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents parameters for exporting a tile cache. Developers can determine the area
 * of interest and the level IDs for the tile cache.
 */
public class ExportTileCacheParameters {

    /**
     * Represents the area of interest for downloading a tile cache. Can be used in
     * conjunction with [levelIds].
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(
            coreExportTileCacheParameters.areaOfInterest
        ).also { _areaOfInterest = it }
        set(value) {
            // The setter keeps the cached wrapper and the core value in step, so the getter
            // returns the exact instance that was set.
            _areaOfInterest = value
            // A null value clears the core area of interest as well.
            coreExportTileCacheParameters.areaOfInterest = value?.coreGeometry
        }
    /**
     * This stays null while the core value is null, so the getter retries the conversion on each
     * read until a geometry exists.
     */
    private var _areaOfInterest: Geometry? = null

    /**
     * Compression quality of a tile cache, with lower numbers indicating lower image quality
     * and smaller tile size.
     */
    public var compressionQuality: Float
        get() = coreExportTileCacheParameters.compressionQuality
        set(value) {
            coreExportTileCacheParameters.compressionQuality = value
        }

    /**
     * A list of level IDs representing the levels of detail to include in the tile cache. Each
     * level represents an integer level of detail.
     */
    public val levelIds: MutableList<Int>
        get() = _levelIds ?: coreExportTileCacheParameters.levelIds.convertToPublic<Int>().also { _levelIds = it }
    /**
     * Filled on first read, so repeated reads of levelIds return the same list instance.
     */
    private var _levelIds: MutableListImpl<Int>? = null

    /**
     * Assigned only in the internal constructor; the public constructor delegates there with a
     * fresh core object.
     */
    internal val coreExportTileCacheParameters: CoreExportTileCacheParameters

    /**
     * Creates a new ExportTileCacheParameters.
     */
    public constructor() : this(
        coreExportTileCacheParameters = CoreExportTileCacheParameters(),
        addToCache = true
    )

    /**
     * Wraps an existing core object, optionally registering the wrapper in the factory cache.
     */
    internal constructor(
        coreExportTileCacheParameters: CoreExportTileCacheParameters,
        addToCache: Boolean
    ) {
        // The core object is set before the wrapper is cached, so a cached wrapper never lacks its
        // core object.
        this.coreExportTileCacheParameters = coreExportTileCacheParameters
        if (addToCache) Factory.cache(coreExportTileCacheParameters, this)
    }

    /**
     * Creates a clone of this object.
     */
    public fun clone(): ExportTileCacheParameters =
        Factory.convertToPublic(coreExportTileCacheParameters.clone())!!

    /**
     * Creates and caches wrappers for core objects.
     */
    internal object Factory : WrapperCachingFactory<
        CoreExportTileCacheParameters,
        ExportTileCacheParameters>(::ExportTileCacheParameters)
}
