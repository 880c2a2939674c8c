@file:JvmName("FeatureKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a new [CoreElement] representing the underlying [Feature].
 */
internal val Feature.coreElementForFeature: CoreElement
    get() = CoreElement.fromFeature(this.coreFeature)
