package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreReturnLayerAttachmentOption

/** Specifies which attachments are taken offline for a layer.
 */
public sealed class ReturnLayerAttachmentOption(
    internal val coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption) {
    /** No attachments are taken offline for the layer.
     */
    public object None : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.NONE)

    /** Attachments are taken offline for all layers.
     */
    public object AllLayers : ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.ALLLAYERS)

    /** Only attachments from editable layers are taken offline with this option chosen.
     */
    public object EditableLayers :
        ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.EDITABLELAYERS)

    /** Only attachments from read-only layers are taken offline with this option selected.
     */
    public object ReadOnlyLayers :
        ReturnLayerAttachmentOption(CoreReturnLayerAttachmentOption.READONLYLAYERS)

    /**
     * Converts core enum values to the public singletons. The reverse direction is the
     * coreReturnLayerAttachmentOption property that each object carries.
     */
    internal object Factory {
        /**
         * Each known core value maps to exactly one object. Any other value throws
         * IllegalArgumentException instead of falling back to a default.
         */
        fun convertToPublic(coreReturnLayerAttachmentOption: CoreReturnLayerAttachmentOption): ReturnLayerAttachmentOption =
            when (coreReturnLayerAttachmentOption) {
                CoreReturnLayerAttachmentOption.NONE -> None
                CoreReturnLayerAttachmentOption.ALLLAYERS -> AllLayers
                CoreReturnLayerAttachmentOption.READONLYLAYERS -> ReadOnlyLayers
                CoreReturnLayerAttachmentOption.EDITABLELAYERS -> EditableLayers
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreReturnLayerAttachmentOption enum value to public type.")
        }
    }
}
