package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Layer] that displays content from a Web Map Service (WMS) resource.
 * The layer is created from a service url and a set of layer names, from a set of
 * [WmsLayerInfo] entries, or from a portal [Item]. Its content is exposed as a list of
 * [sublayers].
 *
 * @see WmsService
 * @see WmsSublayer
 */
public class WmsLayer internal constructor(
    internal val coreWmsLayer: CoreWMSLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreWmsLayer), Refreshable by RefreshableImpl(coreWmsLayer),
    TimeAware by TimeAwareImpl(coreWmsLayer) {

    /**
     * Registering this wrapper with the caching factory lets later conversions of coreWmsLayer
     * return this same instance instead of a new wrapper. All public constructors pass true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreWmsLayer, this)
        }
    }

    /**
     * Constructs a [WmsLayer] from a [url] and a list of [layerNames].
     * The [url] corresponds to a WMS service endpoint. The [layerNames] is the set of layers
     * that you want to load from the service.
     */
    public constructor(url: String, layerNames: Iterable<String>) : this(
        CoreWMSLayer(url, layerNames.createCoreVector(CoreElementType.STRING)),
        true
    )

    /**
     * Constructs a [WmsLayer] from a collection of [WmsLayerInfo]s.
     */
    public constructor(layerInfos: Iterable<WmsLayerInfo>) : this(
        CoreWMSLayer(layerInfos.createCoreVector(CoreElementType.WMSLAYERINFO)),
        true
    )

    /**
     * Constructs a [WmsLayer] from an [Item] which corresponds to a WMS Service item.
     */
    public constructor(item: Item) : this(CoreWMSLayer(item.coreItem), true) {
        // Keeps the caller's own Item instance for this layer.
        _item = item
    }

    /**
     * A list of the sublayers of this layer.
     */
    private var _sublayers: StateFlow<List<LayerContent>>? = null
    /**
     * The flow over the core sublayers is built on the first read and stored, so later reads
     * return the same flow object.
     */
    public val sublayers: StateFlow<List<LayerContent>>
        get() = _sublayers ?: ObservableListFlow<LayerContent>(coreWmsLayer.sublayers)
            .also { _sublayers = it }

    /**
     * The URL of the WmsService.
     */
    public val url: String?
        get() = coreWmsLayer.url

    /**
     * The version of the WMS specification that the server implements.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsLayer.version)

    /**
     * A list of [WmsLayerInfo] objects describing the layers of this layer.
     */
    private var _layerInfos: MutableListImpl<WmsLayerInfo>? = null
    /**
     * Converted on the first read and then reused, so repeated reads return the same list
     * instance.
     */
    public val layerInfos: List<WmsLayerInfo>
        get() = _layerInfos ?: coreWmsLayer.layerInfos.convertToPublic<WmsLayerInfo>()
            .also { _layerInfos = it }

    /**
     * A list of the names of the layers requested from the service.
     */
    private var _layerNames: MutableListImpl<String>? = null
    /**
     * Same pattern as layerInfos: the converted list is built once and reused.
     */
    public val layerNames: List<String>
        get() = _layerNames ?: coreWmsLayer.layerNames.convertToPublic<String>()
            .also { _layerNames = it }

    /**
     * Gets the custom parameters that are to be appended to the url base connecting string.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null
    /**
     * Built once on the first read and then reused, so every read returns the same map instance.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters ?: coreWmsLayer.customParameters.convertToPublic<String, String>()
            .also { _customParameters = it }

    /**
     * The image format that's preferred to be returned by the server. This tells the server which image format to use when exporting
     * the map image, if it supports the requested format.
     */
    public var preferredImageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreWmsLayer.preferredImageFormat)
        set(value) {
            // Writes straight to the core layer. The getter converts on every read, so there is no
            // cached copy to keep in sync.
            coreWmsLayer.preferredImageFormat = value.coreMapServiceImageFormat
        }

    /**
     * Returns a clone of this [WmsLayer].
     */
    override fun clone(): WmsLayer {
        // The cast assumes the core clone is a CoreWMSLayer. Because the clone is a new core
        // object, the factory wraps it in a new WmsLayer rather than returning this one. The !!
        // throws if that conversion yields null.
        return Factory.convertToPublic(coreWmsLayer.clone() as CoreWMSLayer)!!
    }

    /**
     * WMS Layer Factory object which initializes a WmsLayer from an existing
     * [CoreWMSLayer] object.
     */
    internal object Factory : WrapperCachingFactory<CoreWMSLayer, WmsLayer>(::WmsLayer)
}
