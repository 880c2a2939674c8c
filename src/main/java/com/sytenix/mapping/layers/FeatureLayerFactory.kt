/*
 * Turns a CoreFeatureLayer into its public FeatureLayer by branching on the core object's layer
 * type. Plain feature layers go through the inherited caching factory, which builds a
 * FeatureLayerImpl. Subtype feature layers are handed to SubtypeFeatureLayer's factory. Null input
 * or any other type gives null.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

internal open class FeatureLayerFactory : WrapperCachingFactory<CoreFeatureLayer, FeatureLayer>(
    { coreObject, addToCache -> FeatureLayerImpl(coreObject, addToCache) }
) {
    override fun convertToPublic(coreObject: CoreFeatureLayer?): FeatureLayer? {
        if (coreObject == null) return null

        return when (coreObject.objectType) {
            CoreLayerType.FEATURELAYER -> super.convertToPublic(coreObject)
            CoreLayerType.SUBTYPEFEATURELAYER -> {
                // The cast depends on objectType reporting SUBTYPEFEATURELAYER only for
                // CoreSubtypeFeatureLayer instances, and the !! throws if that factory returns
                // null.
                SubtypeFeatureLayer.Factory.convertToPublic(coreObject as CoreSubtypeFeatureLayer)!!
            }
            else -> null
        }
    }
}
