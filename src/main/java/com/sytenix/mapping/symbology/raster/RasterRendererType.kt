package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreRasterRendererType

/**
 * The type of raster renderer.
 */
public sealed class RasterRendererType(
    internal val coreRasterRendererType: CoreRasterRendererType
) {
    /**
     * A [RasterRendererType] for when the renderer is an unspecified and generic raster renderer.
     */
    public object RasterRenderer :
        RasterRendererType(CoreRasterRendererType.RASTERRENDERER)

    /**
     * A [RasterRendererType] for when the renderer is a [BlendRenderer].
     */
    public object BlendRenderer :
        RasterRendererType(CoreRasterRendererType.BLENDRENDERER)

    /**
     * A [RasterRendererType] for when the renderer is a [ColormapRenderer].
     */
    public object ColormapRenderer :
        RasterRendererType(CoreRasterRendererType.COLORMAPRENDERER)

    /**
     * A [RasterRendererType] for when the renderer is a [HillshadeRenderer].
     */
    public object HillshadeRenderer :
        RasterRendererType(CoreRasterRendererType.HILLSHADERENDERER)

    /**
     * A [RasterRendererType] for when the renderer is a [RgbRenderer].
     */
    public object RgbRenderer :
        RasterRendererType(CoreRasterRendererType.RGBRENDERER)

    /**
     * A [RasterRendererType] for when the renderer is a [StretchRenderer].
     */
    public object StretchRenderer :
        RasterRendererType(CoreRasterRendererType.STRETCHRENDERER)


    /**
     * Maps each core enum value to its singleton object. Each object stores the same value in
     * coreRasterRendererType, so both directions must change together when a type is added.
     */
    internal object Factory {
        /**
         * Converts a [CoreRasterRendererType] to a [RasterRendererType].
         *
         * @param coreRasterRendererType the CoreRasterRendererType to convert from.
         * @return the converted RasterRendererType.
         */
        fun convertToPublic(coreRasterRendererType: CoreRasterRendererType): RasterRendererType {
            // Throws IllegalArgumentException for an unknown core value, whereas
            // RasterRendererFactory returns null for one.
            return when (coreRasterRendererType) {
                // Inside this class these names resolve to the nested objects, which shadow the
                // renderer classes of the same name.
                CoreRasterRendererType.RASTERRENDERER -> RasterRenderer
                CoreRasterRendererType.BLENDRENDERER -> BlendRenderer
                CoreRasterRendererType.COLORMAPRENDERER -> ColormapRenderer
                CoreRasterRendererType.HILLSHADERENDERER -> HillshadeRenderer
                CoreRasterRendererType.RGBRENDERER -> RgbRenderer
                CoreRasterRendererType.STRETCHRENDERER -> StretchRenderer
                else -> throw IllegalArgumentException("Could not convert internal CoreRasterRendererType enum value to public type.")
            }
        }
    }
}
