package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A class that includes information about WFS layer defined on the WFS server. The object is
 * obtainable by accessing the WfsService.serviceInfo property of the WfsService.
 */
public class WfsLayerInfo(
    internal val coreWfsLayerInfo: CoreWFSLayerInfo,
    addToCache: Boolean
) {
    /**
     * Only when addToCache is true is this wrapper paired with its core object in Factory's cache;
     * otherwise it stays unregistered.
     */
    init {
        // The suppression covers passing this out of the constructor: property initializers
        // further down, such as _extent, have not run yet when the cache receives it.
        @Suppress("LeakingThis")
        if (addToCache) {
            Factory.cache(coreWfsLayerInfo, this)
        }
    }

    internal object Factory: WrapperCachingFactory<CoreWFSLayerInfo, WfsLayerInfo>(
        ::WfsLayerInfo
    )

    /**
     * A short description on the WFS layer.
     */
    public val description: String
        get() = coreWfsLayerInfo.getDescription()

    /**
     * Filled on the first read of extent and reused afterwards, so later reads skip the conversion
     * and return the same Envelope.
     */
    private var _extent: Envelope? = null

    /**
     * The extent of the WFS layer.
     */
    public val extent: Envelope
        get() = _extent ?: Envelope.Factory.convertToPublic(coreWfsLayerInfo.getExtent())!!.also { _extent = it }

    /**
     * An array of keywords assigned to the layer.
     */
    public val keywords: List<String>
        get() = coreWfsLayerInfo.getKeywords().convertToPublic()

    /**
     * Name of the WFS layer.
     */
    public val name: String
        get() = coreWfsLayerInfo.getName()

    /**
     * A collection of spatial references supported by the WFS layer.
     */
    public val spatialReferences: List<SpatialReference>
        get() = coreWfsLayerInfo.getSpatialReferences().convertToPublic()

    /**
     * A descriptive name of the WFS layer.
     */
    public val title: String
        get() = coreWfsLayerInfo.getTitle()
}
