package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFormAttachmentType

/**
 * A kind of form attachment. For attachments in feature forms, it's Image, Video, Audio, Document or Other
 */
public sealed class FormAttachmentType private constructor(internal val coreFormAttachmentType: CoreFormAttachmentType) {

    /**
     * The FormAttachment Type for Audio.
     */
    public object Audio : FormAttachmentType(CoreFormAttachmentType.AUDIO)

    /**
     * The FormAttachment Type for Document.
     */
    public object Document : FormAttachmentType(CoreFormAttachmentType.DOCUMENT)

    /**
     * The FormAttachment Type for Image.
     */
    public object Image : FormAttachmentType(CoreFormAttachmentType.IMAGE)

    /**
     * The FormAttachment Type for Other.
     */
    public object Other : FormAttachmentType(CoreFormAttachmentType.OTHER)

    /**
     * The FormAttachment Type for Video.
     */
    public object Video : FormAttachmentType(CoreFormAttachmentType.VIDEO)

    /**
     * Maps each core value to a single shared object, so callers can test the type with "is" or
     * identity checks.
     */
    internal object Factory {
        /**
         * Creates a [FormAttachmentType] from its [coreFormAttachmentType].
         */
        fun convertToPublic(coreFormAttachmentType: CoreFormAttachmentType): FormAttachmentType =
            when (coreFormAttachmentType) {
                // Every listed core value maps to exactly one public object. That object keeps the
                // core value, so the mapping can be reversed.
                CoreFormAttachmentType.OTHER -> Other
                CoreFormAttachmentType.IMAGE -> Image
                CoreFormAttachmentType.VIDEO -> Video
                CoreFormAttachmentType.DOCUMENT -> Document
                CoreFormAttachmentType.AUDIO -> Audio
                else -> {
                    // Any other core value throws instead of defaulting to Other.
                    // FormAttachment.type therefore throws rather than returning an unknown kind.
                    throw IllegalArgumentException("Could not convert internal CoreFormAttachmentType enum value to public type.")
                }
            }
    }
}
