/*
 * Exposes a popup attachment's core handle as a generic CoreElement, rebuilt on every access.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

internal val PopupAttachment.coreElementForPopupAttachment: CoreElement
    get() = CoreElement.fromPopupAttachment(this.corePopupAttachment)
