package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureObjectType

/**
 * Enumeration of feature object types.
 */
public sealed class FeatureObjectType private constructor(
    internal val coreFeatureObjectType: CoreFeatureObjectType
) {
    /** A feature object type that is not recognized by the current version of the API.
     */
    public object Unknown : FeatureObjectType(CoreFeatureObjectType.UNKNOWN)

    /**
     * A `Feature`.
     */
    public object Feature : FeatureObjectType(CoreFeatureObjectType.FEATURE)

    /**
     * A `ArcGISFeature`.
     */
    public object ArcGISFeature : FeatureObjectType(CoreFeatureObjectType.ARCGISFEATURE)

    public object Factory {
        /**
         * Unlike FeatureFactory, an unmatched core value throws IllegalArgumentException instead
         * of returning null.
         */
        fun convertToPublic(coreFeatureObjectType: CoreFeatureObjectType): FeatureObjectType {
            return when (coreFeatureObjectType) {
                // UNKNOWN is a recognised value and maps to the Unknown object, so it never
                // reaches the throwing branch.
                CoreFeatureObjectType.UNKNOWN -> Unknown

                CoreFeatureObjectType.ARCGISFEATURE -> ArcGISFeature

                CoreFeatureObjectType.FEATURE -> Feature

                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreFeatureObjectType enum value to public type."
                )
            }
        }
    }
}
