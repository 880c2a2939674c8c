package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorSite
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an ArcGIS FloorSite.
 */
public class FloorSite internal constructor(
    internal val coreFloorSite: CoreFloorSite,
    addToCache: Boolean
) {
    /**
     * Only when addToCache is set is this site registered in Factory against coreFloorSite.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorSite, this)
        }
    }

    /** The facilities the site has. */
    public val facilities: List<FloorFacility>
        get() = coreFloorSite.facilities.convertToPublic()

    /** The site's geometry, cached after the first access. */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorSite.geometry)!!.also {
            _geometry = it
        }

    /**
     * Null until geometry is first read and reused afterwards, whereas facilities are converted
     * anew on each read.
     */
    private var _geometry: Geometry? = null

    /** The site's unique identifier. */
    public val id: String
        get() = coreFloorSite.siteId

    /** The site's name. */
    public val name: String
        get() = coreFloorSite.name

    internal object Factory :
        WrapperCachingFactory<CoreFloorSite, FloorSite>(::FloorSite)
}
