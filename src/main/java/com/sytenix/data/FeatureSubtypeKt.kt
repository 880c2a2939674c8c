package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement for FeatureSubtype.
 */
internal val FeatureSubtype.coreElementForFeatureSubtype: CoreElement
    get() = CoreElement.fromFeatureSubtype(coreFeatureSubtype)
