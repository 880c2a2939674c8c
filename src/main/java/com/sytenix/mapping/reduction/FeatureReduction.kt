package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReduction

/**
 * An abstract base class to generalize aggregation or clustering of feature collection. Scale
 * dependent feature aggregation is possible using an [AggregationFeatureReduction], and an
 * example implementation: the [ClusteringFeatureReduction] implement the creation of high level
 * symbols, aggregating underlying features to convey visual relationships.
 */
public sealed class FeatureReduction(internal val coreFeatureReduction: CoreFeatureReduction) {

    /**
     * Indicates whether the feature reduction is applied.
     */
    public fun isEnabled(): Boolean = coreFeatureReduction.enabled

    /**
     * Writes straight to the core object and caches nothing, so isEnabled always reads the core
     * value.
     */
    public fun setEnabled(value: Boolean) {
        coreFeatureReduction.enabled = value
    }

    /**
     * The runtime type of feature reduction. The type specifies which class the object
     * belongs to.
     *
     * @see [FeatureReductionType]
     */
    internal val objectType: FeatureReductionType
        get() = FeatureReductionType.Factory.convertToPublic(coreFeatureReduction.objectType)

    /**
     * Maps a core reduction to its public subclass and returns null for types it does not know.
     */
    public object Factory : FeatureReductionFactory()
}
