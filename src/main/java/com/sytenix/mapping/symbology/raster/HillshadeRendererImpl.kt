package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreHillshadeRenderer
import com.sytenix.raster.SlopeType

/**
 * Concrete type that HillshadeRendererFactory builds through ::HillshadeRendererImpl. The
 * secondary constructor turns slopeType into its core value and passes the other six arguments
 * unchanged, in the same order, to the core renderer.
 */
internal class HillshadeRendererImpl(coreHillshadeRenderer: CoreHillshadeRenderer) :
    HillshadeRenderer(coreHillshadeRenderer) {

    /**
     * Creates a HillshadeRenderer with given properties.
     *
     * @param [altitude] the Hillshade renderer altitude.
     * @param [azimuth] the Hillshade renderer azimuth.
     * @param [zFactor] the Hillshade renderer Z-factor.
     * @param [slopeType] the Hillshade renderer slope type.
     * @param [pixelSizeFactor] the Hillshade renderer pixel size factor.
     * @param [pixelSizePower] the Hillshade renderer pixel size power.
     * @param [outputBitDepth] the Hillshade renderer output bit depth.
     */
    constructor(
        altitude: Double,
        azimuth: Double,
        zFactor: Double,
        slopeType: SlopeType,
        pixelSizeFactor: Double,
        pixelSizePower: Double,
        outputBitDepth: Int
    ) : this(
        CoreHillshadeRenderer(
            altitude, azimuth, zFactor,
            slopeType.coreSlopeType, pixelSizeFactor,
            pixelSizePower, outputBitDepth
        ))
}
