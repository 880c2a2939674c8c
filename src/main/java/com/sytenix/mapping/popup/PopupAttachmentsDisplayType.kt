package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentsDisplayType

/** The popup attachments display type.*/
public sealed class PopupAttachmentsDisplayType(internal val corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType) {

    /** Display the attachments in a list, with the popup attachment name as the title and attachment name as a caption */
    public data object List : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.LIST)

    /** Display the attachments as a set of preview images instead as a list. */
    public data object Preview : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.PREVIEW)

    /** Automatically display the attachments as a list or as a preview of images. */
    public data object Auto : PopupAttachmentsDisplayType(CorePopupAttachmentsDisplayType.AUTO)

    internal object Factory {

        /**
         * Returns the singleton built with the same core value, so converting an object's
         * corePopupAttachmentsDisplayType gives back that same object.
         */
        fun convertToPublic(corePopupAttachmentsDisplayType: CorePopupAttachmentsDisplayType): PopupAttachmentsDisplayType {
            // A core value outside LIST, PREVIEW and AUTO reaches the else branch and throws
            // IllegalArgumentException instead of falling back to Auto.
            return when (corePopupAttachmentsDisplayType) {
                CorePopupAttachmentsDisplayType.LIST -> List
                CorePopupAttachmentsDisplayType.PREVIEW -> Preview
                CorePopupAttachmentsDisplayType.AUTO -> Auto
                else -> throw IllegalArgumentException("Could not convert internal CorePopupAttachmentsDisplayType enum value to public type.")
            }
        }
    }
}
