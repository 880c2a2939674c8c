/*
 * Maps core KML style type values onto a sealed class with five singleton cases. Each case keeps
 * its core value for the public-to-core direction, and Factory.convertToPublic handles the
 * core-to-public direction.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLStyleType

/**
 * An enum representing the KML property type (LineStyle, IconStyle and so on) within a KML style depending on the data.
 */
public sealed class KmlStyleType(internal val coreKmlStyleType: CoreKMLStyleType){

    /**
     * IconStyle.
     */
    public object KmlIconStyle: KmlStyleType(coreKmlStyleType = CoreKMLStyleType.KMLICONSTYLE)

    /**
     * LabelStyle.
     */
    public object KmlLabelStyle: KmlStyleType(coreKmlStyleType = CoreKMLStyleType.KMLLABELSTYLE)

    /**
     * LineStyle.
     */
    public object KmlLineStyle: KmlStyleType(coreKmlStyleType = CoreKMLStyleType.KMLLINESTYLE)

    /**
     * PolygonStyle.
     */
    public object KmlPolygonStyle: KmlStyleType(coreKmlStyleType = CoreKMLStyleType.KMLPOLYGONSTYLE)

    /**
     * Unknown.
     */
    public object Unknown: KmlStyleType(coreKmlStyleType = CoreKMLStyleType.UNKNOWN)

    internal object Factory {
        internal fun convertToPublic(coreKmlStyleType: CoreKMLStyleType): KmlStyleType {
            // Each of the five listed core values maps to the singleton that holds that same
            // value, so the two directions match. Any core value not listed here throws
            // IllegalArgumentException instead of falling back to Unknown.
            return when(coreKmlStyleType) {
                CoreKMLStyleType.UNKNOWN -> KmlStyleType.Unknown
                CoreKMLStyleType.KMLLINESTYLE -> KmlStyleType.KmlLineStyle
                CoreKMLStyleType.KMLICONSTYLE -> KmlStyleType.KmlIconStyle
                CoreKMLStyleType.KMLPOLYGONSTYLE -> KmlStyleType.KmlPolygonStyle
                CoreKMLStyleType.KMLLABELSTYLE -> KmlStyleType.KmlLabelStyle
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLStyleType enum value to public type.")
            }
        }
    }
}
