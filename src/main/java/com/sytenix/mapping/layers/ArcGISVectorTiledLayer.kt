package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.VectorTileSourceInfo
import com.sytenix.mapping.layers.vectortiles.VectorTileStyle
import com.sytenix.tasks.exportvectortiles.ItemResourceCache

/**
 * An [ArcGISVectorTiledLayer] is a map layer that renders vector tiles. It can be created from an
 * item, a URI or a [VectorTileCache].
 */
public class ArcGISVectorTiledLayer internal constructor(
    internal val coreArcGISVectorTiledLayer: CoreArcGISVectorTiledLayer,
    addToCache: Boolean
) : Layer(coreArcGISVectorTiledLayer), ApiKeyResource by ApiKeyResourceImpl(coreArcGISVectorTiledLayer) {

    /**
     * Creates an ArcGISVectorTiledLayer from the provided item.
     */
    public constructor(item: Item) : this(
        CoreArcGISVectorTiledLayer(item.coreItem),
        true
    ) {
        // Set the item associated with this ArcGISVectorTiledLayer.
        _item = item
    }

    /**
     * Creates an ArcGISVectorTiledLayer with the provided URI.
     */
    public constructor(uri: String) : this(CoreArcGISVectorTiledLayer(uri), true)

    /**
     * Gets the item resource cache associated with the ArcGISVectorTiledLayer, or null if it doesn't exist.
     */
    public val itemResourceCache: ItemResourceCache?
        get() = _itemResourceCache
            ?: ItemResourceCache.Factory.convertToPublic(coreArcGISVectorTiledLayer.itemResourceCache)
                .also { _itemResourceCache = it }

    /**
     * Gets the source info for the ArcGISVectorTiledLayer source, or null.
     */
    public val sourceInfo: VectorTileSourceInfo?
        get() = _sourceInfo
            ?: VectorTileSourceInfo.Factory.convertToPublic(coreArcGISVectorTiledLayer.sourceInfo)
                .also { _sourceInfo = it }

    /**
     * Gets the style for the ArcGISVectorTiledLayer, or null.
     */
    public val style: VectorTileStyle?
        get() = _style
            ?: VectorTileStyle.Factory.convertToPublic(coreArcGISVectorTiledLayer.style)
                .also { _style = it }

    /**
     * Gets the URI for this ArcGISVectorTiledLayer.
     */
    public val uri: String?
        get() = coreArcGISVectorTiledLayer.uri

    /**
     * Gets the vector tile cache associated with this ArcGISVectorTiledLayer.
     */
    public val vectorTileCache: VectorTileCache?
        get() = _vectorTileCache
            ?: VectorTileCache.Factory.convertToPublic(coreArcGISVectorTiledLayer.vectorTileCache)
                .also { _vectorTileCache = it }

    // backing field for sourceInfo
    private var _sourceInfo: VectorTileSourceInfo? = null
    // backing field for style
    private var _style: VectorTileStyle? = null
    // backing field for vectorTileCache
    private var _vectorTileCache: VectorTileCache? = null
    // backing field for itemResourceCache
    private var _itemResourceCache: ItemResourceCache? = null

    /**
     * Creates an ArcGISVectorTiledLayer for the provided [VectorTileCache].
     * Optionally, an [ItemResourceCache] can also be supplied.
     */
    public constructor(
        vectorTileCache: VectorTileCache,
        itemResourceCache: ItemResourceCache? = null
    ) : this(
        CoreArcGISVectorTiledLayer(
            vectorTileCache.coreVectorTileCache,
            itemResourceCache?.coreItemResourceCache
        ),
        true
    ) {
        // set the vector tile cache direct reference
        _vectorTileCache = vectorTileCache
        // set the item resource cache direct reference
        _itemResourceCache = itemResourceCache
    }

    /**
     * This block and the backing-field initializers above run in textual order, before any
     * secondary constructor body. So the references those bodies store in _item, _vectorTileCache
     * and _itemResourceCache are never reset to null afterwards. The lazy getters store a value
     * only when conversion returns non-null. A null result is not remembered, so the core layer is
     * asked again on the next read.
     */
    init {
        // add this instance to the cache if requested
        if (addToCache) {
            // cache the new instance using its core type as the key
            Factory.cache(coreArcGISVectorTiledLayer, this)
        }
    }

    /**
     * Creates a copy of this [ArcGISVectorTiledLayer].
     */
    override fun clone(): ArcGISVectorTiledLayer =
        Factory.convertToPublic(coreArcGISVectorTiledLayer.clone() as CoreArcGISVectorTiledLayer)!!

    /**
     * Wrappers come from this constructor reference with the core object and the addToCache flag.
     * clone() routes the core copy through this factory and uses !!, so a null conversion there
     * throws instead of returning null.
     */
    internal object Factory :
        WrapperCachingFactory<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer>(
            ::ArcGISVectorTiledLayer
        )
}
