package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/** 
 * A popup element of a type that isn't supported.
 */
public class UnsupportedPopupElement internal constructor(internal val coreUnsupportedPopupElement: CoreUnsupportedPopupElement) : PopupElement(coreUnsupportedPopupElement) {

    /** @suppress */
    internal object Factory : WrappingFactory<CoreUnsupportedPopupElement, UnsupportedPopupElement>(::UnsupportedPopupElement)
}
