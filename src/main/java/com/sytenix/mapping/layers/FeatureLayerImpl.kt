package com.sytenix.mapping.layers

import com.sytenix.data.FeatureTable
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.mapping.Item

/**
 * Use `FeatureLayer` to display a feature table in a map. `FeatureLayer` can be
 * constructed from a portal item or feature table.
 *
 * This is the concrete implementation of [FeatureLayer].
 */
internal class FeatureLayerImpl(
    coreFeatureLayer: CoreFeatureLayer,
    addToCache: Boolean
) : FeatureLayer(coreFeatureLayer, addToCache) {

    /**
     * Creates a new `FeatureLayer` from a given feature table. The feature table
     * can come from a service feature table, feature collection table, ogc feature collection
     * table, shapefile feature table, or geodatabase feature table.
     *
     * @param featureTable the feature table the layer will display
     */
    constructor(featureTable: FeatureTable) : this(
        CoreFeatureLayer(featureTable.coreFeatureTable), true
    ) {
        // Keeping the caller's table means the layer refers to the same FeatureTable instance it
        // was built from.
        _featureTable = featureTable
    }

    /**
     * Creates a new `FeatureLayer` from a `Item`.
     *
     * @param item `Item` to use for the feature layer
     */
    constructor(item: Item) : this(CoreFeatureLayer(item.coreItem), true) {
        // Keeping the caller's Item means the layer refers to the same instance it was built from.
        _item = item
    }

    /**
     * Creates a new `FeatureLayer` from a `Item` and layer id.
     *
     * @param item `Item` to use for the feature layer
     * @param layerId id of the layer in the service
     */
    constructor(item: Item, layerId: Long) : this(
        CoreFeatureLayer(item.coreItem, layerId), true
    ) {
        // layerId goes only to the core layer. Only the item is kept on this wrapper.
        _item = item
    }
}
