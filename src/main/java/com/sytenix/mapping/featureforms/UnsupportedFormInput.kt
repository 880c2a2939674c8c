package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreUnsupportedFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FormInput] of a type that is not supported.
 */
public class UnsupportedFormInput internal constructor(
    internal val coreUnsupportedFormInput: CoreUnsupportedFormInput
) : FormInput(coreUnsupportedFormInput) {

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory :
        WrappingFactory<CoreUnsupportedFormInput, UnsupportedFormInput>(::UnsupportedFormInput)
}
