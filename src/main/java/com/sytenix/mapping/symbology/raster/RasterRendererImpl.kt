package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRenderer

/**
 * An internal concrete class for the RasterRenderer, derived from a [CoreRasterRenderer].
 */
internal class RasterRendererImpl(coreRasterRenderer: CoreRasterRenderer) :
    RasterRenderer(coreRasterRenderer)
