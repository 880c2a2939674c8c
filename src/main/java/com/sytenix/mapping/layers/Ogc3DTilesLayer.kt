package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGC3DTilesLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

/**
 * An Ogc3DTilesLayer displays a 3D Tiles layer.
 */
public class Ogc3DTilesLayer(
    /**
     * The core object equivalent to the Ogc3DTilesLayer.
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal val coreOgc3DTilesLayer: CoreOGC3DTilesLayer,
    addToCache: Boolean
) : Layer(coreOgc3DTilesLayer) {

    /**
     * Filled on the first read of customParameters, so every later read returns this same map
     * instance.
     */
    private lateinit var _customParameters: MutableDictionaryImpl<String, String>

    /**
     * Both public constructors pass true, so a layer built from a PortalItem or a uri is
     * registered as the wrapper for its new core object.
     */
    init {
        if (addToCache) {
            // Register this wrapper in the factory cache for its core object.
            Factory.cache(coreOgc3DTilesLayer, this)
        }
    }

    /**
     * Creates an Ogc3DTilesLayer from a [PortalItem].
     *
     * @param item the portal item
     */
    public constructor(item: PortalItem) : this(CoreOGC3DTilesLayer(item.corePortalItem), true)

    /**
     * Creates an Ogc3DTilesLayer from the uri to the 3D Tiles layer.
     *
     * @param uri the uri to the ogc 3D tiles layer
     */
    public constructor(uri: String) : this(CoreOGC3DTilesLayer(uri), true)

    /**
     * The height offset applied to all 3D Tiles layer data.
     */
    public var altitudeOffset: Double
        get() = coreOgc3DTilesLayer.altitudeOffset
        set(value) { coreOgc3DTilesLayer.altitudeOffset = value }

    /**
     * Defines parameters to be passed to the service.
     */
    public val customParameters: MutableMap<String, String>
        get() {
            // Created once from the core dictionary and reused afterwards.
            if (!::_customParameters.isInitialized) {
                // Converted only once; because the same map is returned afterwards, entries added
                // through one read are seen by every later read.
                _customParameters = coreOgc3DTilesLayer.customParameters.convertToPublic()
            }
            return _customParameters
        }

    /**
     * Whether the surface underneath the 3D Tiles layer is occluded.
     */
    public var occludeSurface: Boolean
        get() = coreOgc3DTilesLayer.occludeSurface
        set(value) { coreOgc3DTilesLayer.occludeSurface = value }

    /**
     * Uri to the 3D Tiles layer.
     */
    public val uri: String?
        get() = coreOgc3DTilesLayer.uri

    /**
     * Used to create an [Ogc3DTilesLayer] instance wrapping a core object. This
     * factory function takes the given core object and returns a platform native object that
     * wraps it.
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal object Factory : WrapperCachingFactory<CoreOGC3DTilesLayer, Ogc3DTilesLayer>(
        ::Ogc3DTilesLayer
    )

    /**
     * Returns a deep copy/clone of this Ogc3DTilesLayer layer.
     */
    override fun clone(): Ogc3DTilesLayer {
        /**
         * The core clone is cast back to CoreOGC3DTilesLayer, so any other type throws
         * ClassCastException, and a null from convertToPublic throws NullPointerException.
         */
        return Factory.convertToPublic(coreOgc3DTilesLayer.clone() as CoreOGC3DTilesLayer)!!
    }
}
