package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Provides access to the [FeatureType] object as a [CoreElement].
 *
 */
internal val FeatureType.coreElementForFeatureType: CoreElement
  get() = CoreElement.fromFeatureType(coreFeatureType)
