package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FormInput] for text.
 */
public class TextAreaFormInput internal constructor(
    internal val coreTextAreaFormInput: CoreTextAreaFormInput
) : FormInput(coreTextAreaFormInput) {

    /**
     * Maximum string length allowed in this text input.
     */
    public val maxLength: Long get() = coreTextAreaFormInput.maxLength

    /**
     * Minimum string length allowed in this text input.
     */
    public val minLength: Long get() = coreTextAreaFormInput.minLength

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory : WrappingFactory<CoreTextAreaFormInput, TextAreaFormInput>(::TextAreaFormInput)
}
