package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core overlay as a CoreElement, and the conversion runs again on every access.
 */
internal val ImageOverlay.coreElementForImageOverlay
    get() = CoreElement.fromImageOverlay(coreImageOverlay)
