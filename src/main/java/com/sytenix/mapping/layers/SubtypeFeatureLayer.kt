package com.sytenix.mapping.layers

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A feature layer made up of subtype sublayers.
 */
public class SubtypeFeatureLayer internal constructor(
    /**
     * A reference to the Core API.
     */
    internal val coreSubtypeFeatureLayer: CoreSubtypeFeatureLayer,

    addToCache: Boolean
) : FeatureLayer(coreSubtypeFeatureLayer, false) {

    /**
     * Creates a subtype feature layer from the given feature table.
     *
     * @param featureTable the feature table to be displayed in this layer.
     */
    public constructor(featureTable: ArcGISFeatureTable) : this(
        CoreSubtypeFeatureLayer(featureTable.coreArcGISFeatureTable), true
    )

    /**
     * Constructs a feature layer for the layer with the given [layerId] from the specified [item].
     *
     * @param item item needed for this layer.
     * @param layerId identifier the layerID to locate the feature layer.
     */
    public constructor(item: Item, layerId: Long) : this(
        CoreSubtypeFeatureLayer(item.coreItem, layerId), true
    ) {
        // Stores the caller's Item on this layer once the core layer has been created from it.
        _item = item
    }

    /**
     * This runs after the superclass constructor, which is passed false, so the wrapper is cached
     * only here, keyed by the subtype core object. Both public constructors pass true, and later
     * lookups of that core object return this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreSubtypeFeatureLayer, this)
        }
    }

    /**
     * Filled on the first read of subtypeSublayers and then reused, so every read returns the same
     * list.
     */
    private var _subtypeSublayers: MutableListImpl<SubtypeSublayer>? = null

    /**
     * The collection of subtype sublayers.
     */
    public val subtypeSublayers: List<SubtypeSublayer>
        get() = _subtypeSublayers ?: coreSubtypeFeatureLayer.subtypeSublayers.convertToPublic<SubtypeSublayer>().also {
            _subtypeSublayers = it
        }

    /**
     * Get the subtype sublayer with the given subtype name.
     */
    public fun getSublayerWithSubtypeName(name: String): SubtypeSublayer? {
        return SubtypeSublayer.Factory.convertToPublic(coreSubtypeFeatureLayer.getSublayerWithSubtypeName(name))
    }

    /**
     * Get the subtype sublayer with the given subtype code.
     */
    public fun getSublayerWithSubtypeCode(code: Any): SubtypeSublayer? =
        SubtypeSublayer.Factory.convertToPublic(coreSubtypeFeatureLayer.getSublayerWithSubtypeCode(code.coreElement))

    /**
     * Returns a copy of this SubtypeFeatureLayer instance.
     * Use this method to get a separate copy of the SubtypeFeatureLayer that you can modify independently from the
     * original.
     *
     * @return A new SubtypeFeatureLayer instance.
     */
    override fun clone(): SubtypeFeatureLayer =
        Factory.convertToPublic(coreSubtypeFeatureLayer.clone() as CoreSubtypeFeatureLayer)!!

    /**
     * @suppress
     */
    internal object Factory : WrapperCachingFactory<CoreSubtypeFeatureLayer, SubtypeFeatureLayer>(::SubtypeFeatureLayer)
}
