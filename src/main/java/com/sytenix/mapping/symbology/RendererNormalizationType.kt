package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererNormalizationType

/**
 * Defines the normalization options used when classifying a
 * [Renderer][com.sytenix.mapping.symbology.Renderer].
 *
 * **Note:** Normalization is the process of adjusting data values based on
 * another field or value (also called normalizing). Normalization allows for a
 * visually meaningful comparison between two attribute values. For example,
 * unemployed graduates by the total number of graduates from each state can be
 * compared. Normalizing with the total graduates will allow an accurate
 * comparison: Florida may have the highest number of unemployed graduates but
 * California has the highest unemployment rate.
 */
public sealed class RendererNormalizationType private constructor(
    internal val coreRendererNormalizationType: CoreRendererNormalizationType,
) {
    /**
     * Normalize renderer attribute value(s) using another attribute value.
     */
    public object ByField :
        RendererNormalizationType(CoreRendererNormalizationType.BYFIELD)

    /**
     * Normalizes the attribute values in a field using the logarithm (base 10) of
     * their original value.
     */
    public object ByLog :
        RendererNormalizationType(CoreRendererNormalizationType.BYLOG)

    /**
     * Normalize renderer attribute value(s) using a percent of another attribute
     * value.
     */
    public object ByPercentOfTotal :
        RendererNormalizationType(CoreRendererNormalizationType.BYPERCENTOFTOTAL)

    /**
     * Represents the 'None' normalization type. Indicates that values aren't
     * normalized based on any other field, or using any other calculation.
     */
    public object None :
        RendererNormalizationType(CoreRendererNormalizationType.NONE)

    /**
     * Must stay in step with the objects above. Any object without a branch here cannot be read
     * back from the core.
     */
    public object Factory {
        public fun convertToPublic(
            coreRendererNormalizationType: CoreRendererNormalizationType
        ): RendererNormalizationType {
            // Maps each core value to its single shared object. An unmapped core value throws
            // IllegalArgumentException, so a result from this function is never null.
            return when (coreRendererNormalizationType) {
                CoreRendererNormalizationType.BYFIELD -> ByField
                CoreRendererNormalizationType.BYLOG -> ByLog
                CoreRendererNormalizationType.BYPERCENTOFTOTAL -> ByPercentOfTotal
                // None is a real value meaning that no normalization is applied. It is separate
                // from a missing value, and it round-trips to CoreRendererNormalizationType.NONE.
                CoreRendererNormalizationType.NONE -> None
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreRendererNormalizationType enum value to public type."
                )
            }
        }
    }
}
