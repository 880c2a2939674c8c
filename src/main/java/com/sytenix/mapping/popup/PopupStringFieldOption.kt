package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupStringFieldOption

/** 
 * Controls how a string field in a popup is presented when the popup is shown.
 */
public sealed class PopupStringFieldOption private constructor(internal val corePopupStringFieldOption: CorePopupStringFieldOption) {
    /** 
     * Represents a string value that uses a text box with one line.
     */
    public object SingleLine : PopupStringFieldOption(CorePopupStringFieldOption.SINGLELINE)

    /** 
     * Represents a string value that uses a text box with multiple lines.
     */
    public object MultiLine : PopupStringFieldOption(CorePopupStringFieldOption.MULTILINE)

    /** 
     * Represents a string value that uses a text box rendered as Rich Text (HTML).
     */
    public object RichText : PopupStringFieldOption(CorePopupStringFieldOption.RICHTEXT)

    /** 
     * Represents an unknown string field option.
     */
    public object Unknown : PopupStringFieldOption(CorePopupStringFieldOption.UNKNOWN)

    /** @suppress */
    internal object Factory {
        /**
         * Each core value maps to one singleton object, so callers can compare options by identity
         * or exhaustively with when.
         */
        fun convertToPublic(corePopupStringFieldOption: CorePopupStringFieldOption): PopupStringFieldOption = when (corePopupStringFieldOption) {
            CorePopupStringFieldOption.SINGLELINE -> PopupStringFieldOption.SingleLine
            CorePopupStringFieldOption.MULTILINE -> PopupStringFieldOption.MultiLine
            CorePopupStringFieldOption.RICHTEXT -> PopupStringFieldOption.RichText
            // Any core value outside these four throws IllegalArgumentException instead of falling
            // back to Unknown.
            CorePopupStringFieldOption.UNKNOWN -> PopupStringFieldOption.Unknown
            else -> throw IllegalArgumentException("Could not convert internal CorePopupStringFieldOption enum value to public type.")
        }
    }
}
