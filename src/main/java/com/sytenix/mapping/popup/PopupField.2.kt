package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * The internal core instance of a PopupField as a CoreElement.
 */
internal val PopupField.coreElementForPopupField: CoreElement
    get() = CoreElement.fromPopupField(this.corePopupField)
