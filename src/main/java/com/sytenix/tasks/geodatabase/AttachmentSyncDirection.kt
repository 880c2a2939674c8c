package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreAttachmentSyncDirection

/**
 * Specifies sync direction settings for attachments.
 */
public sealed class AttachmentSyncDirection private constructor(
    internal val coreAttachmentSyncDirection: CoreAttachmentSyncDirection
) {
    /**
     * Sync upload changes for attachments to the server.
     */
    public object Upload : AttachmentSyncDirection(CoreAttachmentSyncDirection.UPLOAD)

    /**
     * Do not upload new or changed attachments to the server.
     */
    public object None : AttachmentSyncDirection(CoreAttachmentSyncDirection.NONE)

    /**
     * Sync both download and upload changes for attachments as applicable.
     */
    public object Bidirectional : AttachmentSyncDirection(CoreAttachmentSyncDirection.BIDIRECTIONAL)

    /**
     * Converts a core sync direction back to one of the three public singletons, so callers can
     * compare results by identity.
     */
    internal object Factory {

        fun convertToPublic(coreAttachmentSyncDirection: CoreAttachmentSyncDirection): AttachmentSyncDirection {
            return when (coreAttachmentSyncDirection) {
                CoreAttachmentSyncDirection.UPLOAD -> Upload
                CoreAttachmentSyncDirection.NONE -> None
                // Any core value other than these three throws IllegalArgumentException instead of
                // falling back to a default.
                CoreAttachmentSyncDirection.BIDIRECTIONAL -> Bidirectional
                else -> throw IllegalArgumentException("Could not convert internal CoreAttachmentSyncDirection enum value to public type.")
            }
        }
    }
}
