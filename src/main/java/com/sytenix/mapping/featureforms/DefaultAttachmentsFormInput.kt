/*
 * Wraps a core default attachments form input as a public AttachmentsFormInput, handing the same
 * core object, cast to its base core type, to the parent class.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreAttachmentsFormInput
import com.sytenix.internal.jni.CoreDefaultAttachmentsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the default means of input for an [AttachmentsFormElement].
 */
public class DefaultAttachmentsFormInput internal constructor(
    internal val coreDefaultAttachmentsFormInput: CoreDefaultAttachmentsFormInput
) : AttachmentsFormInput(
    coreAttachmentsFormInput = coreDefaultAttachmentsFormInput as CoreAttachmentsFormInput
) {

    /**
     * Passes the internal constructor to WrappingFactory, so core default attachments inputs can
     * be converted into this public wrapper type.
     */
    internal object Factory : WrappingFactory<CoreDefaultAttachmentsFormInput, DefaultAttachmentsFormInput>(
        ::DefaultAttachmentsFormInput
    )
}
