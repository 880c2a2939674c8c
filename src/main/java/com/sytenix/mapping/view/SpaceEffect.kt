package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreSpaceEffect

/**
 * The effect to use behind the planet when in Global scenes, or if the spatial reference is
 * unknown. When `Stars`, it depicts a space environment. When `Transparent`, anything under the
 * edge of the globe (such as the operating system desktop) will show through. The default value is
 * `Stars`. The effect can only be `Stars` on Web scenes with WGS84 spatial reference, or when not
 * using a Global scene with an unknown spatial reference.
 */
public sealed class SpaceEffect private constructor(
    internal val coreSpaceEffect: CoreSpaceEffect
) {
    /*
     * Depicts a space environment.
     *
     */
    public object Stars: SpaceEffect(CoreSpaceEffect.STARS)

    /*
     * Anything under the edge of the globe (such as the operating system desktop) will show through.
     *
     */
    public object Transparent: SpaceEffect(CoreSpaceEffect.TRANSPARENT)

    /**
     * This is the reverse of the constructor arguments: each core value maps to the singleton
     * built with it. Any other core value throws IllegalArgumentException rather than defaulting
     * to Stars, so a new core effect must get its own branch here.
     */
    internal object Factory {
        fun convertToPublic(
            coreSpaceEffect: CoreSpaceEffect
        ): SpaceEffect = when (coreSpaceEffect) {
            CoreSpaceEffect.STARS -> Stars
            CoreSpaceEffect.TRANSPARENT -> Transparent
            else -> throw IllegalArgumentException("Could not convert internal CoreSpaceEffect enum value to public type.")
        }
    }
}
