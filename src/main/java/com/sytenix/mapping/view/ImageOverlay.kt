package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreImageOverlay
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Wraps the core overlay as a CoreElement, and the conversion runs again on every access.
 */
internal val ImageOverlay.coreElementForImageOverlay
    get() = CoreElement.fromImageOverlay(coreImageOverlay)

/**
 * An overlay that displays images in a [GeoView].
 */
public class ImageOverlay internal constructor(internal val coreImageOverlay: CoreImageOverlay) {

    /**
     * Wraps core image overlays.
     */
    internal object Factory : WrappingFactory<CoreImageOverlay, ImageOverlay>(::ImageOverlay)
}
