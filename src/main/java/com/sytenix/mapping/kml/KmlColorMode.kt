package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLColorMode

/**
 * The color mode for a KmlColorStyle specifies how to interpret its color.
 */
public sealed class KmlColorMode(internal val coreKmlColorMode: CoreKMLColorMode) {

    /** Display the color directly as specified. (default). **/
    public object Normal : KmlColorMode(CoreKMLColorMode.NORMAL)

    /** Display the color in a random shade based on the color set in color. **/
    public object Random : KmlColorMode(CoreKMLColorMode.RANDOM)

    /**
     * Only NORMAL and RANDOM map to public objects. Any other core value throws
     * IllegalArgumentException, and each call returns the same singleton.
     */
    public companion object Factory {
        public fun convertToPublic(coreKmlColorMode: CoreKMLColorMode): KmlColorMode {
            return when (coreKmlColorMode) {
                CoreKMLColorMode.NORMAL -> Normal
                CoreKMLColorMode.RANDOM -> Random
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLColorMode enum value to public type.")
            }
        }
    }
}
