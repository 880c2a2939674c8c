package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * The internal core instance of a Popup as a CoreElement.
 */
internal val Popup.coreElementForPopup: CoreElement
    get() = CoreElement.fromPopup(this.corePopup)
