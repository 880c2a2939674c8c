package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReductionType

/**
 * A class to specify the concrete type of a [FeatureReduction] object at runtime.
 *
 * @see [FeatureReduction.objectType]
 */
public sealed class FeatureReductionType(internal val coreFeatureReductionType: CoreFeatureReductionType) {

    /** Specifies that the [FeatureReduction] is a [ClusteringFeatureReduction]. */
    public object ClusteringFeatureReduction : FeatureReductionType(CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION)

    public object Factory {
        public fun convertToPublic(
            coreFeatureReductionType: CoreFeatureReductionType
        ): FeatureReductionType {
            // Unlike the reduction factories, an unknown type tag throws IllegalArgumentException
            // instead of returning null. A new core type therefore needs a branch here before
            // objectType can read it.
            return when (coreFeatureReductionType) {
                CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> ClusteringFeatureReduction
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureReductionType enum value to public type.")
            }
        }
    }
}
