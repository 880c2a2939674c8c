/*
 * Turns a native feature into its public wrapper, choosing the subclass factory from the feature's
 * object type.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeature
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.internal.jni.CoreFeatureObjectType
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Factory for creating features.
 */
internal open class FeatureFactory : WrapperCachingFactory<CoreFeature, Feature>(::FeatureImpl) {
    public override fun convertToPublic(coreObject: CoreFeature?): Feature? {
        coreObject?.let { coreFeature ->
            return when (coreFeature.objectType) {
                // Relies on the object type tag to make the cast valid.
                CoreFeatureObjectType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(coreFeature as CoreArcGISFeature)!!
                CoreFeatureObjectType.FEATURE -> super.convertToPublic(coreFeature)
                else -> null
            }
        }
        // Reached only for null input; other unrecognized types return null above.
        return null
    }
}
