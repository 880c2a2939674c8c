@file:JvmName("WmtsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Helper function for retrieving a [CoreElement] that represents the [WmtsLayerInfo].
 */
public val WmtsLayerInfo.coreElementForWmtsLayerInfo: CoreElement
    get() = CoreElement.fromWMTSLayerInfo(coreWmtsLayerInfo)
