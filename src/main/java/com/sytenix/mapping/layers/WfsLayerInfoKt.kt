/*
 * Gives a WfsLayerInfo a CoreElement view, converted again on every access.
 */
@file:JvmName("WfsLayerInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val WfsLayerInfo.coreElementForWfsLayerInfo: CoreElement
    get() = CoreElement.fromWFSLayerInfo(coreWfsLayerInfo)
