package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreAggregationFeatureReduction
import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReductionType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts an internal aggregation feature reduction to its public type. Returns null for a
 * null input or an unsupported type.
 */
@Suppress("UNCHECKED_CAST")
public open class AggregationFeatureReductionFactory :
    ArcGISFactory<CoreAggregationFeatureReduction, AggregationFeatureReduction?>() {
    override fun convertToPublic(coreObject: CoreAggregationFeatureReduction?): AggregationFeatureReduction? {
        // A null input makes the subject null and falls to the else branch. The cast below is
        // reached only after the type tag matched clustering.
        return when (coreObject?.objectType) {
            CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> ClusteringFeatureReduction.Factory.convertToPublic(coreObject as CoreClusteringFeatureReduction)!!

            else -> null
        }
    }
}
