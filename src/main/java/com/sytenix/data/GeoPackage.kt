package com.sytenix.data

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoPackage
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.raster.GeoPackageRaster

import kotlinx.coroutines.flow.StateFlow

/**
 * A GeoPackage file.
 * <p>
 * Its contents are available through [geoPackageFeatureTables] and [geoPackageRasters].
 */
public class GeoPackage
/**
 * The wrapper is registered with Factory only when addToCache is true; the public path constructor
 * always passes true.
 */
internal constructor(internal val coreGeoPackage: CoreGeoPackage, addToCache: Boolean) : Loadable by LoadableImplWithCore(coreGeoPackage) {

    internal object Factory : WrapperCachingFactory<CoreGeoPackage, GeoPackage>(::GeoPackage)

    init {
        /**
         * This runs after the delegated Loadable is built, so the instance is fully set up before
         * it is registered.
         */
        if (addToCache) Factory.cache(coreGeoPackage, this)
    }

    /**
     * Constructs a GeoPackage from the GeoPackage at the given [path].
     *
     * @param path the path to the GeoPackage file.
     */
    public constructor(path: String) : this(CoreGeoPackage(path), true)

    /**
     * A collection of GeoPackage feature tables contained in the GeoPackage.
     */
    public val geoPackageFeatureTables: List<GeoPackageFeatureTable>
        get() = coreGeoPackage.geoPackageFeatureTables.convertToPublic()

    /**
     * A list of raster data contained in a GeoPackage.
     */
    public val geoPackageRasters: List<GeoPackageRaster>
        get() = coreGeoPackage.geoPackageRasters.convertToPublic()

    /**
     * The path of the GeoPackage file the object represents.
     */
    public val path: String
        get() = coreGeoPackage.path

    /**
     * Closes the GeoPackage.
     */
    public fun close() {
        coreGeoPackage.close()
    }
}
