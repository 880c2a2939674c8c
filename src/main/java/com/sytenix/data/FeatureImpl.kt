package com.sytenix.data

import com.sytenix.internal.jni.CoreFeature

/**
 * Concrete [Feature] implementation used by [FeatureFactory].
 */
internal class FeatureImpl internal constructor(coreFeature: CoreFeature, addToCache: Boolean) :
    Feature(coreFeature, addToCache)
