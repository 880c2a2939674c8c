/*
 * Pairs each CoreStretchParametersType value from the JNI layer with a singleton object of a
 * sealed class. Each object keeps its core value in coreStretchParametersType for the trip toward
 * the core, and Factory.convertToPublic maps a core value back to the existing object. No state is
 * held beyond these constants, and a core value with no branch raises IllegalArgumentException.
 */
package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CoreStretchParametersType

/**An enum that defines various stretch types used by [StretchRenderer]. */
public sealed class StretchParametersType(
    internal val coreStretchParametersType: CoreStretchParametersType
) {
    /** The type is currently unknown. */
    public object Unknown : StretchParametersType(CoreStretchParametersType.UNKNOWN)

    public object MinMaxStretchParameters : StretchParametersType(CoreStretchParametersType.MINMAXSTRETCHPARAMETERS)

    public object StandardDeviationStretchParameters : StretchParametersType(CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS)

    public object HistogramEqualizationStretchParameters : StretchParametersType(CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS)

    public object PercentClipStretchParameters : StretchParametersType(CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS)

    public object Factory {
        /**
         * Returns the shared instance, so convertToPublic(MINMAXSTRETCHPARAMETERS) ===
         * MinMaxStretchParameters. A new public type needs both an object and a branch here, or
         * its core value falls to else and throws.
         */
        public fun convertToPublic(coreStretchParametersType: CoreStretchParametersType): StretchParametersType {
            return when (coreStretchParametersType) {
                CoreStretchParametersType.UNKNOWN -> StretchParametersType.Unknown
                CoreStretchParametersType.MINMAXSTRETCHPARAMETERS -> StretchParametersType.MinMaxStretchParameters
                CoreStretchParametersType.STANDARDDEVIATIONSTRETCHPARAMETERS -> StretchParametersType.StandardDeviationStretchParameters
                CoreStretchParametersType.HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS -> StretchParametersType.HistogramEqualizationStretchParameters
                CoreStretchParametersType.PERCENTCLIPSTRETCHPARAMETERS -> StretchParametersType.PercentClipStretchParameters
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreStretchParametersType enum value to public type."
                )
            }
        }
    }
}
