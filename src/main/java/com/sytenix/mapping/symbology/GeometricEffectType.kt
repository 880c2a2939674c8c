package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffectType

/**
 * The type of the [GeometricEffect].
 */
sealed class GeometricEffectType(internal val coreGeometricEffectType: CoreGeometricEffectType) {
    /**
     * Geometric Effect Type is DashGeometricEffect.
     */
    object DashGeometricEffect : GeometricEffectType(CoreGeometricEffectType.DASHGEOMETRICEFFECT)

    /**
     * Geometric Effect Type is Unknown, which shouldn't be used in normal circumstances.
     */
    object Unknown: GeometricEffectType(CoreGeometricEffectType.UNKNOWN)

    /**
     * A factory to convert internal types to GeometricEffectType.
     */
    object Factory {
        /**
         * UNKNOWN maps to its own object instead of throwing, so objectType still converts for
         * such effects. Any other unmapped value throws IllegalArgumentException.
         */
        fun convertToPublic(coreGeometricEffectType: CoreGeometricEffectType): GeometricEffectType {
            return when (coreGeometricEffectType) {
                CoreGeometricEffectType.UNKNOWN -> Unknown
                CoreGeometricEffectType.DASHGEOMETRICEFFECT -> DashGeometricEffect
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeometricEffectType enum value to public type."
                )
            }
        }
    }
}
