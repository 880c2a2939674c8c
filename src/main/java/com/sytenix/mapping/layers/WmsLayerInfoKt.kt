package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * The underlying [CoreElement].
 */
internal val WmsLayerInfo.coreElementForWmsLayerInfo: CoreElement
    get() = CoreElement.fromWMSLayerInfo(coreWmsLayerInfo)
