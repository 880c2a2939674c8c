package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * Represents an integrated mesh layer.
 */
public class IntegratedMeshLayer : Layer {

    /**
     * Assigned once in the constructor. Every property reads and writes through this object.
     */
    internal val coreIntegratedMeshLayer: CoreIntegratedMeshLayer

    // constructor used by the factory and by the public constructors
    internal constructor(coreIntegratedMeshLayer: CoreIntegratedMeshLayer, addToCache: Boolean) : super(
        coreIntegratedMeshLayer
    ) {
        this.coreIntegratedMeshLayer = coreIntegratedMeshLayer
        // The public constructors always cache. The Factory passes its own flag, so a wrapper it
        // builds is registered only when it asks.
        if (addToCache) {
            // add the internal IntegratedMeshLayer to the cache
            Factory.cache(
                coreIntegratedMeshLayer,
                this
            )
        }
    }

    /**
     * Creates an IntegratedMeshLayer from a portal item.
     *
     * @param item The item to create the IntegratedMeshLayer from.
     */
    public constructor(item: Item) : this(
        coreIntegratedMeshLayer = CoreIntegratedMeshLayer(item.coreItem),
        addToCache = true
    ) {
        // keep a reference to the item
        _item = item
    }

    /**
     * Creates an IntegratedMeshLayer instance with the given [uri].
     *
     * @param uri The URI of the integrated mesh layer data source.
     */
    public constructor(uri: String) : this(
        coreIntegratedMeshLayer = CoreIntegratedMeshLayer(uri),
        addToCache = true
    )

    /**
     * Adjusts the altitude of this layer above zero altitude in the scene's spatial reference.
     *
     * Use this property to eliminate the gap that may exist between the ground and the base of the layer.
     */
    public var altitudeOffset: Double
        get() = coreIntegratedMeshLayer.altitudeOffset
        set(value) {
            // Not cached. Each get reads the core value.
            coreIntegratedMeshLayer.altitudeOffset = value
        }

    /**
     * Specifies the unit of the altitude offset.
     */
    internal var altitudeUnit: LinearUnit
        get() {
            // lazy load the altitudeUnit
            return _altitudeUnit ?: LinearUnit.Factory.convertToPublic(
                coreIntegratedMeshLayer.altitudeUnit
            )!!.also {
                // cache the converted value
                _altitudeUnit = it
            }
        }
        set(value) {
            // cache the new value
            _altitudeUnit = value
            // The cache is set before the core is written. Later gets return the cached value
            // without reading the core.
            coreIntegratedMeshLayer.altitudeUnit = value.coreLinearUnit
        }

    // the associated altitudeUnit or null to use the core object
    private var _altitudeUnit: LinearUnit? = null

    /**
     * Gets the data source URI of the integrated mesh layer.
     */
    public val uri: String
        get() {
            return coreIntegratedMeshLayer.uri
        }

    /**
     * A copy of this IntegratedMeshLayer.
     */
    public override fun clone(): IntegratedMeshLayer {
        // The cloned core object is wrapped through the Factory. Throws if the Factory returns
        // null.
        return Factory.convertToPublic(coreIntegratedMeshLayer.clone() as CoreIntegratedMeshLayer)!!
    }

    internal object Factory : WrapperCachingFactory<
        CoreIntegratedMeshLayer, IntegratedMeshLayer>(
        { coreIntegratedMeshLayer, addToCache ->
            IntegratedMeshLayer(
                coreIntegratedMeshLayer = coreIntegratedMeshLayer,
                addToCache = addToCache
            )
        }
    )
}
