package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreClusteringFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReduction
import com.sytenix.internal.jni.CoreFeatureReductionType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts an internal feature reduction to its public type. Returns null for a null input
 * or an unsupported type.
 */
@Suppress("UNCHECKED_CAST")
public open class FeatureReductionFactory :
    ArcGISFactory<CoreFeatureReduction, FeatureReduction?>() {
    override fun convertToPublic(coreObject: CoreFeatureReduction?): FeatureReduction? {
        return when (coreObject?.objectType) {
            // Only clustering is mapped. Other type tags and a null input give null, and the !!
            // throws if the clustering factory returns null.
            CoreFeatureReductionType.CLUSTERINGFEATUREREDUCTION -> ClusteringFeatureReduction.Factory.convertToPublic(coreObject as CoreClusteringFeatureReduction)!!

            else -> null
        }
    }
}
