package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTileImageFormat

/**
 * The format type used in the optimized tile cache.
 */
public sealed class TileImageFormat(internal val coreTileImageFormat: CoreTileImageFormat) {
    /**
     * JPG supports fast access, but is lossy and does not support transparency.
     */
    public object Jpg : TileImageFormat(CoreTileImageFormat.JPG)

    /**
     * LERC (Limited Error Raster Compression) compresses raster data with a defined maximum error.
     */
    public object Lerc : TileImageFormat(CoreTileImageFormat.LERC)

    /**
     * Mixed provides the ability to use a combination of JPG and PNG in a single tile cache level.
     */
    public object Mixed : TileImageFormat(CoreTileImageFormat.MIXED)

    /**
     * PNG (Portable Network Graphics) supports full alpha transparency without any lossy compression.
     */
    public object Png : TileImageFormat(CoreTileImageFormat.PNG)

    /**
     * PNG24 (represents 8x3 bands, 24 bits per pixel)
     * and does not support transparency.
     */
    public object Png24 : TileImageFormat(CoreTileImageFormat.PNG24)

    /**
     * PNG32 (represents 8x3 bands with an 8-bit alpha channel/=32 bit per pixel)
     * and supports semi-transparency.
     */
    public object Png32 : TileImageFormat(CoreTileImageFormat.PNG32)

    /**
     * PNG8 (8-bit indexed color) without any lossy compression.
     */
    public object Png8 : TileImageFormat(CoreTileImageFormat.PNG8)

    /**
     * An unknown image format.
     */
    public object Unknown : TileImageFormat(CoreTileImageFormat.UNKNOWN)

    internal object Factory {
        /**
         * Maps each known core value to its singleton object. Any other value throws
         * IllegalArgumentException, so a new core value needs a branch here.
         */
        fun convertToPublic(coreTileImageFormat: CoreTileImageFormat): TileImageFormat = when (coreTileImageFormat) {
            CoreTileImageFormat.PNG -> Png
            CoreTileImageFormat.PNG8 -> Png8
            CoreTileImageFormat.PNG24 -> Png24
            CoreTileImageFormat.PNG32 -> Png32
            CoreTileImageFormat.JPG -> Jpg
            CoreTileImageFormat.MIXED -> Mixed
            CoreTileImageFormat.LERC -> Lerc
            CoreTileImageFormat.UNKNOWN -> Unknown
            else -> throw IllegalArgumentException("Could not convert internal CoreTileImageFormat enum value to public type.")
        }
    }
}
