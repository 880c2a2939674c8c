package com.sytenix.geometry

import com.sytenix.internal.jni.CoreUTMConversionMode

/**
 * Represents the UTM conversion mode to use.
 */
public sealed class UtmConversionMode(
    /**
     * The internal UTM conversion mode.
     */
    internal val coreUtmConversionMode: CoreUTMConversionMode
) {

    /**
     * Latitude band indicators.
     */
    public object LatitudeBandIndicators : UtmConversionMode(CoreUTMConversionMode.LATITUDEBANDINDICATORS)

    /**
     * North south indicators.
     */
    public object NorthSouthIndicators : UtmConversionMode(CoreUTMConversionMode.NORTHSOUTHINDICATORS)

    public object Factory {

        /**
         * Converts a `CoreUTMConversionMode` to a public `UtmConversionMode`.
         */
        public fun convertToPublic(coreUtmConversionMode: CoreUTMConversionMode): UtmConversionMode {
            // Only the two known core modes map to objects. Any other value throws
            // IllegalArgumentException instead of falling back to a default, so a new core mode
            // needs a matching subclass and branch.
            return when (coreUtmConversionMode) {
                CoreUTMConversionMode.LATITUDEBANDINDICATORS -> LatitudeBandIndicators
                CoreUTMConversionMode.NORTHSOUTHINDICATORS -> NorthSouthIndicators
                else -> throw IllegalArgumentException("Could not convert internal CoreUTMConversionMode enum value to public type.")
            }
        }
    }
}
