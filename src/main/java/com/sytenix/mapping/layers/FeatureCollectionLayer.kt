package com.sytenix.mapping.layers

import com.sytenix.data.FeatureCollection
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * A layer displaying the contents of a [FeatureCollection].
 * A feature collection layer can contain one or more feature layers, each of which matching
 * the geometry, attributes and popup definition of each table in the collection. Geodatabase
 * relationships are preserved, and field metadata including coded value domains are honored.
 *
 * If the feature collection was created from a service, the associated feature service URI and
 * layer identifier can be retrieved through the service item property and service sub-layer
 * identifier property respectively.
 *
 * The layers may be hidden or shown by setting the related [Layer] properties:
 *
 * [Layer.name], [Layer.MinScale], [Layer.MaxScale] and [Layer.ShowInLegend].
 *
 * A FeatureCollection may enter a [LoadStatus.FailedToLoad] state if the parameter
 * passed to the constructor contains no tables.
 */
public class FeatureCollectionLayer internal constructor(
    internal val coreFeatureCollectionLayer: CoreFeatureCollectionLayer,
    addToCache: Boolean
) : Layer(coreFeatureCollectionLayer) {

    /**
     * Create a FeatureCollectionLayer from a FeatureCollection.
     *
     * @param featureCollection the FeatureCollection.
     */
    public constructor(featureCollection: FeatureCollection) : this(
        CoreFeatureCollectionLayer(featureCollection.coreFeatureCollection), true /* addToCache */
    ) {
        // Keeping the caller's FeatureCollection lets the getter return that same instance rather
        // than converting the core collection.
        _featureCollection = featureCollection
    }

    init {
        // Registers this wrapper for its core layer in the Factory cache, but only when addToCache
        // is set.
        if (addToCache) {
            Factory.cache(coreFeatureCollectionLayer, this)
        }
    }

    /**
     * The FeatureCollection contained in the layer. This is a read-only property.
     */
    private var _featureCollection: FeatureCollection? = null
    public val featureCollection: FeatureCollection
        get() {
            // When no collection was stored, the core collection is converted on first read and
            // kept. `!!` throws if the conversion returns null.
            return _featureCollection
                ?: FeatureCollection.Factory.convertToPublic(coreFeatureCollectionLayer.featureCollection)!!
                    .also { _featureCollection = it }
        }

    /**
     * The [FeatureLayer]s in this feature collection layer. This is a read-only and live
     * view of the contained layers.
     */
    private var _layers: StateFlow<List<FeatureLayer>>? = null
    public val layers: StateFlow<List<FeatureLayer>>
        get() {
            // The ObservableListFlow is built on first read and stored, so every later read
            // returns the same flow over the core layer list.
            return _layers ?: coreFeatureCollectionLayer.layers.let {
                ObservableListFlow<FeatureLayer>(it)
            }.also { _layers = it }
        }

    // Override the clone method to return the correct type of Layer
    override fun clone(): FeatureCollectionLayer {
        // The cast throws ClassCastException if the cloned core object is not a
        // CoreFeatureCollectionLayer. Otherwise the Factory wraps it as this type.
        return Factory.convertToPublic(
            coreFeatureCollectionLayer.clone() as CoreFeatureCollectionLayer
        )!!
    }

    /**
     * The Factory's lambda receives the addToCache flag and passes it to the internal constructor.
     */
    internal object Factory : WrapperCachingFactory<CoreFeatureCollectionLayer, FeatureCollectionLayer>({ core, addToCache -> FeatureCollectionLayer(core, addToCache) })
}
