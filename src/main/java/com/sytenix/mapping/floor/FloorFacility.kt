package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorFacility
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an ArcGIS FloorFacility.
 */
public class FloorFacility internal constructor(
    internal val coreFloorFacility: CoreFloorFacility,
    addToCache: Boolean
) {
    /**
     * Only when addToCache is set is this wrapper registered in Factory against coreFloorFacility.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorFacility, this)
        }
    }

    /** The facility's geometry, cached after the first access. */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorFacility.geometry)!!.also {
            _geometry = it
        }

    /**
     * Null until geometry is first read; after that the stored wrapper is returned without asking
     * the core object again.
     */
    private var _geometry: Geometry? = null

    /** The facility's unique identifier. */
    public val id: String
        get() = coreFloorFacility.facilityId

    /** The levels of the facility. */
    public val levels: List<FloorLevel>
        get() = coreFloorFacility.levels.convertToPublic()

    /** The facility's name. */
    public val name: String
        get() = coreFloorFacility.name

    /** The site to which this facility belongs, cached after the first access. */
    public val site: FloorSite
        get() = _site ?: FloorSite.Factory.convertToPublic(coreFloorFacility.site)!!.also {
            _site = it
        }

    /**
     * Cached the same way as _geometry, while levels, id and name are read from the core on every
     * access.
     */
    private var _site: FloorSite? = null

    internal object Factory :
        WrapperCachingFactory<CoreFloorFacility, FloorFacility>(::FloorFacility)
}
