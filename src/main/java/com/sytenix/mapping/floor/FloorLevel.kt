package com.sytenix.mapping.floor

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFloorLevel
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an ArcGIS FloorLevel.
 */
public class FloorLevel internal constructor(
    internal val coreFloorLevel: CoreFloorLevel,
    addToCache: Boolean
) {
    /**
     * Only when addToCache is set is this wrapper registered in Factory against coreFloorLevel.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorLevel, this)
        }
    }

    /** The facility to which this level belongs, cached after the first access. */
    public val facility: FloorFacility
        get() = _facility ?: FloorFacility.Factory.convertToPublic(coreFloorLevel.facility)!!.also {
            _facility = it
        }

    /**
     * Null until facility is first read; the converted wrapper is then reused, so later reads skip
     * the core lookup.
     */
    private var _facility: FloorFacility? = null

    /** The level's geometry, cached after the first access. */
    public val geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreFloorLevel.geometry)!!.also {
            _geometry = it
        }

    /**
     * Cached like _facility; ids, names, numbers and visibility are instead read from
     * coreFloorLevel on each access.
     */
    private var _geometry: Geometry? = null

    /** The level's unique identifier. */
    public val id: String
        get() = coreFloorLevel.levelId

    /** The visibility of the level. */
    public var isVisible: Boolean
        get() = coreFloorLevel.isVisible
        set(value) { coreFloorLevel.isVisible = value }

    /** The number of the level. */
    public val levelNumber: Int
        get() = coreFloorLevel.levelNumber

    /** The long name of the level. */
    public val longName: String
        get() = coreFloorLevel.longName

    /** The short name of the level. */
    public val shortName: String
        get() = coreFloorLevel.shortName

    /** The vertical order of the level. */
    public val verticalOrder: Int
        get() = coreFloorLevel.verticalOrder

    /**
     * Builds wrappers through the FloorLevel constructor, which takes the core object and the
     * addToCache flag.
     */
    internal object Factory :
        WrapperCachingFactory<CoreFloorLevel, FloorLevel>(::FloorLevel)
}
