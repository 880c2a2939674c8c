@file:JvmName("EncFeatureKt")

package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] for this [EncFeature].
 */
internal val EncFeature.coreElementForEncFeature: CoreElement
    get() = CoreElement.fromENCFeature(coreEncFeature)
