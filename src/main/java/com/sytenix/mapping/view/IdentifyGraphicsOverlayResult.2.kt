package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a core element for `this` [IdentifyGraphicsOverlayResult]
 */
internal val IdentifyGraphicsOverlayResult.coreElementForIdentifyGraphicsOverlayResult
    get() = CoreElement.fromIdentifyGraphicsOverlayResult(coreIdentifyGraphicsOverlayResult)
