package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayDepthUnits

/**
 * Units for depth, height, and vertical clearance.
 */
public sealed class EncDisplayDepthUnits(internal val coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits) {
    /**
     * Depth units are in meters.
     */
    public object Meters : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.METERS)

    /**
     * Depth units are in feet.
     */
    public object Feet : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FEET)

    /**
     * Depth units are in fathoms.
     */
    public object Fathoms : EncDisplayDepthUnits(CoreENCDisplayDepthUnits.FATHOMS)

    internal object Factory {
        fun convertToPublic(coreEncDisplayDepthUnits: CoreENCDisplayDepthUnits): EncDisplayDepthUnits {
            // Each core value maps to one shared singleton, so units can be compared by identity.
            // Any core value other than these three throws IllegalArgumentException instead of
            // falling back to a default.
            return when (coreEncDisplayDepthUnits) {
                CoreENCDisplayDepthUnits.METERS -> Meters
                CoreENCDisplayDepthUnits.FEET -> Feet
                CoreENCDisplayDepthUnits.FATHOMS -> Fathoms
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreENCDisplayDepthUnits enum value to public type."
                )
            }
        }
    }
}
