@file:JvmName("PopupElementKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * The core element created from this popup element.
 */
internal val PopupElement.coreElementForPopupElement: CoreElement
    get() = CoreElement.fromPopupElement(this.corePopupElement)
