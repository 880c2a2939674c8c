package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FormInput] for text.
 */
public class TextBoxFormInput internal constructor(
    internal val coreTextBoxFormInput: CoreTextBoxFormInput
) : FormInput(coreTextBoxFormInput) {

    /**
     * Maximum string length allowed in this text input.
     */
    public val maxLength: Long get() = coreTextBoxFormInput.maxLength

    /**
     * Minimum string length allowed in this text input.
     */
    public val minLength: Long get() = coreTextBoxFormInput.minLength

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory : WrappingFactory<CoreTextBoxFormInput, TextBoxFormInput>(::TextBoxFormInput)
}
