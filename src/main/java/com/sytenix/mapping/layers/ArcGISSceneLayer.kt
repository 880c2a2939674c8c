/*
 * Wraps a core scene layer as a public Layer, delegating the API key and floor members to helper
 * objects built over the same core layer. clone wraps a cloned core layer through Factory, and the
 * !! throws if Factory gives null for it.
 */
package com.sytenix.mapping.layers

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.floor.FloorAware
import com.sytenix.mapping.floor.FloorAwareImpl

/**
 * A layer that displays the content of a scene service in a scene view.
 */
public class ArcGISSceneLayer internal constructor(
    internal val coreArcGISSceneLayer: CoreArcGISSceneLayer,
    addToCache: Boolean
) : Layer(coreArcGISSceneLayer), ApiKeyResource by ApiKeyResourceImpl(coreArcGISSceneLayer),
    FloorAware by FloorAwareImpl(coreArcGISSceneLayer) {

    init {
        // Only wrappers built with addToCache register themselves in the Factory cache under their
        // core layer.
        if (addToCache) {
            Factory.cache(coreArcGISSceneLayer, this)
        }
    }

    /** Clone a layer. */
    public override fun clone(): ArcGISSceneLayer =
        Factory.convertToPublic(coreArcGISSceneLayer.clone() as CoreArcGISSceneLayer)!!

    /**
     * Builds wrappers for core scene layers and forwards addToCache.
     */
    internal object Factory : WrapperCachingFactory<CoreArcGISSceneLayer, ArcGISSceneLayer>(::ArcGISSceneLayer)
}
