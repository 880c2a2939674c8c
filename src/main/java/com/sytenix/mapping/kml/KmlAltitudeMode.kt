package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLAltitudeMode

/**
 * Specifies how altitude components in the KmlCoordinates are interpreted.
 *
 **/
public sealed class KmlAltitudeMode(
    internal val coreKmlAltitudeMode: CoreKMLAltitudeMode
) {
    /**
     * Interpret altitude as zero if a KmlCoordinate does not contain an altitude component.
     */
    public object Absolute : KmlAltitudeMode(CoreKMLAltitudeMode.ABSOLUTE)

    /**
     * An altitude mode where the altitude in each KmlCoordinate is ignored.
     */
    public object ClampToGround : KmlAltitudeMode(CoreKMLAltitudeMode.CLAMPTOGROUND)

    /**
     * Interpret altitude as being relative to the ground elevation at the coordinates.
     */
    public object RelativeToGround : KmlAltitudeMode(CoreKMLAltitudeMode.RELATIVETOGROUND)

    /**
     * An altitude mode that is not supported by ArcGIS Maps SDK.
     */
    public object Unknown : KmlAltitudeMode(CoreKMLAltitudeMode.UNKNOWN)

    /**
     * Maps each core altitude mode to its singleton object, so results can be compared by
     * identity. A core value not listed here throws IllegalArgumentException and does not fall
     * back to Unknown.
     */
    public companion object Factory {
        public fun convertToPublic(coreKmlAltitudeMode: CoreKMLAltitudeMode): KmlAltitudeMode {
            return when (coreKmlAltitudeMode) {
                CoreKMLAltitudeMode.CLAMPTOGROUND -> ClampToGround
                CoreKMLAltitudeMode.RELATIVETOGROUND -> RelativeToGround
                CoreKMLAltitudeMode.ABSOLUTE -> Absolute
                // UNKNOWN maps to the Unknown object; only values outside these four reach the
                // else branch.
                CoreKMLAltitudeMode.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreKMLAltitudeMode enum value to public type."
                )
            }
        }
    }
}
