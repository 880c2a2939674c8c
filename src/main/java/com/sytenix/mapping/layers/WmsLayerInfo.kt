package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSLayerInfo
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Describes a named layer of a WMS service and its respective formatting.
 */
public class WmsLayerInfo internal constructor(
    internal val coreWmsLayerInfo: CoreWMSLayerInfo,
    addToCache: Boolean
) {
    /**
     * Registers this wrapper so that converting the same coreWmsLayerInfo returns this instance,
     * not a new one.
     */
    init {
        if (addToCache) {
            Factory.cache(coreWmsLayerInfo, this)
        }
    }

    /**
     * The description of this collection of layers.
     */
    public val description: String
        get() = coreWmsLayerInfo.description

    /**
     * The [Envelope] for the collection of named layers.
     */
    private var _extent: Envelope? = null
    /**
     * A null result is stored as null, so the conversion runs again on every read until a non-null
     * extent comes back. The list properties below are not cached at all: each read converts again
     * and returns a new list.
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreWmsLayerInfo.extent)
            .also { _extent = it }

    /**
     * The fixed image width.
     */
    public val fixedImageWidth: Int
        get() = coreWmsLayerInfo.fixedImageWidth

    /**
     * The fixed image height.
     */
    public val fixedImageHeight: Int
        get() = coreWmsLayerInfo.fixedImageHeight

    /**
     * This is a list of keywords defining this layer.
     */
    public val keywords: List<String>
        get() = coreWmsLayerInfo.keywords.convertToPublic()

    /**
     * The name of this collection of layers.
     */
    public val name: String
        get() = coreWmsLayerInfo.name

    /**
     * Whether this layer is opaque.
     */
    public val opaque: Boolean
        get() = coreWmsLayerInfo.opaque

    /**
     * Whether this collection of layers can be queried.
     */
    public val queryable: Boolean
        get() = coreWmsLayerInfo.queryable

    /**
     * These are the spatial reference systems or coordinate systems that this layer supports.
     */
    public val spatialReferences: List<SpatialReference>
        get() = coreWmsLayerInfo.spatialReferences.convertToPublic()

    /**
     * These are the different styles available for the requested collection of layers.
     */
    public val styles: List<String>
        get() = coreWmsLayerInfo.styles.convertToPublic()

    /**
     * The title of this collection of layers.
     */
    public val title: String
        get() = coreWmsLayerInfo.title

    /**
     * The list of sub [WmsLayerInfo] layers in the WMS service.
     */
    public val sublayerInfos: List<WmsLayerInfo>
        get() = coreWmsLayerInfo.sublayerInfos.convertToPublic()

    /**
     * WMS Layer Info Factory object which initializes a WmsLayerInfo from an existing
     * CoreWMSLayerInfo object.
     */
    internal object Factory : WrapperCachingFactory<CoreWMSLayerInfo, WmsLayerInfo>(::WmsLayerInfo)
}
