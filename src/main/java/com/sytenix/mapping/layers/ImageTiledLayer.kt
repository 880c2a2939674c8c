package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.TileKey
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreTileCallbackListener

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base class for layers that display their content as image tiles.
 *
 * @see [ImageTiledLayerFactory]
 */
public sealed class ImageTiledLayer(
    internal val coreImageTiledLayer: CoreImageTiledLayer
) : ImageAdjustmentLayer(
    coreImageTiledLayer
) {
    // the associated tileInfo or null until it is loaded from the core object
    internal var _tileInfo: TileInfo? = null

    /**
     * Each level halves the previous resolution and scale, e.g. level 1 resolution
     * 78271.51696399994 is level 0's 156543.03392800014 / 2. The origin is the top-left corner, at
     * minimum x and maximum y.
     */
    public companion object {
        // the default TileInfo: a Web Mercator tiling scheme with 24 levels of detail and 256x256 PNG tiles
        public val defaultTileInfo: TileInfo = TileInfo(
            96,
            TileImageFormat.Png,
            listOf(
                LevelOfDetail(0, 156543.03392800014, 591657527.591555),
                LevelOfDetail(1, 78271.51696399994, 295828763.795777),
                LevelOfDetail(2, 39135.75848200009, 147914381.897889),
                LevelOfDetail(3, 19567.87924099992, 73957190.9489440),
                LevelOfDetail(4, 9783.93962049996, 36978595.4744720),
                LevelOfDetail(5, 4891.96981024998, 18489297.7372360),
                LevelOfDetail(6, 2445.98490512499, 9244648.86861800),
                LevelOfDetail(7, 1222.992452562495, 4622324.43430900),
                LevelOfDetail(8, 611.4962262813797, 2311162.21715500),
                LevelOfDetail(9, 305.74811314055756, 1155581.10857700),
                LevelOfDetail(10, 152.87405657041106, 577790.554289),
                LevelOfDetail(11, 76.43702828507324, 288895.277144),
                LevelOfDetail(12, 38.21851414253662, 144447.638572),
                LevelOfDetail(13, 19.10925707126831, 72223.819286),
                LevelOfDetail(14, 9.554628535634155, 36111.909643),
                LevelOfDetail(15, 4.777314267949370, 18055.954822),
                LevelOfDetail(16, 2.388657133974685, 9027.977411),
                LevelOfDetail(17, 1.1943285668550503, 4513.988705),
                LevelOfDetail(18, 0.5971642835598172, 2256.994353),
                LevelOfDetail(19, 0.2985821417799086, 1128.497175),
                LevelOfDetail(20, 0.14929107082380833, 564.248588),
                LevelOfDetail(21, 0.07464553541190416, 282.124294),
                LevelOfDetail(22, 0.03732276770595208, 141.062147),
                LevelOfDetail(23, 0.01866138385297604, 70.5310735)
            ),
            Point(
                x = -20037508.342789244,
                y = 20037508.3688470270,
                spatialReference = SpatialReference.webMercator()
            ),
            SpatialReference.webMercator(),
            256,
            256
        )

        // the default full extent in Web Mercator
        public val defaultFullExtent: Envelope = Envelope(
            xMin = -20037508.342789244,
            yMin = -20037471.2051370630,
            xMax = 20037285.7038076560,
            yMax = 20037471.2051370630,
            spatialReference = SpatialReference.webMercator()
        )
    }

    /** Sets the tile image data for a specified tile key. */
    internal fun setTile(tileKey: TileKey, data: ByteArray?) {
        // A ByteArray argument or a null literal resolves to this overload, because ByteArray? is
        // more specific than Any?.
        coreImageTiledLayer.setTile(tileKey.coreTileKey, data)
    }

    /** Sets a user-defined error response for a specified tile key. */
    internal fun setTile(tileKey: TileKey, userDefinedError: Any?) {
        coreImageTiledLayer.setTileWithResponse(tileKey.coreTileKey, userDefinedError)
    }

    /**
     * Sets a specified [tileKey] to no data to prevent its fetching when there is no data for the specified [tileKey].
     */
    internal fun setNoDataTile(tileKey: TileKey) {
        coreImageTiledLayer.setNoDataTile(tileKey.coreTileKey)
    }

    /**
     * Constant value indicating the way the layer should handle 'no data' tiles.
     */
    public var noDataTileBehavior: NoDataTileBehavior
        get() {
            // Reads the core value on every access. Unlike tileInfo, this value is not cached.
            return NoDataTileBehavior.Factory.convertToPublic(
                coreImageTiledLayer.noDataTileBehavior
            )
        }
        set(value) {
            coreImageTiledLayer.noDataTileBehavior = value.coreNoDataTileBehavior
        }

    /**
     * The TileInfo for this layer specifies the structure of the tiles including
     * levels of detail, tile size, spatial reference, origin, and image format.
     */
    public val tileInfo: TileInfo
        get() {
            // lazy load the TileInfo
            return _tileInfo ?: TileInfo.Factory.convertToPublic(coreImageTiledLayer.tileInfo)!!.also {
                // cache the converted value
                _tileInfo = it
            }
        }

    /**
     * The buffer is effectively unbounded, so tryEmit from the core callback never fails or
     * suspends. With no subscriber, a SharedFlow without replay drops each emitted key, so
     * requests are lost until something collects.
     */
    private val _cancelTileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val cancelTileRequest: SharedFlow<TileKey> = _cancelTileRequest.asSharedFlow()

    private val cancelTileRequestCallbackListener = CoreTileCallbackListener {
        // Throws if the core passes a key that converts to null. The result of tryEmit is ignored.
        _cancelTileRequest.tryEmit(TileKey.Factory.convertToPublic(it)!!)
    }

    private val _tileRequest = MutableSharedFlow<TileKey>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    internal val tileRequest: SharedFlow<TileKey> = _tileRequest.asSharedFlow()

    private val tileRequestCallbackListener = CoreTileCallbackListener {
        _tileRequest.tryEmit(TileKey.Factory.convertToPublic(it)!!)
    }

    /**
     * Property initializers and init blocks run in declaration order. This block must stay below
     * the flows and listeners, or it would register listeners that are still null.
     */
    init {
        coreImageTiledLayer.setCancelTileRequestCallback(cancelTileRequestCallbackListener)
        coreImageTiledLayer.setTileRequestCallback(tileRequestCallbackListener)
    }

    /**
     * A copy of this image tiled layer.
     */
    override fun clone(): ImageTiledLayer {
        // The Factory chooses the subclass from the clone's layer type, so the copy has the same
        // concrete type. Throws if that type maps to null.
        return Factory.convertToPublic(coreImageTiledLayer.clone() as CoreImageTiledLayer)!!
    }

    /**
     * The attribution text of this layer.
     */
    public override var attribution: String
        get() = super.attribution
        set(value) {
            // Only the core is written. The getter reads back through super.
            coreImageTiledLayer.attribution = value
        }

    public object Factory : ImageTiledLayerFactory()
}
