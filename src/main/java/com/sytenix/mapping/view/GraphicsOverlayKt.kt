/*
 * Gives a graphics overlay's core object as a core element, converted again on every access.
 */
@file:JvmName("GraphicsOverlayKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

internal val GraphicsOverlay.coreElementForGraphicsOverlay: CoreElement
    get() = CoreElement.fromGraphicsOverlay(coreGraphicsOverlay)
