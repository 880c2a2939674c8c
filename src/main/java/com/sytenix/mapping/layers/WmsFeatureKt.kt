/*
 * Gives a WmsFeature a CoreElement view, recomputed on each property read.
 */
@file:JvmName("WmsFeatureKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WmsFeature.coreElementForWmsFeature: CoreElement
    get() = CoreElement.fromWMSFeature(coreWmsFeature)
