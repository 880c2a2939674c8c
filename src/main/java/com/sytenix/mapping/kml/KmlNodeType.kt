package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLNodeType

/** The type of a [KmlNode]. */
public sealed class KmlNodeType(internal val coreKmlNodeType: CoreKMLNodeType) {

    /** A KML document node. */
    public object KmlDocument : KmlNodeType(CoreKMLNodeType.KMLDOCUMENT)

    /** A KML folder node. */
    public object KmlFolder : KmlNodeType(CoreKMLNodeType.KMLFOLDER)

    /** A KML ground overlay node. */
    public object KmlGroundOverlay : KmlNodeType(CoreKMLNodeType.KMLGROUNDOVERLAY)

    /**
     * A KML network link node.
     *
     */
    public object KmlNetworkLink : KmlNodeType(CoreKMLNodeType.KMLNETWORKLINK)

    /** A KML photo overlay node. */
    public object KmlPhotoOverlay : KmlNodeType(CoreKMLNodeType.KMLPHOTOOVERLAY)

    /** A KML placemark node. */
    public object KmlPlacemark : KmlNodeType(CoreKMLNodeType.KMLPLACEMARK)

    /** A KML screen overlay node. */
    public object KmlScreenOverlay : KmlNodeType(CoreKMLNodeType.KMLSCREENOVERLAY)

    /** A KML tour node. */
    public object KmlTour : KmlNodeType(CoreKMLNodeType.KMLTOUR)

    /** An unknown node type. */
    public object Unknown : KmlNodeType(CoreKMLNodeType.UNKNOWN)

    /**
     * This is the reverse of the coreKmlNodeType each object carries, so each entry here must stay
     * paired with the matching object above.
     */
    public object Factory {
        /**
         * Converts an internal [CoreKMLNodeType] into the public type [KmlNodeType].
         *
         * @param coreKmlNodeType An internal [CoreKMLNodeType] object.
         * @return A new instance of [KmlNodeType].
         */
        public fun convertToPublic(
            coreKmlNodeType: CoreKMLNodeType,
        ): KmlNodeType {
            // Every case returns a shared singleton, so results can be compared by identity or
            // used in `when`. The core UNKNOWN value maps to Unknown, but any core value not
            // listed here throws IllegalArgumentException instead of falling back to Unknown.
            return when (coreKmlNodeType) {
                CoreKMLNodeType.KMLDOCUMENT -> KmlDocument
                CoreKMLNodeType.KMLFOLDER -> KmlFolder
                CoreKMLNodeType.KMLNETWORKLINK -> KmlNetworkLink
                CoreKMLNodeType.KMLPLACEMARK -> KmlPlacemark
                CoreKMLNodeType.KMLPHOTOOVERLAY -> KmlPhotoOverlay
                CoreKMLNodeType.KMLGROUNDOVERLAY -> KmlGroundOverlay
                CoreKMLNodeType.KMLSCREENOVERLAY -> KmlScreenOverlay
                CoreKMLNodeType.KMLTOUR -> KmlTour
                CoreKMLNodeType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLNodeType enum value to public type.")
            }
        }
    }
}
