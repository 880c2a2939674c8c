package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A point cloud layer references a point cloud service. Optionally, an [Item] may be provided if the layer
 * references content that is backed by a [PortalItemTypes.PointCloudService Portal item].
 */
public class PointCloudLayer internal constructor(

    internal val corePointCloudLayer: CorePointCloudLayer,
    addToCache: Boolean

) : Layer(corePointCloudLayer) {

    /**
     * Builds wrappers for core point cloud layers and forwards addToCache.
     */
    internal object Factory : WrapperCachingFactory<CorePointCloudLayer, PointCloudLayer>(

        creator = { core, addToCache ->

            PointCloudLayer(core, addToCache)

        }

    );

    /** Creates a [PointCloudLayer]. */
    public constructor(uri: String) : this(

        corePointCloudLayer = CorePointCloudLayer(uri),
        addToCache = true

    );

    /**
     * Creates a [PointCloudLayer] from an [Item]. The [Item] may be obtained from a
     * [PortalItemTypes.PointCloudService Portal item].
     *
     * @param item A [PointCloudService] item from a portal to create the layer.
     */
    public constructor(item: Item) : this(

        corePointCloudLayer = CorePointCloudLayer(item.coreItem),
        addToCache = true

    ) {

        // This runs after init, so the layer is already in the cache when the item is stored.
        _item = item

    }

    /**
     * Both public constructors pass true, so user-created layers are always registered.
     */
    init {

        if (addToCache) {

            Factory.cache(corePointCloudLayer, this)

        }

    }

    /**
     * The offset to be added to the altitude of the point cloud after converting it to the SceneView's spatial
     * reference and vertical unit by [altitudeUnit].
     */
    public var altitudeOffset: Double
        get() = corePointCloudLayer.getAltitudeOffset();
        set(value) {

            // Passed straight to the core with no local copy.
            corePointCloudLayer.setAltitudeOffset(value);

        }

    /**
     * Null until altitudeUnit is first read or set.
     */
    private var _altitudeUnit: LinearUnit? = null;

    /** The unit of altitude in the point cloud's source data, such as an ASPRS LAS file. */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(corePointCloudLayer.getAltitudeUnit())!!.also {

            // The first read is converted and stored. The !! throws if the core unit converts to
            // null.
            _altitudeUnit = it;

        }
        set(value) {

            // The local copy is kept so the getter returns this same instance without converting
            // again.
            _altitudeUnit = value;

            corePointCloudLayer.setAltitudeUnit(value.coreLinearUnit);

        }

    /** The source URI for a point cloud service. */
    public var uri: String?
        get() = corePointCloudLayer.getURI();
        set(value) {

            // Null is passed through to the core as is.
            corePointCloudLayer.setURI(value);

        }

    /** Clone a layer. */
    public override fun clone(): PointCloudLayer {

        // Assumes the core clone is a CorePointCloudLayer. The !! throws if the factory returns
        // null.
        return Factory.convertToPublic(corePointCloudLayer.clone() as CorePointCloudLayer)!!;

    }

}
