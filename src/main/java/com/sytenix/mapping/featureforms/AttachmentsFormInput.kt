package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput

/**
 * The base form input class for attachments form elements in feature forms, which provides
 * settings for how the form element should be displayed. Subclasses of this object type
 * provide additional details that are specific to the object type of this input
 */
public sealed class AttachmentsFormInput protected constructor(internal val coreAttachmentsFormInput: CoreAttachmentsFormInput) {

    /** The object type of this form input. */
    internal val objectType: AttachmentsFormInputType
        get() = AttachmentsFormInputType.Factory.convertToPublic(coreAttachmentsFormInput.objectType)

    /**
     * Converts a core input to its sealed subclass, or to null for unknown types.
     */
    public object Factory : AttachmentsFormInputFactory()

}
