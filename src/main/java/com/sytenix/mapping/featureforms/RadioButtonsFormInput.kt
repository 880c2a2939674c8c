package com.sytenix.mapping.featureforms

import com.sytenix.data.CodedValue
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRadioButtonsFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A radio buttons input element.
 */
public class RadioButtonsFormInput(
    internal val coreRadioButtonsFormInput: CoreRadioButtonsFormInput):
    FormInput(coreFormInput = coreRadioButtonsFormInput) {

    /**
     * The list of coded values.
     */
    public val codedValues: List<CodedValue>
        get() = coreRadioButtonsFormInput.codedValues.convertToPublic()

    /**
     * The label shown when no value is selected.
     */
    public val noValueLabel: String
        get() = coreRadioButtonsFormInput.noValueLabel

    /**
     * Whether the input is shown or hidden when there is no value.
     */
    public val noValueOption: FormInputNoValueOption
        get() = FormInputNoValueOption.Factory.convertToPublic(coreRadioButtonsFormInput.noValueOption)
    /**
     * FormInputFactory calls this with a core object already cast for RADIOBUTTONSFORMINPUT, and
     * it asserts that the result is non-null.
     */
    internal object Factory : WrappingFactory<CoreRadioButtonsFormInput, RadioButtonsFormInput> (
        { coreRadioButtonsFormInput -> RadioButtonsFormInput(coreRadioButtonsFormInput) }
    )
}
