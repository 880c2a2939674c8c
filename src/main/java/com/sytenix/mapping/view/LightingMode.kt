package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLightingMode

/**
 * The lighting mode for the scene.
 *
 * Lighting mode dictates whether the scene is lit and whether shadows are shown.
 */

public sealed class LightingMode(
    internal val coreLightingMode: CoreLightingMode
) {

    /**
     * No lighting is applied to the scene.
     */
    public object NoLight : LightingMode(CoreLightingMode.NOLIGHT)

    /**
     * The scene is lit.
     */
    public object Light : LightingMode(CoreLightingMode.LIGHT)

    /**
     * The scene is lit and shadows are shown.
     */
    public object LightAndShadows : LightingMode(CoreLightingMode.LIGHTANDSHADOWS)

    /**
     * Factory to generate a public LightingMode from an internal [CoreLightingMode] enum.
     */
    public object Factory {

        /**
         * Converts an internal [CoreLightingMode] enum to corresponding public [LightingMode] sealed class.
         */
        public fun convertToPublic(coreLightingMode: CoreLightingMode): LightingMode {
            // Each core value maps to a singleton object, so every call returns the same instance
            // and results can be compared by identity. A core value without a branch here throws
            // IllegalArgumentException.
            return when(coreLightingMode) {
                CoreLightingMode.NOLIGHT -> NoLight
                CoreLightingMode.LIGHT -> Light
                CoreLightingMode.LIGHTANDSHADOWS-> LightAndShadows
                else -> throw IllegalArgumentException("Could not convert internal CoreLightingMode enum value to public type.")
            }
        }
    }
}
