package com.sytenix.tasks.offlinemaptask

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CorePreplannedMapArea
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem
import kotlinx.coroutines.flow.StateFlow

/**
 * A preplanned map area, defined by an area of interest, that may be packaged for use offline.
 */
public class PreplannedMapArea internal constructor(
    internal val corePreplannedMapArea: CorePreplannedMapArea,
    addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePreplannedMapArea) {

    /**
     * The four backing fields below hold wrappers built on first read. A conversion that yields
     * null is stored as null, so it is retried on every read.
     */
    private var _areaOfInterest: Geometry? = null

    private var _packageItems: StateFlow<List<PortalItem>>? = null

    private var _updateCapabilities: OfflineMapUpdateCapabilities? = null

    // set by the secondary constructor, otherwise resolved lazily from the core instance
    private var _portalItem: PortalItem? = null

    /**
     * This registers the wrapper under its core instance. Later core-to-public conversions of the
     * same core instance can then return this object.
     */
    init {
        if (addToCache) Factory.cache(corePreplannedMapArea, this)
    }

    /**
     * Constructs a preplanned map area from a [portalItem] that represents an offline packaged area.
     */
    public constructor(portalItem: PortalItem) : this(CorePreplannedMapArea(portalItem.corePortalItem), true) {
        // This runs after the primary constructor, so portalItem returns the caller's own instance
        // rather than a new wrapper.
        this._portalItem = portalItem
    }

    /**
     * The geometry that defines the extent of the preplanned map area.
     */
    public val areaOfInterest: Geometry?
        get() = _areaOfInterest ?: Geometry.Factory.convertToPublic(corePreplannedMapArea.areaOfInterest).also {
            _areaOfInterest = it
        }

    /**
     * The portal items downloaded or being downloaded as part of the packaged preplanned map area.
     */
    public val packageItems: StateFlow<List<PortalItem>>
        get() = _packageItems ?: ObservableListFlow<PortalItem>(corePreplannedMapArea.packageItems).also {
            // The flow is built once, so every collector shares the same list flow.
            _packageItems = it
        }

    /**
     * The state of the preplanned map area's packaging job.
     */
    public val packagingStatus: PreplannedPackagingStatus
        get() = PreplannedPackagingStatus.Factory.convertToPublic(corePreplannedMapArea.packagingStatus)

    /**
     * The preplanned map area's associated portal item if applicable.
     */
    public val portalItem: PortalItem
        get() = _portalItem
            ?: PortalItem.Factory.convertToPublic(corePreplannedMapArea.portalItem)!!.also { _portalItem = it }

    /**
     * The offline map update capabilities for the preplanned map area.
     */
    public val updateCapabilities: OfflineMapUpdateCapabilities?
        get() = _updateCapabilities ?: OfflineMapUpdateCapabilities.Factory
            .convertToPublic(corePreplannedMapArea.updateCapabilities).also {
                _updateCapabilities = it
            }

    /**
     * The cache-building constructor reference receives the addToCache flag and passes it to the
     * primary constructor.
     */
    internal object Factory : WrapperCachingFactory<CorePreplannedMapArea, PreplannedMapArea>(
        ::PreplannedMapArea
    )
}
