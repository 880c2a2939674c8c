package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapServiceImageFormat

/**
 * The available image formats that can be used when making requests to the ArcGIS
 * MapService REST API through the MapServiceImageFormat.
 */
public sealed class MapServiceImageFormat(internal val coreMapServiceImageFormat: CoreMapServiceImageFormat) {

    /**
     * The BMP format.
     */
    public object Bmp : MapServiceImageFormat(CoreMapServiceImageFormat.BMP)

    /**
     * The default map service format.
     */
    public object Default : MapServiceImageFormat(CoreMapServiceImageFormat.DEFAULT)

    /**
     * Maps a core value back to the matching singleton, so each public object round-trips through
     * its own coreMapServiceImageFormat and can be compared by identity.
     */
    internal object Factory {

        fun convertToPublic(coreMapServiceImageFormat: CoreMapServiceImageFormat): MapServiceImageFormat =
            when (coreMapServiceImageFormat) {
                CoreMapServiceImageFormat.BMP -> Bmp
                CoreMapServiceImageFormat.DEFAULT -> Default
                CoreMapServiceImageFormat.GIF -> Gif
                CoreMapServiceImageFormat.JPG -> Jpg
                CoreMapServiceImageFormat.PNG -> Png
                CoreMapServiceImageFormat.PNG24 -> Png24
                CoreMapServiceImageFormat.PNG32 -> Png32
                CoreMapServiceImageFormat.PNG8 -> Png8
                CoreMapServiceImageFormat.TIFF -> Tiff
                CoreMapServiceImageFormat.UNKNOWN -> Unknown
                // A new subclass needs a branch here too; without one its core value falls to the
                // else branch and conversion throws IllegalArgumentException.
                CoreMapServiceImageFormat.JPGPNG -> JpgPng
                else -> throw IllegalArgumentException("Could not convert internal CoreMapServiceImageFormat enum value to public type.")
            }
    }

    /**
     * The GIF format.
     */
    public object Gif : MapServiceImageFormat(CoreMapServiceImageFormat.GIF)

    /**
     * The JPG format.
     */
    public object Jpg : MapServiceImageFormat(CoreMapServiceImageFormat.JPG)

    /**
     * The PNG and JPG formats.
     */
    public object JpgPng : MapServiceImageFormat(CoreMapServiceImageFormat.JPGPNG)

    /**
     * The PNG format.
     */
    public object Png : MapServiceImageFormat(CoreMapServiceImageFormat.PNG)

    /**
     * The PNG24 format.
     */
    public object Png24 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG24)

    /**
     * The PNG32 format.
     */
    public object Png32 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG32)

    /**
     * The PNG8 format.
     */
    public object Png8 : MapServiceImageFormat(CoreMapServiceImageFormat.PNG8)

    /**
     * The TIFF format.
     */
    public object Tiff : MapServiceImageFormat(CoreMapServiceImageFormat.TIFF)

    /**
     * The format is not known.
     */
    public object Unknown : MapServiceImageFormat(CoreMapServiceImageFormat.UNKNOWN)
}
