@file:JvmName("FeatureQueryResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a new [CoreElement] representing the underlying [FeatureQueryResult].
 */
internal val FeatureQueryResult.coreElementForFeatureQueryResult: CoreElement
    get() = CoreElement.fromFeatureQueryResult(this.coreFeatureQueryResult)
