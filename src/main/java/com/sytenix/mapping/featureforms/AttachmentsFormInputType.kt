/*
 * Maps the core attachments form input type enum onto public singleton objects, one per type, so
 * callers compare against fixed instances.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInputType

/**
 * The different input types for attachments form elements.
 */
public sealed class AttachmentsFormInputType protected constructor(internal val coreAttachmentsFormInputType: CoreAttachmentsFormInputType){

    /**
     * Default Attachments Form Input type.
     */
    public object DefaultAttachmentsFormInput : AttachmentsFormInputType(CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT)

    internal object Factory {
        /**
         * Only the default type is mapped; every other core value throws IllegalArgumentException
         * rather than returning null, unlike the input factory.
         */
        fun convertToPublic(coreAttachmentsFormInputType: CoreAttachmentsFormInputType): AttachmentsFormInputType = when (coreAttachmentsFormInputType) {
            CoreAttachmentsFormInputType.DEFAULTATTACHMENTSFORMINPUT -> DefaultAttachmentsFormInput
            else -> throw IllegalArgumentException("Could not convert internal CoreAttachmentsFormInputType enum value to public type.")
        }
    }
}
