package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A MobileBasemapLayer layer.
 */
public class MobileBasemapLayer(
    /**
     * The core object equivalent to the MobileBasemapLayer.
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal val coreMobileBasemapLayer: CoreMobileBasemapLayer,
    addToCache: Boolean
) : Layer(coreMobileBasemapLayer) {

    /**
     * Wrappers made through the public constructors or the factory decide here whether this
     * instance becomes the cached wrapper for its core object.
     */
    init {
        if (addToCache) {
            // Register this wrapper in the factory cache for its core object.
            Factory.cache(coreMobileBasemapLayer, this)
        }
    }

    /**
     * The path of the MobileBasemapLayer layer.
     */
    public val path: String
        get() = coreMobileBasemapLayer.path

    /**
     * The sublayer IDs of the MobileBasemapLayer layer.
     */
    public val sublayerIds: List<Long>
        get() = coreMobileBasemapLayer.sublayerIds.convertToPublic()

    /**
     * Used to create an [MobileBasemapLayer] instance wrapping a core object. This
     * factory function takes the given core object and returns a platform native object that
     * wraps it.
     *
     * Internal API to be used by classes that interact with the ArcGIS Maps SDK.
     */
    internal object Factory : WrapperCachingFactory<CoreMobileBasemapLayer, MobileBasemapLayer>(
        ::MobileBasemapLayer
    )

    /**
     * Returns a deep copy/clone of this MobileBasemapLayer layer.
     */
    override fun clone(): MobileBasemapLayer {
        // The core clone is cast back to CoreMobileBasemapLayer, so any other type throws
        // ClassCastException, and a null from convertToPublic throws NullPointerException.
        return Factory.convertToPublic(coreMobileBasemapLayer.clone() as CoreMobileBasemapLayer)!!
    }
}
