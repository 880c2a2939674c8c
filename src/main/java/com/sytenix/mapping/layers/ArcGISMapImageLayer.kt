package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import java.util.concurrent.CancellationException

/**
 * A layer that displays images from an ArcGIS map service, with its sublayers in
 * [mapImageSublayers]. It supports refreshing ([Refreshable]) and time filtering ([TimeAware]).
 *
 * @see [ArcGISMapImageSublayer]
 */
public class ArcGISMapImageLayer internal constructor(
    internal val coreArcGISMapImageLayer: CoreArcGISMapImageLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreArcGISMapImageLayer),
    Refreshable by RefreshableImpl(coreArcGISMapImageLayer),
    TimeAware by TimeAwareImpl(coreArcGISMapImageLayer) {

    private lateinit var _mapImageSublayers: MutableListImpl<ArcGISMapImageSublayer>

    private var _mapServiceInfo: ArcGISMapServiceInfo? = null

    init {
        // Both public constructors pass true, so every layer created by user code is registered in
        // the cache.
        if (addToCache) Factory.cache(coreArcGISMapImageLayer, this)
    }

    /**
     * Create a Map Image layer from a given item.
     */
    public constructor(item: Item) : this(
        coreArcGISMapImageLayer = CoreArcGISMapImageLayer(item.coreItem),
        addToCache = true
    ) {
        // Keeps the given Item, since the core layer only received item.coreItem.
        _item = item
    }

    /**
     * Create a Map Image layer from the URL of a map image service.
     */
    public constructor(url: String) : this(
        coreArcGISMapImageLayer = CoreArcGISMapImageLayer(url),
        addToCache = true
    )

    /**
     * The geodatabase version used to display the data.
     */
    public var geodatabaseVersion: String
        get() = coreArcGISMapImageLayer.geodatabaseVersion
        set(value) {
            coreArcGISMapImageLayer.geodatabaseVersion = value
        }

    /**
     * The image format of the images that the layer requests from the server.
     */
    public var imageFormat: MapServiceImageFormat
        get() = MapServiceImageFormat.Factory.convertToPublic(coreArcGISMapImageLayer.imageFormat)
        set(value) {
            coreArcGISMapImageLayer.imageFormat = value.coreMapServiceImageFormat
        }

    /**
     * The collection of the map image sublayers, created on first access.
     */
    public val mapImageSublayers: List<ArcGISMapImageSublayer>
        get() {
            // Converted only once; later accesses return the same list object rather than
            // converting again.
            if (::_mapImageSublayers.isInitialized) return _mapImageSublayers
            _mapImageSublayers = coreArcGISMapImageLayer.mapImageSublayers.convertToPublic()
            return _mapImageSublayers
        }

    /**
     * The service information for the layer.
     * It is fetched again on each access until it is available.
     */
    public val mapServiceInfo: ArcGISMapServiceInfo?
        get() {
            // A null result is not stored, so each access queries the core layer again until
            // service info exists; after that the first value is kept.
            if (_mapServiceInfo == null) {
                _mapServiceInfo = ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISMapImageLayer.mapServiceInfo)
            }
            return _mapServiceInfo
        }

    /**
     * The collection of feature tables of the layer.
     */
    public val tables: List<ServiceFeatureTable>
        get() = coreArcGISMapImageLayer.tables.convertToPublic()

    /**
     * The URL to the ArcGIS REST service.
     */
    public val url: String?
        get() = coreArcGISMapImageLayer.uri

    /**
     * Loads tables and layers from the service source.
     * A cancellation is rethrown instead of being returned as a failure.
     */
    public suspend fun loadTablesAndLayers(): Result<Unit> = runCatching {
        // The !! turns a null task into an exception, which runCatching reports as a failure;
        // rethrowing cancellation lets the calling coroutine stop.
        CoreTaskWrapper.Factory.convertToPublic(coreArcGISMapImageLayer.loadTablesAndLayers())!!.await<Unit>()
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Populates the mapImageSublayers collection with all sublayers defined by
     * the map image layer service.
     */
    public fun resetSublayers() {
        coreArcGISMapImageLayer.resetSublayers()
    }

    /**
     * Creates a copy of this layer.
     */
    override fun clone(): ArcGISMapImageLayer {
        // The core clone is typed as the base core class, so it is cast back before the Factory
        // wraps it as a separate layer.
        val coreClone = coreArcGISMapImageLayer.clone() as CoreArcGISMapImageLayer
        return Factory.convertToPublic(coreClone)!!
    }

    public companion object {

        /**
         * Attempts to return [ArcGISMapImageLayer] from a [json]
         * containing a serialized Layer.
         *
         * Returns null otherwise.
         */
        internal fun fromJsonOrNull(json: String): ArcGISMapImageLayer? {
            return try {
                Factory.convertToPublic(CoreArcGISMapImageLayer.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    internal object Factory : WrapperCachingFactory<CoreArcGISMapImageLayer, ArcGISMapImageLayer>(::ArcGISMapImageLayer)
}
