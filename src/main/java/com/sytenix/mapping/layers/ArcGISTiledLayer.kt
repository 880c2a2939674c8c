package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

import kotlinx.coroutines.flow.StateFlow

/**
 * When addToCache is true, init registers this wrapper in Factory for its core object. All three
 * public constructors pass true.
 */
public class ArcGISTiledLayer internal constructor(
  internal val coreArcGISTiledLayer: CoreArcGISTiledLayer, addToCache: Boolean
) : ImageTiledLayer(coreArcGISTiledLayer), ApiKeyResource by ApiKeyResourceImpl(
  coreArcGISTiledLayer
), Refreshable by RefreshableImpl(coreArcGISTiledLayer) {

  /**
   * Runs inside the primary constructor, before any secondary constructor body. The wrapper is
   * therefore cached before _item or _tileCache is assigned.
   */
  init {
    if (addToCache) {
      Factory.cache(coreArcGISTiledLayer, this)
    }
  }

  /**
   * Creates an [ArcGISTiledLayer] from a [uri].
   *
   * @param uri the uri to the resource.
   */
  public constructor(uri: String) : this(CoreArcGISTiledLayer(uri), true)

  /**
   * Creates an [ArcGISTiledLayer] from a Portal [Item].
   *
   * @param item the portal item
   */
  public constructor(item: Item) : this(CoreArcGISTiledLayer(item.coreItem), true) {
    this._item = item
  }

  /**
   * Creates an [ArcGISTiledLayer] from a [TileCache].
   *
   * @param tileCache the tile cache
   */
  public constructor(tileCache: TileCache) : this(
    CoreArcGISTiledLayer(tileCache.coreTileCache), true
  ) {
    // This must stay in the constructor body. The `_tileCache = null` initializer runs during
    // primary construction and would overwrite an earlier assignment. Keeping the value here makes
    // tileCache return the caller's instance.
    this._tileCache = tileCache
  }

  /**
   * The clone gets a new core object and is wrapped through Factory. The `!!` throws if that
   * conversion returns null.
   */
  override fun clone(): ArcGISTiledLayer =
    Factory.convertToPublic(coreArcGISTiledLayer.clone() as CoreArcGISTiledLayer)!!

  /**
   * Gets the uri referencing the MapService that was provided when
   * constructing the layer.
   */
  public val uri: String?
    get() = coreArcGISTiledLayer.uri

  private var _mapServiceInfo: ArcGISMapServiceInfo? = null

  /**
   * The information of the map service behind this layer.
   */
  public val mapServiceInfo: ArcGISMapServiceInfo?
    get() = _mapServiceInfo ?: ArcGISMapServiceInfo.Factory.convertToPublic(coreArcGISTiledLayer.mapServiceInfo)
      .also { _mapServiceInfo = it }

  private var _tileCache: TileCache? = null

  /**
   * Tile cache for this layer. If a layer is created with a tile cache instance,
   * then calling tileCache will always return that instance.
   */
  public val tileCache: TileCache?
    get() = _tileCache ?: TileCache.Factory.convertToPublic(coreArcGISTiledLayer.tileCache)
      .also { _tileCache = it }

  /**
   * Created on first read, so all collectors share one flow over the core list.
   */
  private lateinit var _tiledSublayers: StateFlow<List<LayerContent>>

  /**
   * List of tiled sublayers used to create this layer, or an empty list
   * if this tiled layer currently does not has sublayers.
   */
  public val tiledSublayers: StateFlow<List<LayerContent>>
    get() {
      if (!::_tiledSublayers.isInitialized) {
        _tiledSublayers = ObservableListFlow(coreArcGISTiledLayer.tiledSublayers)
      }
      return _tiledSublayers
    }

  public companion object {
    /**
     * Any Throwable from parsing or wrapping is turned into null, including Errors.
     */
    internal fun fromJsonOrNull(json: String): ArcGISTiledLayer? = try {
      Factory.convertToPublic(CoreArcGISTiledLayer.fromJSON(json))
    } catch (e: Throwable) {
      null
    }
  }

  /**
   * Creates and caches [ArcGISTiledLayer] wrappers for [CoreArcGISTiledLayer] objects.
   */
  internal object Factory :
    WrapperCachingFactory<CoreArcGISTiledLayer, ArcGISTiledLayer>(::ArcGISTiledLayer)
}
