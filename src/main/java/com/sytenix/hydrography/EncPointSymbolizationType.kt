/*
 * Wraps the native point symbolization values in two singleton objects, each holding its native
 * value so that setters can pass it back. Factory.convertToPublic maps a native value to its
 * singleton and throws IllegalArgumentException for any other value.
 */
package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCPointSymbolizationType

/**
 * Represents the point symbolization type of the feature.
 */
public sealed class EncPointSymbolizationType
    /**
     * The private constructor keeps Simplified and PaperChart as the only instances, so they can
     * be compared by identity.
     */
    private constructor(
    @Suppress("UNUSED_PROPERTY") internal val coreEncPointSymbolizationType: CoreENCPointSymbolizationType) {
    /**
     * Simplified point symbolization.
     */
    public object Simplified : EncPointSymbolizationType(CoreENCPointSymbolizationType.SIMPLIFIED)

    /**
     * Paper chart point symbolization.
     */
    public object PaperChart : EncPointSymbolizationType(CoreENCPointSymbolizationType.PAPERCHART)

    public object Factory {
        /**
         * Convert internal CoreENCPointSymbolizationType to public type.
         */
        public fun convertToPublic(coreEncPointSymbolizationType: CoreENCPointSymbolizationType):
            EncPointSymbolizationType {
            // Returns a shared object, not a new one. For example, SIMPLIFIED always yields the
            // same Simplified object.
            return when (coreEncPointSymbolizationType) {
                CoreENCPointSymbolizationType.SIMPLIFIED -> Simplified
                CoreENCPointSymbolizationType.PAPERCHART -> PaperChart
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreENCPointSymbolizationType enum value to public type.")
            }
        }
    }
}
