/*
 * Wraps a native renderer of an unsupported type, adding only caching and cloning to the base
 * Renderer. When addToCache is true, construction registers the wrapper with Factory; clone copies
 * the native object and converts the copy back through Factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreUnsupportedRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An unsupported type of renderer.
 *
 * @see [Renderer]
 */
public class UnsupportedRenderer internal constructor(
    internal val coreUnsupportedRenderer: CoreUnsupportedRenderer,
    addToCache: Boolean
) : Renderer(coreUnsupportedRenderer) {

    init {
        if (addToCache) {
            Factory.cache(coreUnsupportedRenderer, this)
        }
    }

    override fun clone(): UnsupportedRenderer =
        Factory.convertToPublic(coreUnsupportedRenderer.clone() as CoreUnsupportedRenderer)!!

    internal object Factory : WrapperCachingFactory<CoreUnsupportedRenderer, UnsupportedRenderer>(
        ::UnsupportedRenderer
    )
}
