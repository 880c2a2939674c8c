package com.sytenix.mapping

import com.sytenix.internal.jni.CoreNavigationConstraint

/**
 * An [ArcGISScene] has a [NavigationConstraint] which restricts how low the viewpoint can
 * look at the scene.
 */

public sealed class NavigationConstraint
/**
 * Because the constructor is private, StayAbove and None are the only possible instances, so a
 * when over this type needs no else branch.
 */
private constructor(
    internal val coreNavigationConstraint: CoreNavigationConstraint
) {
    /**
     * Objects are prevented from passing below the ground surface.
     */
    public object StayAbove : NavigationConstraint(CoreNavigationConstraint.STAYABOVE)

    /**
     * Objects can intersect the ground surface. This mode is most often used for
     * indoors, CAD, and GIS data collection.
     */
    public object None : NavigationConstraint(CoreNavigationConstraint.NONE)

    internal object Factory {
        internal fun convertToPublic(coreNavigationConstraint: CoreNavigationConstraint): NavigationConstraint {
            // Maps each core value back to its shared singleton. Any unrecognised core value
            // throws IllegalArgumentException instead of falling back to a default.
            return when (coreNavigationConstraint) {
                CoreNavigationConstraint.NONE -> None
                CoreNavigationConstraint.STAYABOVE -> StayAbove
                else -> throw IllegalArgumentException("Could not convert internal CoreNavigationConstraint enum value to public type.")
            }
        }
    }
}
