package com.sytenix.data

import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a feature table contained in a GeoPackage.
 */
public class GeoPackageFeatureTable
/**
 * Passes false so the base FeatureTable does not register this object; it is registered below
 * under this class's own factory instead.
 */
internal constructor(internal val coreGeoPackageFeatureTable: CoreGeoPackageFeatureTable, addToCache: Boolean) : FeatureTable(coreGeoPackageFeatureTable, false) {

    init {
        if (addToCache) Factory.cache(coreGeoPackageFeatureTable, this)
    }

    internal object Factory : WrapperCachingFactory<CoreGeoPackageFeatureTable, GeoPackageFeatureTable>(::GeoPackageFeatureTable)

    // This is filled on the first read of geoPackage and reused afterwards, so the conversion runs
    // once per wrapper.
    private var _geoPackage: GeoPackage? = null

    /**
     * The feature table's description.
     */
    public val description: String
        get() = coreGeoPackageFeatureTable.description

    /**
     * Returns the GeoPackage this feature table comes from.
     */
    public val geoPackage: GeoPackage
        get() = _geoPackage ?: GeoPackage.Factory.convertToPublic(
            coreGeoPackageFeatureTable.geoPackage
        )!!.also { _geoPackage = it }
}
