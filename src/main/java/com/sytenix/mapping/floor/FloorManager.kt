package com.sytenix.mapping.floor

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFloorManager
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer

/**
 * The floor manager provides access to the sites, facilities and levels within a floor-aware map.
 */
public class FloorManager internal constructor(
    internal val coreFloorManager: CoreFloorManager,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(coreFloorManager) {
    /**
     * Only when addToCache is set is this manager registered in Factory against coreFloorManager.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFloorManager, this)
        }
    }

    /** The facilities within the floor-aware map. */
    public val facilities: List<FloorFacility>
        get() = coreFloorManager.facilities.convertToPublic()

    /** The layer of the facilities within the floor-aware map, cached after the first access. */
    public val facilityLayer: Layer
        get() = _facilityLayer ?: Layer.Factory.convertToPublic(coreFloorManager.facilityLayer)!!.also {
            _facilityLayer = it
        }

    /**
     * Null until facilityLayer is first read; the converted Layer is then returned on every later
     * read.
     */
    private var _facilityLayer: Layer? = null

    /** The layer of the levels within the floor-aware map, cached after the first access. */
    public val levelLayer: Layer
        get() = _levelLayer ?: Layer.Factory.convertToPublic(coreFloorManager.levelLayer)!!.also {
            _levelLayer = it
        }

    /**
     * Cached like _facilityLayer, so a change to the core's level layer after the first read is
     * not seen here.
     */
    private var _levelLayer: Layer? = null

    /** The levels within the floor-aware map. */
    public val levels: List<FloorLevel>
        get() = coreFloorManager.levels.convertToPublic()

    /** The layer of the sites within the floor-aware map, cached after the first access. */
    public val siteLayer: Layer
        get() = _siteLayer ?: Layer.Factory.convertToPublic(coreFloorManager.siteLayer)!!.also {
            _siteLayer = it
        }

    /**
     * Cached like the other layers, while facilities, levels and sites are converted afresh on
     * each read.
     */
    private var _siteLayer: Layer? = null

    /** The sites within the floor-aware map. */
    public val sites: List<FloorSite>
        get() = coreFloorManager.sites.convertToPublic()

    internal object Factory :
        WrapperCachingFactory<CoreFloorManager, FloorManager>(::FloorManager)
}
