package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAtmosphereEffect

/**Defines the available [AtmosphereEffect]s for each [Scene].
 */
public sealed class AtmosphereEffect(internal val coreAtmosphereEffect: CoreAtmosphereEffect) {
    /**
     * Do not render in the atmosphere.
     */
    public object None : AtmosphereEffect(CoreAtmosphereEffect.NONE)
    /**
     * A skybox with only the bottom half will be shown.
     */
    public object HorizonOnly : AtmosphereEffect(CoreAtmosphereEffect.HORIZONONLY)
    /**
     * Full atmosphere rendering will occur.
     */
    public object Realistic : AtmosphereEffect(CoreAtmosphereEffect.REALISTIC)

    public object Factory {
        /**
         * Maps each core constant to its shared singleton. There is no fallback member, so a core
         * value without a branch cannot become None, HorizonOnly or Realistic.
         */
        public fun convertToPublic(coreAtmosphereEffect: CoreAtmosphereEffect): AtmosphereEffect = when (coreAtmosphereEffect) {
            CoreAtmosphereEffect.NONE -> None
            CoreAtmosphereEffect.HORIZONONLY -> HorizonOnly
            CoreAtmosphereEffect.REALISTIC -> Realistic
            else -> {
                // Any unlisted core value throws here instead of being mapped to a default effect.
                throw IllegalArgumentException("Could not convert internal CoreAtmosphereEffect enum value to public type.")
            }
        }
    }
}
