package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDisplayAutoPanMode

/**
 * The LocationDisplay auto pan modes that are available.
 */
public sealed class LocationDisplayAutoPanMode(
    internal val coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode
) {
    /**
     * The map does not automatically pan to the new position.
     */
    public object Off : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.OFF)

    /**
     *  Automatically recenters the map on the location without any rotation based on the course.
     */
    public object Recenter : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.RECENTER)

    /**
     *  Automatically recenters the map on the location and rotates it.
     */
    public object Navigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.NAVIGATION)

    /**
     *  Similar to [Navigation], but compass heading is applied if the course is invalid.
     */
    public object CompassNavigation : LocationDisplayAutoPanMode(CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION)

    /**
     * Converts core LocationDisplayAutoPanMode values to public ones.
     */
    internal object Factory {

        /**
         * Always returns one of the four shared objects, so identity checks against them hold. A
         * core mode with no case here throws IllegalArgumentException rather than defaulting to
         * Off.
         */
        fun convertToPublic(coreLocationDisplayAutoPanMode: CoreLocationDisplayAutoPanMode): LocationDisplayAutoPanMode {
            return when (coreLocationDisplayAutoPanMode) {
                CoreLocationDisplayAutoPanMode.OFF -> Off
                CoreLocationDisplayAutoPanMode.RECENTER -> Recenter
                CoreLocationDisplayAutoPanMode.NAVIGATION -> Navigation
                // Add new modes here and above together, or converting them from core will fail at
                // runtime.
                CoreLocationDisplayAutoPanMode.COMPASSNAVIGATION -> CompassNavigation
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLocationDisplayAutoPanMode enum value " +
                        "to public type."
                )
            }
        }
    }
}
