/*
 * Wraps a core service image tiled layer in a sealed public layer type, whose clone copies the
 * core layer and rewraps it through the factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreServiceImageTiledLayer

public sealed class ServiceImageTiledLayer(
    internal val coreServiceImageTiledLayer: CoreServiceImageTiledLayer
) : ImageTiledLayer(coreServiceImageTiledLayer) {

    internal object Factory : ServiceImageTiledLayerFactory()

    override fun clone(): ServiceImageTiledLayer {
         /**
          * The core clone is cast back to the service layer type, and the factory result is forced
          * non-null, so a failed cast or null result throws.
          */
         return Factory.convertToPublic(
                coreServiceImageTiledLayer
                .clone()
                as CoreServiceImageTiledLayer)!!
    }

}
