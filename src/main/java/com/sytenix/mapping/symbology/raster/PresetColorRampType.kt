package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePresetColorRampType

/**
 * Represents the preset DRA color ramp types available in ColorRampColorMap.
 */
public sealed class PresetColorRampType(
    internal val corePresetColorRampType: CorePresetColorRampType) {

    /**
     * Equivalent to DEMLIGHT.
     */
    public object DemLight : PresetColorRampType(CorePresetColorRampType.DEMLIGHT)

    /**
     * Equivalent to DEMSCREEN.
     */
    public object DemScreen : PresetColorRampType(CorePresetColorRampType.DEMSCREEN)

    /**
     * Equivalent to ELEVATION.
     */
    public object Elevation : PresetColorRampType(CorePresetColorRampType.ELEVATION)

    /**
     * Reverse of corePresetColorRampType. Adding a preset needs both a new object and a branch
     * here, or converting that core value throws.
     */
    internal object Factory {

        /**
         * Each of the four known core values maps to its singleton, so results can be compared by
         * identity.
         */
        fun convertToPublic(corePresetColorRampType: CorePresetColorRampType)
            : PresetColorRampType {
            return when (corePresetColorRampType) {
                 CorePresetColorRampType.NONE-> None
                 CorePresetColorRampType.ELEVATION-> Elevation
                 CorePresetColorRampType.DEMSCREEN-> DemScreen
                 CorePresetColorRampType.DEMLIGHT-> DemLight
                else -> {
                    // A core value with no public counterpart throws IllegalArgumentException
                    // instead of returning null.
                    throw IllegalArgumentException("Could not convert internal CorePresetColorRampType enum value to public type.")
                }
            }
        }
    }

    /**
     * Equivalent to NONE. Denotes that there is no color ramp specified.
     */
    public object None : PresetColorRampType(CorePresetColorRampType.NONE)
}
