/*
 * Maps the core attachment-type enum onto a public sealed hierarchy of four singleton objects,
 * each holding the core value it was built with. Factory.convertToPublic turns a core value into
 * the matching object, while the reverse direction reads corePopupAttachmentType directly.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentType

/** A Popup attachment type.*/
public sealed class PopupAttachmentType(internal val corePopupAttachmentType: CorePopupAttachmentType) {

    /**  An image attachment. */
    public data object Image : PopupAttachmentType(CorePopupAttachmentType.IMAGE)

    /** A video attachment. */
    public data object Video : PopupAttachmentType(CorePopupAttachmentType.VIDEO)

    /** A document attachment. */
    public data object Document : PopupAttachmentType(CorePopupAttachmentType.DOCUMENT)

    /** An other attachment. */
    public data object Other : PopupAttachmentType(CorePopupAttachmentType.OTHER)

    internal object Factory {

        fun convertToPublic(corePopupAttachmentType: CorePopupAttachmentType): PopupAttachmentType {
            // Any core value other than the four listed falls to else and throws
            // IllegalArgumentException instead of returning a default such as Other.
            return when (corePopupAttachmentType) {
                CorePopupAttachmentType.IMAGE -> Image
                CorePopupAttachmentType.VIDEO -> Video
                CorePopupAttachmentType.DOCUMENT -> Document
                CorePopupAttachmentType.OTHER -> Other
                else -> throw IllegalArgumentException("Could not convert internal CorePopupAttachmentType enum value to public type.")
            }
        }
    }
}
