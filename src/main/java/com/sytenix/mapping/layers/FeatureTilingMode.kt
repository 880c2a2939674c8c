package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureTilingMode

/**
 * The tiling mode for the `FeatureLayer`.
 *
 * Specifies how a layer fetches features in subsequent tiles of map content after the tile that
 * makes the upfront request.
 */
public sealed class FeatureTilingMode(internal val coreFeatureTilingMode: CoreFeatureTilingMode) {
    /**
     * Fetch features without using upfront zoom levels.
     */
    public object Disabled : FeatureTilingMode(CoreFeatureTilingMode.DISABLED)

    /**
     * Fetch features at the upfront LOD if supported.
     */
    public object EnabledWhenSupported : FeatureTilingMode(CoreFeatureTilingMode.ENABLEDWHENSUPPORTED)

    /**
     * Fetch features both at the upfront level and between the upfront level and
     * current base map tile's level of detail (LOD), using only the full-resolution version
     * of the geometry.
     */
    public object EnabledWithFullResolutionWhenSupported : FeatureTilingMode(CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED)

    internal object Factory {
        /**
         * Each tiling mode is a singleton object, so results compare by identity. An unknown core
         * value throws IllegalArgumentException rather than mapping to Disabled, so each new core
         * mode needs a branch.
         */
        fun convertToPublic(
            coreFeatureTilingMode: CoreFeatureTilingMode
        ): FeatureTilingMode =
            when (coreFeatureTilingMode) {
                CoreFeatureTilingMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
                CoreFeatureTilingMode.DISABLED -> Disabled
                CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED -> EnabledWithFullResolutionWhenSupported
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureTilingMode enum value to public type.")
            }
    }
}
