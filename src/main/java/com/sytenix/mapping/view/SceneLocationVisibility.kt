package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSceneLocationVisibility

/**
 * Provides an enumeration of scene location visibility values.
 */
public sealed class SceneLocationVisibility(
    @get:JvmSynthetic
    internal val coreSceneLocationVisibility: CoreSceneLocationVisibility
) {
    /** This location is visible. */
    public data object Visible : SceneLocationVisibility(CoreSceneLocationVisibility.VISIBLE)

    /** This location is hidden because it is on the far side of the planet. */
    public data object HiddenByEarth : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYEARTH)

    /** This location is hidden because it is lower than the base surface. */
    public data object HiddenByBaseSurface : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYBASESURFACE)

    /** This location is hidden because it is higher than the maximum elevation threshold. */
    public data object HiddenByElevation : SceneLocationVisibility(CoreSceneLocationVisibility.HIDDENBYELEVATION)

    /** This location is not on screen. */
    public data object NotOnScreen : SceneLocationVisibility(CoreSceneLocationVisibility.NOTONSCREEN)

    /**
     * This is the inverse of the coreSceneLocationVisibility property. Each object wraps exactly
     * one core value, so converting that value back returns the same object.
     */
    public object Factory {
        /** Converts an internal [CoreSceneLocationVisibility] to its public type equivalent. **/
        public fun convertToPublic(coreSceneLocationVisibility: CoreSceneLocationVisibility): SceneLocationVisibility =
            when (coreSceneLocationVisibility) {
                // This type has no Unknown object, so any core value not matched below reaches the
                // else branch and throws IllegalArgumentException instead of getting a default.
                CoreSceneLocationVisibility.VISIBLE -> Visible
                CoreSceneLocationVisibility.HIDDENBYBASESURFACE -> HiddenByBaseSurface
                CoreSceneLocationVisibility.HIDDENBYEARTH -> HiddenByEarth
                CoreSceneLocationVisibility.HIDDENBYELEVATION -> HiddenByElevation
                CoreSceneLocationVisibility.NOTONSCREEN -> NotOnScreen
                else -> throw IllegalArgumentException("Could not convert internal CoreSceneLocationVisibility enum value to public type.")
            }
    }
}
