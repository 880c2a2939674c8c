/*
 * Maps a native raster renderer to the public renderer class that matches its reported object
 * type. The generic type goes through the base wrapping factory, which was given the
 * RasterRendererImpl constructor. Each specific type is cast to its native subclass and passed to
 * that subclass's own factory.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreBlendRenderer
import com.sytenix.internal.jni.CoreColormapRenderer
import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.internal.jni.CoreRGBRenderer
import com.sytenix.internal.jni.CoreRasterRenderer
import com.sytenix.internal.jni.CoreRasterRendererType
import com.sytenix.internal.jni.CoreStretchRenderer
import com.sytenix.internal.wrapping.WrappingFactory

internal open class RasterRendererFactory :
    WrappingFactory<CoreRasterRenderer, RasterRenderer>(::RasterRendererImpl) {

    override fun convertToPublic(coreObject: CoreRasterRenderer?): RasterRenderer? {
        // A null input gives null. Each specific branch asserts its subtype factory's result with
        // !!, so a null from that factory throws a NullPointerException instead of being returned.
        return coreObject?.let { rasterRenderer ->
            when (rasterRenderer.objectType) {
                CoreRasterRendererType.RASTERRENDERER -> {
                    super.convertToPublic(rasterRenderer)
                }
                CoreRasterRendererType.BLENDRENDERER -> {
                    // The cast depends on objectType agreeing with the native object's real class;
                    // if they disagree, the cast throws a ClassCastException.
                    BlendRenderer.Factory.convertToPublic(rasterRenderer as CoreBlendRenderer)!!
                }
                CoreRasterRendererType.COLORMAPRENDERER -> {
                    ColormapRenderer.Factory.convertToPublic(rasterRenderer as CoreColormapRenderer)!!
                }
                CoreRasterRendererType.HILLSHADERENDERER -> {
                    HillshadeRenderer.Factory.convertToPublic(rasterRenderer as CoreHillshadeRenderer)!!
                }
                CoreRasterRendererType.RGBRENDERER -> {
                    RgbRenderer.Factory.convertToPublic(rasterRenderer as CoreRGBRenderer)!!
                }
                CoreRasterRendererType.STRETCHRENDERER -> {
                    StretchRenderer.Factory.convertToPublic(rasterRenderer as CoreStretchRenderer)!!
                }
                else -> {
                    // Types not listed above return null instead of throwing an exception.
                    null
                }
            }
        }
    }
}
