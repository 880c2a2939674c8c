/*
 * Wraps a core OpenStreetMap layer as a WebTiledLayer, registering each wrapper built by the
 * public no-argument constructor in the factory cache.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class OpenStreetMapLayer internal constructor(

    internal val coreOpenStreetMapLayer: CoreOpenStreetMapLayer,
    addToCache: Boolean

) : WebTiledLayer(coreOpenStreetMapLayer) {

    internal object Factory : WrapperCachingFactory<CoreOpenStreetMapLayer, OpenStreetMapLayer>(

        creator = { core, addToCache ->

            OpenStreetMapLayer(core, addToCache)

        }

    );

    /** Creates a new [OpenStreetMapLayer]. */
    public constructor() : this(coreOpenStreetMapLayer = CoreOpenStreetMapLayer(), addToCache = true);

    init {

        // Both constructors reach this check, since the public one delegates with addToCache set
        // to true.
        if (addToCache) {

            Factory.cache(coreOpenStreetMapLayer, this)

        }

    }

    /** Clone a layer. */
    public override fun clone(): OpenStreetMapLayer {

        // The cloned core is cast back to the OpenStreetMap core type so the factory can hand out
        // its wrapper; the non-null assertion throws if conversion yields null.
        return Factory.convertToPublic(coreOpenStreetMapLayer.clone() as CoreOpenStreetMapLayer)!!;

    }

}
