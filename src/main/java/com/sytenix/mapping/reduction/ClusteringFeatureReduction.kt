package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Renderer

/**
 * A class representing clustering feature reduction, which aggregates features into a
 * single representative symbol.
 */
public class ClusteringFeatureReduction(internal val coreClusteringFeatureReduction: CoreClusteringFeatureReduction) :
    AggregationFeatureReduction(coreClusteringFeatureReduction) {
    /**
     * Creates a clustering feature reduction with the specified renderer. The renderer
     * represents clusters.
     *
     * @param renderer required renderer for the feature reduction
     */
    public constructor(renderer: Renderer) : this(CoreClusteringFeatureReduction(renderer.coreRenderer)) {
        // Keeps the caller's renderer wrapper alongside the core renderer that was passed to the
        // core constructor.
        _renderer = renderer
    }

    /**
     * The maximum symbol size for a cluster.
     */
    public fun getMaxSymbolSize(): Double = coreClusteringFeatureReduction.maxSymbolSize

    /**
     * Sets the maximum symbol size for a cluster. NaN or negative values fall back to 70.
     */
    public fun setMaxSymbolSize(value: Double) {
        // NaN fails every comparison, so it needs its own check. For example, -5.0 or NaN stores
        // 70.0, while 0.0 is stored as given.
        coreClusteringFeatureReduction.maxSymbolSize = if (value.isNaN() || value < 0) 70.0 else value
    }

    /**
     * The minimum symbol size for a cluster.
     */
    public fun getMinSymbolSize(): Double = coreClusteringFeatureReduction.minSymbolSize

    /**
     * Sets the minimum symbol size for a cluster. NaN or negative values fall back to 12.
     */
    public fun setMinSymbolSize(value: Double) {
        // Uses the same fallback rule as the maximum size, with 12.0 as the default. Nothing here
        // keeps the minimum below the maximum.
        coreClusteringFeatureReduction.minSymbolSize = if (value.isNaN() || value < 0) 12.0 else value
    }

    /**
     * The clustering radius around each symbol.
     */
    public fun getRadius(): Double = coreClusteringFeatureReduction.radius

    /**
     * Sets the clustering radius around each symbol. NaN or negative values fall back to 60.
     */
    public fun setRadius(value: Double) {
        // Uses the same NaN and negative fallback, here to 60.0. Positive infinity is stored
        // unchanged.
        coreClusteringFeatureReduction.radius = if (value.isNaN() || value < 0) 60.0 else value
    }

    /**
     * Creates a [ClusteringFeatureReduction] from an internal [CoreClusteringFeatureReduction].
     */
    internal object Factory :
        WrappingFactory<CoreClusteringFeatureReduction, ClusteringFeatureReduction>(::ClusteringFeatureReduction)
}
