package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePansharpenType

/**
 * An enumeration of the types of Pansharpening available in a PanSharpenRenderer.
 */
public sealed class PansharpenType(
    internal val corePansharpenType: CorePansharpenType) {

    /**
     * The Brovey algorithm.
     */
    public object Brovey : PansharpenType(CorePansharpenType.BROVEY)

    /**
     * A type of algorithm.
     */
    public object Esri : PansharpenType(CorePansharpenType.ESRI)

    /**
     * Reverse of corePansharpenType. A new subtype needs both its object and a branch here, or
     * converting that core value throws.
     */
    internal object Factory {

        /**
         * Every known core value maps to one singleton object, so results can be compared by
         * identity.
         */
        fun convertToPublic(corePansharpenType: CorePansharpenType): PansharpenType {
            return when (corePansharpenType) {
                 CorePansharpenType.NONE-> None
                 CorePansharpenType.IHS-> Ihs
                 CorePansharpenType.BROVEY-> Brovey
                 CorePansharpenType.MEAN-> Mean
                 CorePansharpenType.ESRI-> Esri
                 CorePansharpenType.GRAMSCHMIDT-> GramSchmidt
                else -> {
                    // An unknown core value throws rather than returning null, so callers always
                    // receive a non-null type.
                    throw IllegalArgumentException("Could not convert internal CorePansharpenType enum value to public type.")
                }
            }
        }
    }

    /**
     * The Gram-Schmidt algorithm.
     */
    public object GramSchmidt : PansharpenType(CorePansharpenType.GRAMSCHMIDT)

    /**
     * I H S is an acronym for the type of algorithm.
     */
    public object Ihs : PansharpenType(CorePansharpenType.IHS)

    /**
     * Mean is the arithmetic mean (average) of a distribution.
     */
    public object Mean : PansharpenType(CorePansharpenType.MEAN)

    /**
     * Denotes that there is no Pansharpening.
     */
    public object None : PansharpenType(CorePansharpenType.NONE)
}
