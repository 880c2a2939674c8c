package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreSwitchFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [FormInput] that switches between an on value and an off value.
 */
public class SwitchFormInput internal constructor(
    internal val coreSwitchFormInput: CoreSwitchFormInput
) : FormInput(coreSwitchFormInput) {

    /**
     * Factory object to create an instance of this object from the core class.
     */
    internal object Factory : WrappingFactory<CoreSwitchFormInput, SwitchFormInput>(::SwitchFormInput)
}
