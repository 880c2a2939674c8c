package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

/**
 * The HillshadeRenderer takes a surface raster and calculates value of illumination for each cell
 * in the raster based on a user provided azimuth (direction of a theoretical light source) and altitude
 * (angle of the light source above the horizon) into account. The result is a hillshade raster
 * that is shaded to represent how the surface would look with sunlight from the specified direction.
 *
 * @see BlendRenderer
 */
public sealed class HillshadeRenderer(
    internal val coreHillshadeRenderer: CoreHillshadeRenderer
) : RasterRenderer(coreHillshadeRenderer) {

    /**
     * The azimuth, in degrees, of the imaginary light used for hillshade processing.
     */
    public val azimuth: Double
        get() = coreHillshadeRenderer.azimuth

    /**
     * The altitude, in degrees, of the imaginary light used for hillshade processing.
     */
    public val altitude: Double
        get() = coreHillshadeRenderer.altitude

    /**
     * The number of ground X and Y units (as defined usually by a projected coordinate system) 
     * in one surface Z unit.
     */
    public val zFactor: Double
        get() = coreHillshadeRenderer.zFactor

    /**
     * The form of the slope (none, degree, PRECALCULATED, percent rise or scaled) to be used
     * during hillshade processing.
     */
    public val slopeType: SlopeType
        get() = SlopeType.Factory.convertToPublic(coreHillshadeRenderer.slopeType)

    /**
     * A multiplier for the pixel size provided in the surface raster.
     */
    public val pixelSizeFactor: Double
        get() = coreHillshadeRenderer.pixelSizeFactor

    /**
     * The power to which the pixel size will be raised after multiplying.  The pixel size is
     * defined as the length of the diagonal between pixel centers.
     */
    public val pixelSizePower: Double
        get() = coreHillshadeRenderer.pixelSizePower

    /**
     * The bit depth (8 or 16) of the output hillshade.
     */
    public val outputBitDepth: Int
        get() = coreHillshadeRenderer.outputBitDepth

    /**
     * Creates a new HillshadeRenderer instance.
     *
     * @param altitude The altitude, in degrees, of the imaginary light for hillshading
     * @param azimuth The azimuth, in degrees, of the imaginary light for hillshading
     * @param zFactor The number of ground X and Y units (as defined usually by a projected coordinate system) in one surface Z unit
     * @param slopeType The form of the slope
     * @param pixelSizeFactor A multiplier for the pixel size
     * @param pixelSizePower The power to which the pixel size will be raised
     * @param outputBitDepth The bit depth (8 or 16) of the output
     */
    public companion object {
        /**
         * Always returns a HillshadeRendererImpl, since this sealed class cannot be instantiated
         * directly. The defaults are zFactor 1, slope None, pixel size factor and power 1, and bit
         * depth 8. BlendRenderer uses the same defaults but requires slopeType. No argument,
         * including outputBitDepth, is range-checked here; all values pass through unchanged.
         */
        public fun create(
            altitude: Double,
            azimuth: Double,
            zFactor: Double = 1.0,
            slopeType: SlopeType = SlopeType.None,
            pixelSizeFactor: Double = 1.0,
            pixelSizePower: Double = 1.0,
            outputBitDepth: Int = 8
        ): HillshadeRenderer = HillshadeRendererImpl(altitude, azimuth, zFactor, slopeType, pixelSizeFactor, pixelSizePower, outputBitDepth)
    }

    /**
     * Converts core hillshade renderers to public ones. The conversion logic lives in
     * HillshadeRendererFactory.
     */
    internal object Factory : HillshadeRendererFactory()
}
