/*
 * Mirrors the core minimum-starting-locations enum as a sealed class with two singleton cases,
 * each holding its core value, and turns core values back into those singletons through Factory.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations

public sealed class UtilityMinimumStartingLocations private constructor(
    internal val coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations
) {
    /**
     * Only one starting location is required.
     */
    public object One :
        UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.ONE)

    /**
     * Multiple starting locations are required.
     */
    public object Many :
        UtilityMinimumStartingLocations(CoreUtilityMinimumStartingLocations.MANY)

    internal object Factory {
        fun convertToPublic(coreUtilityMinimumStartingLocations: CoreUtilityMinimumStartingLocations): UtilityMinimumStartingLocations {
            // Each core constant maps to its matching singleton, so repeated calls return the same
            // object; any other core value throws IllegalArgumentException instead of returning a
            // default.
            return when (coreUtilityMinimumStartingLocations) {
                CoreUtilityMinimumStartingLocations.ONE -> One
                CoreUtilityMinimumStartingLocations.MANY -> Many
                else -> throw IllegalArgumentException("Could not convert internal CoreUtilityMinimumStartingLocations enum value to public type.")
            }
        }
    }
}
