package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRenderer

/**
 * A class to define the variations used to render an input raster.
 *
 * RasterRenderer is the base class for the other renderers. RasterRenderer cannot be
 * instantiated.
 */
public sealed class RasterRenderer(
    internal val coreRasterRenderer: CoreRasterRenderer) {

    /** The RasterRendererType of the raster renderer. */
    internal val objectType: RasterRendererType
        get() = RasterRendererType.Factory.convertToPublic(coreRasterRenderer.objectType)

    /**
     * Wrapping Factory for converting core to public API.
     */
    internal object Factory : RasterRendererFactory()
}
