package com.sytenix

import com.sytenix.internal.jni.CoreScreenCoordinateType

/**
 * Enumerates the possible interpretations for screen coordinates.
 */
public sealed class ScreenCoordinateType private constructor(
    internal val coreScreenCoordinateType: CoreScreenCoordinateType
) {
    /**
     * Coordinates are in DIPS (density-independent pixels).
     * One DIP translates to one physical pixel on
     * a 160 dpi screen (dpi means "dots per inch").
     */
    public object Dips : ScreenCoordinateType(CoreScreenCoordinateType.DIPS)

    /**
     * Coordinates are in pixels, the actual physical display units.
     */
    public object Pixels : ScreenCoordinateType(CoreScreenCoordinateType.PIXELS)

    /**
     * Maps core values back to the shared singletons, so public values can be compared by
     * identity.
     */
    internal object Factory {
        fun convertToPublic(
            coreScreenCoordinateType: CoreScreenCoordinateType
        ): ScreenCoordinateType {
            // Only DIPS and PIXELS have public types; any other core value throws
            // IllegalArgumentException.
            return when (coreScreenCoordinateType) {
                CoreScreenCoordinateType.DIPS -> Dips
                CoreScreenCoordinateType.PIXELS -> Pixels
                else -> throw IllegalArgumentException("Could not convert internal CoreScreenCoordinateType enum value to public type.")
            }
        }
    }
}
