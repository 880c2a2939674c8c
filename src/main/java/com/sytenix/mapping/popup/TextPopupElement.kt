/*
 * Wraps a core text popup element, passing every read and write of its text straight through to
 * that core object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/** 
 * Defines a text popup element.
 */
public class TextPopupElement internal constructor(internal val coreTextPopupElement: CoreTextPopupElement) : PopupElement(coreTextPopupElement) {

    /**
     * Calling this with no argument builds a new core element with default text.
     */
    public constructor(text: String = "") : this(CoreTextPopupElement(text))

    /** 
     * The text shown in the popup.
     */
    public var text: String
        get() = coreTextPopupElement.text
        set(value) {
            // No local copy is kept, so the next get returns whatever the core object holds.
            coreTextPopupElement.text = value
        }

    /** @suppress */
    internal object Factory : WrappingFactory<CoreTextPopupElement, TextPopupElement>(::TextPopupElement)
}
