/*
 * Gives a graphic's core object as a core element, converted again on every access.
 */
@file:JvmName("GraphicKt")

package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreElement

internal val Graphic.coreElementForGraphic: CoreElement
    get() = CoreElement.fromGraphic(coreGraphic)
