package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

/**
 * A WMTS layer.
 *
 */
public class WmtsLayer internal constructor(
    internal val coreWmtsLayer: CoreWMTSLayer,
    addToCache: Boolean
) : ImageTiledLayer(coreWmtsLayer) {

    /**
     * _layerInfo and _tileMatrixSet keep the first non-null conversion. A null result stays null,
     * so the core is asked again on the next read.
     */
    private var _layerInfo: WmtsLayerInfo? = null

    private var _tileMatrixSet: WmtsTileMatrixSet? = null

    /**
     * Caching the map keeps one instance, so edits made through customParameters persist across
     * reads.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Creates a [WmtsLayer] from url to a WMTS web service, layerId and tileMatrixSetId.
     * The [preferredImageFormat] will default to [TileImageFormat.Unknown] if not explicitly set.
     */
    public constructor(
        url: String,
        layerId: String,
        tileMatrixSetId: String = "",
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown
    ) : this(
        CoreWMTSLayer(
            url,
            layerId,
            tileMatrixSetId,
            preferredImageFormat.coreTileImageFormat
        ), true
    )

    /**
     * Creates a [WmtsLayer] from [WmtsLayerInfo], [WmtsTileMatrixSet] and [TileImageFormat].
     * A desired [tileMatrixSet] may be specified. Similarly, the [TileImageFormat] will default to
     * [TileImageFormat.Unknown] if not explicitly set.
     */
    public constructor(
        layerInfo: WmtsLayerInfo,
        tileMatrixSet: WmtsTileMatrixSet? = null,
        preferredImageFormat: TileImageFormat = TileImageFormat.Unknown
    ) : this(
        if (tileMatrixSet != null) {
            // The matrix-set overload is used only when a tile matrix set was given. Otherwise the
            // two-argument core constructor is used.
            CoreWMTSLayer(
                layerInfo.coreWmtsLayerInfo,
                tileMatrixSet.coreWmtsTileMatrixSet,
                preferredImageFormat.coreTileImageFormat
            )
        } else CoreWMTSLayer(layerInfo.coreWmtsLayerInfo, preferredImageFormat.coreTileImageFormat),
        true
    ) {
        // This body runs after init has registered the layer. Seeding the caches makes layerInfo
        // and tileMatrixSet return the caller's own objects rather than new wrappers.
        _layerInfo = layerInfo
        // With no matrix set, _tileMatrixSet stays null, so the getter falls back to the core
        // value.
        if (tileMatrixSet != null) {
            _tileMatrixSet = tileMatrixSet
        }
    }

    /**
     * Creates a [WmtsLayer] from [PortalItem]
     */
    public constructor(portalItem: PortalItem) : this(CoreWMTSLayer(portalItem.corePortalItem), true)

    init {
        if (addToCache) {
            // Every public constructor passes true, so user-created layers are always registered
            // with Factory.
            Factory.cache(coreWmtsLayer, this)
        }
    }

    /**
     * The custom parameters to be added as "key/value" pairs to the query.
     */
    public val customParameters: MutableMap<String, String>
        get() {
            _customParameters?.let {
                return it
            }
            // The first read converts the core dictionary and stores it. Later reads return the
            // same map.
            return coreWmtsLayer.customParameters.convertToPublic<String, String>()
                .also { _customParameters = it }
        }

    /**
     * The layer ID that a WMTS can select layers by.
     */
    public val layerId: String
        get() = coreWmtsLayer.layerId

    /**
     * The WMTS layer info.
     */
    public val layerInfo: WmtsLayerInfo?
        get() = _layerInfo ?: WmtsLayerInfo.Factory.convertToPublic(coreWmtsLayer.layerInfo)
            .also { _layerInfo = it }

    /**
     * The preferred image format for the selected layer.
     */
    public val preferredImageFormat: TileImageFormat
        get() = TileImageFormat.Factory.convertToPublic(coreWmtsLayer.preferredImageFormat)

    /**
     * The selected tile matrix set.
     */
    public val tileMatrixSet: WmtsTileMatrixSet?
        get() = _tileMatrixSet ?: WmtsTileMatrixSet.Factory.convertToPublic(coreWmtsLayer.tileMatrixSet)
            .also { _tileMatrixSet = it }

    /**
     * The tile matrix set ID string that a WMTS can select tile matrix set by.
     */
    public val tileMatrixSetId: String
        get() = coreWmtsLayer.tileMatrixSetId

    /**
     * The URI of the WMTS service.
     */
    public val url: String
        get() = coreWmtsLayer.url

    /**
     * Creates a clone of this WMTS Layer.
     */
    override fun clone(): WmtsLayer =
        (coreWmtsLayer.clone() as CoreWMTSLayer).let { Factory.convertToPublic(it) }!!

    internal object Factory :
        WrapperCachingFactory<CoreWMTSLayer, WmtsLayer>(::WmtsLayer)
}
